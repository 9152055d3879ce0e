/*
 * Shared login-state helpers for the Vivo account flow, plus the HttpClient that VivoLoginTask
 * posts through. logout sends a signed "logout" request on the UI thread. On code "0", onLogout
 * clears the delegate's login flag and tells the game through SdkCallback when an account listener
 * is set. onLoginFail and showNetworkError report failures, preferring the top dialog activity's
 * message area and falling back to a toast.
 */
package app.account;

import android.app.Activity;

import app.net2.ResponseCallback;
import app.sdk.ActivityStack;
import app.sdk.DialogUtil;
import app.sdk.SdkUtil;
import app.util.Logger;
import net.jalvovia.HttpClient;
import ui2.BaseDialogActivity;

import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.callback.SdkCallback;
import com.velrofen.sdk.delegate.VivoSdkDelegate;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginHelper {
    /**
     * Shared by every VivoLoginTask post.
     */
    public static HttpClient cache = new HttpClient();

    public static void onLogout() {
        // Turns login off and the switch flag on. The game is notified only when an account
        // listener is registered.
        VivoSdkDelegate.mIsLogin = false;
        VivoSdkDelegate.mIsSwitch = true;
        SdkManager.getInstance().setXyCheck(false);
        if (SdkManager.getInstance().getAccountListener() != null) {
            Logger.debug("XimiChinaSdk onXMAccountLogout");
            SdkCallback.handleLogout();
        }
    }

    public static String getResultCode(JSONObject responseData) {
        // Returns "-1" when the response is null or its code cannot be read, so callers comparing
        // against "0" treat both cases as failure.
        String ret = "-1";
        if (responseData != null) {
            try {
                ret = responseData.getString("code");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public static void logout() {
        ResponseCallback logoutCallback = new ResponseCallback() {
            @Override
            public final void onResponse(JSONObject responseData) {
                DialogUtil.forceDismissLoadingDialog();
                String ret = LoginHelper.getResultCode(responseData);
                // VivoLoginTask has already shown any other code to the user, so nothing more is
                // done here.
                if (ret.equals("0")) {
                    LoginHelper.onLogout();
                }
            }

            @Override
            public final void onFailure() {
                DialogUtil.forceDismissLoadingDialog();
                LoginHelper.showNetworkError();
            }
        };
        DialogUtil.showLoadingDialog();
        Map params = new HashMap();
        params.put("m", "logout");
        params.put("uid", SdkManager.getInstance().getUserID());
        String url = SdkUtil.getAccountBaseUrl() + "/login/login.do";

        Activity activity = SdkManager.getInstance().getActivity();
        // Without an activity, nothing is posted.
        if (activity != null) {
            activity.runOnUiThread(new VivoLoginTask("logout", logoutCallback, params, url));
        }
    }

    public static void onLoginFail() {
        DialogUtil.forceDismissLoadingDialog();
        showNetworkError();
        if (SdkManager.getInstance().getAccountListener() != null) {
            Logger.debug("XimiChinaSdk onXMAccountLoginFail");
            SdkCallback.handleLogin(false);
        }
    }

    public static void showNetworkError() {
        // The top activity is cast to BaseDialogActivity, so it must be one or null.
        BaseDialogActivity activity = (BaseDialogActivity) ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            // A toast is the fallback when showMessage returns false or when there is no activity.
            if (!activity.showMessage("网络错误")) {
                DialogUtil.showToast("网络错误");
            }
        } else {
            DialogUtil.showToast("网络错误");
        }
    }

    public static String getStringOrEmpty(String name, JSONObject jo) throws JSONException {
        // An absent key gives "" instead of a JSONException.
        return jo.has(name) ? jo.getString(name) : "";
    }
}
