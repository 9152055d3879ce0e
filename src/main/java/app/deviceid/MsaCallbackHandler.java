/*
 * Handles the MSA identifier listener callback through a dynamic proxy. It pulls the OAID and its
 * limit flag out of the supplier object by reflection and stores them in TrackingRequest's static
 * fields. Any throwable while reading sets oaid to "unknown" and the flag to false. Either way the
 * owning MsaOaidTask's finish runs afterwards, which fires its callback.
 */
package app.deviceid;

import app.device.monitor.TrackingUtil;
import app.device.monitor.MsaVersionNames;
import app.device.monitor.TrackingRequest;
import app.text.TextBuilder;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class MsaCallbackHandler implements InvocationHandler {
    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        TrackingUtil.info("TrackingIO", TextBuilder.of("msa回调成功").append(MsaVersionNames.of(this.msaVersion)).toString());

        try {
            // Version 3 passes the supplier as the first argument, and every other version passes
            // it as the second, so msaVersion must match the SDK that was initialised.
            Object idSupplier = msaVersion == 3 ? args[0] : args[1];
            Class supplierClass = idSupplier.getClass();
            String oaid = (String) supplierClass.getMethod("getOAID").invoke(idSupplier);
            boolean trackingLimit = false;
            // isLimited is read in its own try, so a supplier that lacks it or fails on it still
            // yields the OAID, with the flag left false.
            try {
                if ((boolean) supplierClass.getMethod("isLimited").invoke(idSupplier)) {
                    trackingLimit = true;
                } else {
                    trackingLimit = false;
                }
            } catch (Exception e) {

            }
            TrackingUtil.info("TrackingIO", "获取oaid:" + oaid);
            TrackingRequest.oaid = oaid;
            TrackingRequest.oaidLimited = trackingLimit;
        } catch (Throwable e) {
            TrackingUtil.info("TrackingIO", TextBuilder.of("获取oaid失败 in callback :").append(e.getMessage()).toString());
            TrackingRequest.oaid = "unknown";
            TrackingRequest.oaidLimited = false;
        }
        owner.finish();
        return null;
    }

    public final MsaOaidTask owner;
    public final int msaVersion;

    public MsaCallbackHandler(MsaOaidTask owner, int msaVersion) {
        this.owner = owner;
        this.msaVersion = msaVersion;
    }
}
