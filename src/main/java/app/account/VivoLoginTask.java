/*
 * Signs and posts one account request, by default "loginByVivo", and passes the result to a
 * ResponseCallback. run adds the user id, product secret and product id from SdkManager to the
 * caller's map. It builds an MD5 salt over the values in sorted key order plus the user secret,
 * then posts through LoginHelper's shared client with a 15 second timeout. Transport failures show
 * a network error and call onFailure. Every successful HTTP answer reaches onResponse, after any
 * non-zero code has been shown to the user.
 */
package app.account;

import app.net2.ResponseCallback;
import app.sdk.ActivityStack;
import app.sdk.DebugLog;
import app.sdk.DialogUtil;
import app.sdk.Md5Util;
import app.sdk.SdkUtil;
import ui2.BaseDialogActivity;

import com.velrofen.sdk.SdkManager;

import java.util.Arrays;
import java.util.Map;

import net.jalvovia.JsonResponseHandler;
import net.jalvovia.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class VivoLoginTask implements Runnable {
    public final Map params;
    public final String url;
    /**
     * Names the request in log lines and decides whether the user secret joins the signature.
     */
    public final String action;
    public final ResponseCallback callback;

    public VivoLoginTask(ResponseCallback callback, Map params, String url) {
        this("loginByVivo", callback, params, url);
    }

    public VivoLoginTask(String action, ResponseCallback callback, Map params, String url) {
        this.action = action;
        this.callback = callback;
        this.params = params;
        this.url = url;
    }

    @Override
    public final void run() {
        // When offline and a callback is present, the task reports failure and stops before
        // touching params.
        if (!SdkUtil.isNetworkConnected()) {
            DebugLog.log(this.action + " ret: no net work");
            if (this.callback != null) {
                this.callback.onFailure();
                return;
            }
        }
        boolean sign = true;
        // Only the SMS actions skip the user secret. No caller passes one, so sign stays true.
        if (this.action.equals("sendSms") || this.action.equals("sendSmsByTemplate")) {
            sign = false;
        }
        Map reqParams = this.params;
        long uid = SdkManager.getInstance().getUserID();
        // The stored user id replaces a uid the caller already set but is never added when the map
        // has none. A user id of 0 leaves the map unchanged.
        if (uid != 0L && reqParams.get("uid") != null) {
            reqParams.put("uid", uid);
        }
        String psec = SdkManager.getInstance().getProductSecret();
        if (psec != null && !"".equals(psec)) {
            reqParams.put("psec", psec);
        }
        // A product id of 0 is left out of both the map and the signature.
        int pid = SdkManager.getInstance().getProductID();
        if (pid != 0) {
            reqParams.put("pid", "" + pid);
        }

        String usec = SdkManager.getInstance().getUserSecret();

        // Values are joined in ascending key order with no keys or separators, then the user
        // secret is appended. For example, {m:"logout", pid:"7", uid:5} with secret "s" gives
        // "logout75s".
        String signKey = "";
        String[] keys = (String[]) reqParams.keySet().toArray(new String[reqParams.size()]);
        Arrays.sort(keys);
        for (int i = 0; i < keys.length; i++) {
            signKey = signKey + reqParams.get(keys[i]).toString();
        }
        if (sign && usec != null && !"".equals(usec)) {
            signKey = signKey + usec;
        }

        // The MD5 is taken before salt is put, so salt never signs itself, but it stays in the
        // caller's map afterwards.
        reqParams.put("salt", Md5Util.md5(signKey));
        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) reqParams).entrySet()) {
            requestParams.put(entry.getKey(), entry.getValue());
        }

        // The timeout is 15000 ms.
        LoginHelper.cache.setTimeout(15000);
        LoginHelper.cache.post(this.url, requestParams, new JsonResponseHandler() {
            @Override
            public final void onFailure(Throwable throwable, JSONObject responseData) {
                LoginHelper.showNetworkError();
                String errMsg = "";
                if (responseData != null) {
                    errMsg = responseData.toString();
                } else if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                DebugLog.log(VivoLoginTask.this.action + " ret: " + errMsg);
                // The handlers call callback without a null check, so a callback must be given for
                // any request that reaches the post.
                VivoLoginTask.this.callback.onFailure();
            }

            @Override
            public final void onSuccess(JSONObject responseData) {
                // Non-zero codes are shown to the user as the server's msg. When msg is empty,
                // "错误码：" followed by the code is shown instead, for example "错误码：-1" for a missing
                // code.
                String ret = LoginHelper.getResultCode(responseData);
                if (!"0".equals(ret)) {
                    String errMsg = "";
                    if (responseData != null) {
                        try {
                            errMsg = responseData.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if ("".equals(errMsg)) {
                        errMsg = "错误码：" + ret;
                    }
                    BaseDialogActivity activity = (BaseDialogActivity) ActivityStack.getInstance().getTopActivity();
                    if (activity != null) {
                        if (!activity.showMessage(errMsg)) {
                            DialogUtil.showToast(errMsg);
                        }
                    } else {
                        DialogUtil.showToast(errMsg);
                    }
                }
                // Runs for every code, so each callback must check the code itself, as
                // LogoutCallback does.
                VivoLoginTask.this.callback.onResponse(responseData);
            }

            @Override
            public final void onFailure(String response, Throwable throwable) {
                LoginHelper.showNetworkError();
                String errMsg = "";
                if (response != null) {
                    errMsg = response;
                } else if (throwable != null) {
                    errMsg = throwable.getMessage();
                }
                DebugLog.log(VivoLoginTask.this.action + " ret: " + errMsg);
                VivoLoginTask.this.callback.onFailure();
            }
        });
    }
}
