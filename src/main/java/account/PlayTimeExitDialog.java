/*
 * Builds the non-cancelable exit dialog that showPlayLimit posts to the UI thread. One of its two
 * buttons ends the process and the other logs out through LogoutClickListener, which clears
 * dialogShowing.
 */
package account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import com.velrofen.sdk.SdkManager;

public final class PlayTimeExitDialog implements Runnable {
    public final MinorGuard guard;
    public final String message;

    public PlayTimeExitDialog (MinorGuard guard) {
        this.guard = guard;
        message = "由于您是未成年人，根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》" +
                "要求，未成年人仅在周五、周六、周日和法定节假日20时至21时可以体验游戏1小时。您不能继续游戏，请注意休息。";
    }

    @Override
    public void run () {
        AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.getInstance().getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        // Not cancelable, so neither back nor an outside touch can close it while dialogShowing
        // stays set.
        builder.setCancelable(false);
        builder.setTitle("未成年人防沉迷提示");
        builder.setMessage(message);

        builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends this app's own process, so no flag reset is needed on this path.
                Process.killProcess(Process.myPid());
            }
        });

        builder.setNeutralButton("退出账号", new LogoutClickListener());
        builder.show();
    }
}
