/*
 * Receives the vivo SDK's account events. A successful login is sent to the account server as a
 * login request on the UI thread, with the vivo token and open id, and the reply goes to a
 * VivoLoginCallback that holds that open id. A logout clears the session locally through
 * LoginHelper, and a cancelled login only closes the loading dialog.
 */
package com.velrofen.sdk.delegate;

import app.account.LoginHelper;
import app.account.VivoLoginCallback;
import app.account.VivoLoginTask;
import app.sdk.DialogUtil;
import app.sdk.SdkUtil;
import app.sdk2.ParamBuilder;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;
import com.vivo.unionsdk.open.VivoAccountCallback;

import java.util.HashMap;

public final class AccountCallback implements VivoAccountCallback {
    @Override
    public final void onVivoAccountLogin(String name, String openId, String authToken) {
        // Vivo登录回调
        DialogUtil.showLoadingDialog();

        // Clears the keepShowing flag that initVivo raised before starting the SDK.
        DialogUtil.keepShowing = false;

        DialogUtil.showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("m", "vivo");
        params.put("token", authToken);
        String url = ParamBuilder.putParam(params, "open_id", openId).append(SdkUtil.getAccountBaseUrl()).append("/login/login.do").toString();
        VivoLoginCallback callback = new VivoLoginCallback(openId);
        Activity activity = SdkManager.getInstance().getActivity();
        // The request is posted only when an activity exists; nothing here closes the loading
        // dialog if it is skipped.
        if(activity != null) {
            activity.runOnUiThread(new VivoLoginTask(callback, params, url));
        }

    }

    @Override
    public final void onVivoAccountLogout(int code) {
        // Vivo登出回调
        DialogUtil.showLoadingDialog();
        DialogUtil.keepShowing = false;
        LoginHelper.logout();
    }

    @Override
    public final void onVivoAccountLoginCancel() {
        // 取消登录回调
        DialogUtil.forceDismissLoadingDialog();
    }
}
