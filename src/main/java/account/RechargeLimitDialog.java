/*
 * Builds a non-cancelable notice with one confirm button. That button's handler calls the held
 * listener only when the listener is not null, and otherwise just closes the dialog.
 */
package account;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velrofen.sdk.SdkManager;

public final class RechargeLimitDialog implements Runnable {
    public final String message;
    public final MinorGuard.OnConfirmListener listener;

    public RechargeLimitDialog () {
        this.message = "您今日累计充值已满30次，不能再充值。";
        // The listener is final, so this constructor fixes it for the object's life.
        this.listener = null;
    }

    @Override
    public void run () {
        AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.getInstance().getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        builder.setCancelable(false);
        builder.setTitle("温馨提示");
        builder.setMessage(message);

        builder.setPositiveButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The null check lets the button close the dialog when there is no listener.
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        builder.show();
    }
}
