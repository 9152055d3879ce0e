/*
 * Handles the server's answer to a Vivo login request. The user id, uid32, secret and the open id
 * given at construction are copied into VivoSdkDelegate's static fields, and the login flag is
 * set. Then, if an account listener is registered, a registration stat may be sent and the game is
 * told of success before SdkManager's post-login step runs. A missing obj, an unreadable field or
 * a network failure produces a failed-login report instead.
 */
package app.account;

import app.net2.ResponseCallback;
import app.sdk.DialogUtil;
import app.util.Logger;
import stats.events.StatEventDispatcher;

import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.callback.SdkCallback;
import com.velrofen.sdk.delegate.VivoSdkDelegate;

import org.json.JSONException;
import org.json.JSONObject;

public final class VivoLoginCallback extends ResponseCallback {
    public final String openId;

    public VivoLoginCallback(String openId) {
        this.openId = openId;
    }

    @Override
    public final void onResponse(JSONObject responseData) {
        DialogUtil.forceDismissLoadingDialog();
        JSONObject userInfo = null;
        try {
            // A missing "obj" reports a failed login to the game; the dialog is already dismissed
            // and any server message already shown.
            userInfo = responseData.getJSONObject("obj");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (userInfo == null) {
            if (SdkManager.getInstance().getAccountListener() != null) {
                SdkCallback.handleLogin(false);
            }
            return;
        }

        try {
            // uid stays 0 when the field is absent, and uid32 and secret become empty strings.
            long uid = 0L;
            if (userInfo.has("uid")) {
                uid = userInfo.getLong("uid");
            }
            String uid32 = LoginHelper.getStringOrEmpty("uid32", userInfo);
            String secret = LoginHelper.getStringOrEmpty("secret", userInfo);
            //set sdk param
            VivoSdkDelegate.mUserID = uid;
            VivoSdkDelegate.mUserID32 = uid32;
            VivoSdkDelegate.mUserSecret = secret;
            VivoSdkDelegate.mOpenID = this.openId;
            VivoSdkDelegate.mIsLogin = true;
            if (SdkManager.getInstance().getAccountListener() != null) {
                String isReg = LoginHelper.getStringOrEmpty("is_register", userInfo);
                // is_register "1" marks a new account and sends a register stat keyed by the uid
                // as text.
                if (isReg != null && isReg.equals("1")) {
                    StatEventDispatcher.getInstance().dispatchStatRegister("" + uid);
                }
                Logger.debug("XimiChinaSdk onXMAccountLoginSuccess");
                // The game hears of the success before onAfterLoginSuccess runs.
                SdkCallback.handleLogin(true);
                SdkManager.getInstance().onAfterLoginSuccess();
            } else {
                LoginHelper.onLoginFail();
            }
        } catch (JSONException e) {
            LoginHelper.onLoginFail();
        }
    }

    @Override
    public final void onFailure() {
        LoginHelper.onLoginFail();
    }
}
