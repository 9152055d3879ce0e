/*
 * Shows the shared loading dialog on the UI thread. It reuses DialogUtil.loadingDialog when one
 * exists, and otherwise builds one from a style and a layout looked up by name in the host
 * package.
 */
package app.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.velrofen.sdk.SdkManager;

public final class LoadingDialogTask implements Runnable {
    @Override
    public final void run() {
        final Activity activity = SdkManager.getInstance().getActivity();
        if (activity == null) {
            return;
        }

        final Dialog dialog = DialogUtil.loadingDialog;
        if (dialog != null) {
            dialog.show();
        } else {
            Context context = SdkManager.getInstance().getContext();
            int dialogStyleResId =
                    context.getResources().getIdentifier("ximi_loading_dialog", "style", context.getPackageName());
            DialogUtil.loadingDialog = new Dialog(activity, dialogStyleResId);
            // Not cancelable, so the back key does not close it; only the DialogUtil dismiss
            // methods do.
            DialogUtil.loadingDialog.setCancelable(false);
            DialogUtil.loadingDialog.setContentView(SdkUtil.getLayoutResId("ximi_layout_loading"));
            DialogUtil.loadingDialog.show();
            DialogUtil.loadingDialog.isShowing();
        }
    }
}
