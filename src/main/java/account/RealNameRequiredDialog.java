/*
 * Builds the non-cancelable dialog that showCardAsk posts. One button only closes it, and the
 * other opens the card activity with cancel_exit 0. Neither button reads or changes dialogShowing.
 */
package account;

import android.app.AlertDialog;

import com.velrofen.sdk.SdkManager;

public final class RealNameRequiredDialog implements Runnable {
    public final String message;

    public RealNameRequiredDialog () {
        this.message = "根据国家新闻出版署发出的《关于防止未成年人沉迷网络游戏的通知》，未实名认证的玩家不可以充值，请先完成实名认证。";
    }

    @Override
    public void run () {
        AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.getInstance().getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(false);
        builder.setTitle("未成年人防沉迷提示");
        builder.setMessage(message);

        builder.setNegativeButton("稍后再说", new DismissClickListener());
        builder.setPositiveButton("开始认证", new StartAuthClickListener());

        builder.show();
    }
}
