/*
 * Each time it runs, builds and shows a non-cancelable alert on the activity SdkManager holds,
 * with the given message and a single positive button. Tapping the button calls the listener when
 * one is set, and the dialog closes on the tap either way.
 */
package account;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velrofen.sdk.SdkManager;

public final class TipDialog implements Runnable {
    public final String message;
    /**
     * Always null from the constructor shown, so OK only dismisses.
     */
    public final MinorGuard.OnConfirmListener listener;

    /**
     * Shows a caller-supplied message; does not set MinorGuard.dialogShowing.
     */
    public TipDialog (String message) {
        this.message = message;
        this.listener = null;
    }

    @Override
    public void run () {
        // The activity is fetched at run time, so the dialog attaches to whatever activity
        // SdkManager holds when the task runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.getInstance().getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        // Back presses and outside taps are ignored, so the button is the only way to close the
        // dialog.
        builder.setCancelable(false);
        builder.setTitle("未成年人防沉迷提示");
        builder.setMessage(message);

        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        builder.show();
    }
}
