/*
 * Shows and hides a single shared loading dialog, and shows short toasts. Every dialog change is
 * posted to the UI thread of SdkManager's current activity, and nothing happens when there is
 * none. LoadingDialogTask reuses the static loadingDialog, which is cleared here after dismissal.
 * keepShowing lets a normal dismiss be ignored until a forced one.
 */
package app.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.velrofen.sdk.SdkManager;

public final class DialogUtil {
    public static Dialog loadingDialog;
    /**
     * While this is true, dismissLoadingDialog leaves the dialog up; only
     * forceDismissLoadingDialog resets it.
     */
    public static boolean keepShowing;

    public static void dismissLoadingDialog() {
        final Activity activity = SdkManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (loadingDialog == null) {
                    return;
                }

                if (keepShowing) {
                    return;
                }

                loadingDialog.dismiss();
                // Cleared so that the next show builds a fresh dialog for the then-current
                // activity instead of reusing this one.
                loadingDialog = null;
            }
        });
    }

    public static void forceDismissLoadingDialog() {
        final Activity activity = SdkManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    return;
                }

                // Reset before dismissing, so later normal dismiss calls work again.
                keepShowing = false;
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        });
    }

    public static void showLoadingDialog() {
        final Activity activity = SdkManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }

        // The dialog work is posted to the UI thread, because a Dialog must be created and shown
        // there.
        activity.runOnUiThread(new LoadingDialogTask());
    }

    public static void showToast(String text) {
        Context context = SdkManager.getInstance().getContext();
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showCenteredToast(String text) {
        Toast toast = Toast.makeText(SdkManager.getInstance().getContext(), text, Toast.LENGTH_SHORT);
        // Gravity.TOP with zero offsets places the toast at the top of the screen.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }
}
