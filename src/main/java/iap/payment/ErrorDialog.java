/*
 * Runnable that must run on the UI thread. It shows a modal AlertDialog on the SDK's activity with
 * a fixed title, the given message and one positive button that only closes the dialog.
 */
package iap.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.velrofen.sdk.SdkManager;

public final class ErrorDialog implements Runnable {
  public final String message;

  @Override
  public final void run() {
    Activity context = SdkManager.getInstance().getActivity();
    AlertDialog.Builder builder = new AlertDialog.Builder(context, 3);
    String title = "内购信息";
    AlertDialog.Builder titledBuilder = builder.setTitle(title);
    title = this.message;
    AlertDialog.Builder messageBuilder = titledBuilder.setMessage(title);
    // The dialog is not cancelable, so a back press or a tap outside cannot close it and the
    // button is the only way out.
    messageBuilder.setCancelable(false);
    title = "确定";
    DismissListener dismissListener = new DismissListener();
    messageBuilder.setPositiveButton(title, dismissListener);
    messageBuilder.show();
  }

  public ErrorDialog(String message) {
    this.message = message;
  }

  public static final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }
}
