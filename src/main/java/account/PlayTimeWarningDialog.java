/*
 * Builds the non-cancelable warning dialog that checkAllowed posts when withWarning is true.
 * Confirming clears dialogShowing. The confirm handler then starts the guard's one-minute recheck
 * timer for a logged-in account that is not of verify type 0 or 1 and either lacks a card or is
 * under 18.
 */
package account;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velrofen.sdk.SdkManager;

import java.util.Timer;

public final class PlayTimeWarningDialog implements Runnable {
    public final MinorGuard guard;
    public final String message;

    public PlayTimeWarningDialog (MinorGuard guard) {
        this.guard = guard;
        message = "您的真实信息显示您未满18岁，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》" +
                "要求，未成年人仅在周五、周六、周日和法定节假日20时至21时可以体验游戏1小时。";
    }

    @Override
    public void run () {
        AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.getInstance().getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(false);
        builder.setTitle("未成年人防沉迷提示");
        builder.setMessage(message);
        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cleared first so the recheck can post a block dialog later.
                guard.dialogShowing = false;
                int verifyType = guard.getVerifyType();
                // This repeats the pass rules of checkAllowed, so the timer starts only for
                // accounts that checkAllowed would still limit.
                if (verifyType != 0 && verifyType != 1 && SdkManager.getInstance().isLogin()) {
                    int age = SdkManager.getInstance().getAge();
                    if (!SdkManager.getInstance().hasCard() || age < 18) {
                        // Only the first qualifying confirm creates the timer; later confirms
                        // leave the existing one running.
                        if (guard.timer == null) {
                            guard.timer = new Timer();
                            RecheckAdultTask task = new RecheckAdultTask(guard);
                            // The first run comes after 60000 ms and then repeats every 60000 ms,
                            // each calling checkAllowed(false) on the timer's own thread.
                            guard.timer.schedule(task, 60000, 60000);
                        }
                    }
                }
            }
        });
        builder.show();
    }
}
