/*
 * Opens the card activity from the SDK context with cancel_exit set to 1, as the verify button of
 * the real-name dialog.
 */
package account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velrofen.sdk.SdkManager;
import com.velrofen.ximi.anti.activity.XMCardActivity;

public final class VerifyClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick (DialogInterface dialog, int which) {
        Context context = SdkManager.getInstance().getContext();
        Intent intent = new Intent(context, XMCardActivity.class);
        // The value 1 here differs from the 0 sent by StartAuthClickListener.
        intent.putExtra("cancel_exit", Integer.valueOf(1));
        context.startActivity(intent);
    }
}
