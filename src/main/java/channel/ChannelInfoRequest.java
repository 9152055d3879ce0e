/*
 * Builds the parameter map for a channel attribution request when the identifier callback fires,
 * then sends it. A ChannelResultCallback forwards the outcome to the caller's ChannelInfoCallback,
 * and a ChannelResponseParser turns the JSON reply into an i_2 entity. Apart from the package
 * name, each identifier is added only when present and usable, so the request still goes out with
 * whatever subset was collected.
 */
package channel;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.f_2;
import com.vivo.unionsdk.utils.l_2;

import java.util.HashMap;

/**
 * Channel信息请求类
 */
public final class ChannelInfoRequest implements MiitHelper.a_2 {

    private static final String TAG = "NetChannelReader";

    public final Context context;
    public final String packageName;
    public final ChannelInfoCallback callback;

    public ChannelInfoRequest(Context context, String packageName, ChannelInfoCallback callback) {
        this.context = context;
        this.packageName = packageName;
        this.callback = callback;
    }

    @Override
    public void OnIdsAvalid(MiitHelper.b_2 result) {
        // An empty package name answers the callback with an empty string and sends nothing, while
        // a null context below returns without calling the callback at all.
        if (TextUtils.isEmpty(packageName)) {
            if (callback != null) {
                callback.onReadResult("");
            }
            l_2.示(TAG, "requestChannelInfo, pkgName is null");
            return;
        }
        if (context == null) {
            l_2.示(TAG, "requestChannelInfo, context is null");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);

        // Any exception while gathering device values skips the rest of this block but keeps the
        // entries already added, and the request is still sent.
        try {
            String imei = f_2.驶(context);
            String vaid = null, oaid = null;

            MiitHelper.b_2 ids = f_2.始(context);
            if (ids != null) {
                vaid = ids.始();
                oaid = ids.驶();
            } else {
                l_2.示(TAG, "requestChannelInfo, getDeviceAvalidIds is null");
            }

            // imei有效
            if (!TextUtils.isEmpty(imei) && !TextUtils.equals(imei, "123456789012345")) {
                params.put("imei", imei);
            }

            // vaid有效
            if (!TextUtils.isEmpty(vaid)) {
                params.put("vaid", vaid);
            } else {
                l_2.始(TAG, "requestChannelInfo, vaid is null");
            }

            // oaid有效
            if (!TextUtils.isEmpty(oaid)) {
                params.put("oaid", oaid);
            } else {
                l_2.始(TAG, "requestChannelInfo, oaid is null");
            }
        } catch (Exception e) {
            l_2.示(TAG, "requestChannelInfo, get device param failed", e);
        }

        // When the lookup for packageName finds an object, its 藞() value is sent as openId;
        // otherwise the request goes out without it.
        com.vivo.sdkplugin.a.d_2 user = com.vivo.sdkplugin.a.c_2.驶().始(packageName);
        if (user != null) {
            params.put("openId", user.藞());
        } else {
            l_2.始(TAG, "requestChannelInfo, user not login");
        }

        com.vivo.unionsdk.g.d_2.驶("https://joint.vivo.com.cn/ops/getAttributionInfo", params, new ChannelResultCallback(callback), new ChannelResponseParser());
    }
}
