/*
 * Builds the non-cancelable dialog that checkAllowed posts when the account has no card. One
 * button switches account and clears dialogShowing. The other opens the card activity with
 * cancel_exit 1 and leaves the flag set.
 */
package account;

import android.app.AlertDialog;

import com.velrofen.sdk.SdkManager;

public final class RealNameDialog implements Runnable {
    public final String message;

    public RealNameDialog () {
        this.message = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》要求，进入游戏前，必须先完成实名认证。";
    }

    @Override
    public void run () {
        AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.getInstance().getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(false);
        builder.setTitle("未成年人防沉迷提示");
        builder.setMessage(message);

        builder.setNegativeButton("切换账号", new SwitchAccountClickListener());
        builder.setPositiveButton("认 证", new VerifyClickListener());

        builder.show();
    }
}
