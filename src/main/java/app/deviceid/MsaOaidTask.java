/*
 * Starts the MSA SDK to obtain the device OAID, wiring MsaCallbackHandler in as the identifier
 * listener through a dynamic proxy. run checks AppContextHolder.context and the API level, then
 * detects the SDK generation by whether MdidSdkHelper exposes InitCert. It then calls InitSdk and
 * sorts the return code into immediate failure, pending callback or unknown. Completion reaches
 * the callback through finish: directly on failure codes, errors or older Android, or later from
 * the proxy when the SDK reports back. libraryName and packageName are read during run, so set
 * them before it runs.
 */
package app.deviceid;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.device.monitor.TrackingUtil;
import app.device.monitor.MsaVersionOrdinals;
import app.device.monitor.TrackingRequest;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class MsaOaidTask implements Runnable {

    public InitCallback callback;
    /**
     * Callers of this are the return-code branches, the fallthrough at the end of run, and
     * MsaCallbackHandler after it stores the OAID.
     */
    public final void finish() {
        InitCallback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public final void run() {
        TrackingUtil.info("TrackingIO", "start MSA!!");
        // This return skips finish, so the callback is never told about a missing context.
        if (AppContextHolder.context == null) {
            TrackingUtil.warn("TrackingIO", "context is null! app may be destroyed");
            return;
        }
        // Below API 29 the SDK is not started, and control drops to the final finish with
        // TrackingRequest untouched.
        if (Build.VERSION.SDK_INT >= 29) {
            if (this.libraryName != null) {
                System.loadLibrary(this.libraryName);
            }

            Class idListener = IIdentifierListener.class;
            // The version defaults to 2 and becomes 3 only when InitCert exists. It selects the
            // callback argument position in MsaCallbackHandler and the InitEntry branch below.
            int msaVersion = 2;
            // 初始化证书
            Class<?> helperClass = MdidSdkHelper.class;
            try {
                // getMethod throws NoSuchMethodException rather than returning null, so an older
                // SDK lands in the silent catch and keeps version 2. An access or invocation
                // failure is only logged, and msaVersion has already become 3 by then.
                Method method = helperClass.getMethod("InitCert", Context.class, String.class);
                if (method != null) {
                    msaVersion = 3;
                    method.invoke(null, AppContextHolder.context, TrackingUtil.loadCertificate(AppContextHolder.context, packageName));
                }
            } catch (NoSuchMethodException e) {
                // do nothing
            } catch (IllegalAccessException | InvocationTargetException e) {
                TrackingUtil.warn("TrackingIO", e.getMessage() + " oaid读取证书失败");
            }
            if (idListener == null || helperClass == null) {
                return;
            }
            try {
                // The version is mapped through MsaVersionOrdinals and InitCodeMap. Only a case
                // value of 1 makes JLibrary.InitEntry run before InitSdk.
                switch (InitCodeMap.cases[MsaVersionOrdinals.of(msaVersion)]) {
                    case 1:
                        Class.forName("com.bun.miitmdid.core.JLibrary").getMethod("InitEntry", Context.class).invoke(null, AppContextHolder.context);
                        break;
                }
                Context context = AppContextHolder.context;
                boolean asynchronous = true;
                Object listenerProxy = Proxy.newProxyInstance(
                        idListener.getClassLoader(),
                        new Class[]{
                                idListener
                        },
                        new MsaCallbackHandler(this, msaVersion)
                );
                long startTime = System.currentTimeMillis();
                int ret = 0;
                // The three-argument InitSdk is tried first. If that reflective call throws, the
                // six-argument form is tried with all three id flags set, and a failure there
                // reaches the outer catch.
                try {
                    ret = ((Integer) helperClass.getMethod("InitSdk", Context.class, boolean.class, idListener).invoke(null, context, asynchronous, listenerProxy));
                } catch (Exception e) {
                    boolean oaid = true, gaid = true, vaid = true;
                    ret = ((Integer) helperClass.getMethod("InitSdk", Context.class, boolean.class, boolean.class, boolean.class, boolean.class, idListener)
                            .invoke(null, context, asynchronous, oaid, gaid, vaid, listenerProxy));
                }
                long finishTime = System.currentTimeMillis();
                // Each of these five codes logs, marks oaid unknown with no limit, and finishes at
                // once.
                if (ret == 1008612) {
                    Log.e("TrackingIO", "不支持的设备");
                    TrackingRequest.oaid = "unknown";
                    TrackingRequest.oaidLimited = false;
                    finish();
                } else if (ret == 1008613) {
                    Log.e("TrackingIO", "加载配置文件出错");
                    TrackingRequest.oaid = "unknown";
                    TrackingRequest.oaidLimited = false;
                    finish();
                } else if (ret == 1008611) {
                    Log.e("TrackingIO", "不支持的设备厂商");
                    TrackingRequest.oaid = "unknown";
                    TrackingRequest.oaidLimited = false;
                    finish();
                } else if (ret == 1008615) {
                    Log.e("TrackingIO", "反射调用出错");
                    TrackingRequest.oaid = "unknown";
                    TrackingRequest.oaidLimited = false;
                    finish();
                } else if (ret == 1008616) {
                    Log.e("TrackingIO", "oaid证书异常");
                    TrackingRequest.oaid = "unknown";
                    TrackingRequest.oaidLimited = false;
                    finish();
                } else if (ret == 1008614) {
                    Log.e("TrackingIO", "获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程!!!");
                } else if (ret == 1008610) {
                    Log.e("TrackingIO", "oaid INIT_INFO_RESULT_OK");
                } else {
                    Log.e("TrackingIO", "unknown code of msa init:" + ret);
                    this.finish();
                }
                Log.d("TrackingIO", "consume time:" + (finishTime - startTime) + "ms");
                Log.d("TrackingIO", "return value: " + ret);
                // Returning here skips the trailing finish, so no code path above signals
                // completion twice from this method.
                return;
            } catch (Throwable t) {
                TrackingUtil.warn("TrackingIO", t.getMessage());
                t.printStackTrace();
                TrackingRequest.oaid = "unknown";
                TrackingRequest.oaidLimited = false;
            }
        } else {
            TrackingUtil.warn("TrackingIO", "is not emui and android int < 29");
        }


        this.finish();
    }

    /**
     * When non-null, this native library is loaded before the SDK is used; packageName goes to
     * TrackingUtil.loadCertificate.
     */
    public String libraryName = null;
    public String packageName = null;

    public MsaOaidTask(InitCallback callback) {
        this.callback = callback;
    }
}
