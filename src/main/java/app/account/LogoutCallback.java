/*
 * Response callback for the logout request: it dismisses the loading dialog, runs onLogout only on
 * code "0", and shows a network error on failure.
 */
package app.account;

import app.net2.ResponseCallback;
import app.sdk.DialogUtil;

import org.json.JSONObject;

public final class LogoutCallback extends ResponseCallback {

    @Override
    public final void onResponse(JSONObject responseData) {
        DialogUtil.forceDismissLoadingDialog();
        String ret = LoginHelper.getResultCode(responseData);
        if (ret.equals("0")) {
            LoginHelper.onLogout();
        }
    }

    @Override
    public final void onFailure() {
        DialogUtil.forceDismissLoadingDialog();
        LoginHelper.showNetworkError();
    }
}
