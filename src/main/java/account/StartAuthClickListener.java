/*
 * Opens the card activity from the SDK context with cancel_exit set to 0. It serves as the start
 * button of the dialog shown for showCardAsk.
 */
package account;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.velrofen.sdk.SdkManager;
import com.velrofen.ximi.anti.activity.XMCardActivity;

public final class StartAuthClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick (DialogInterface dialog, int which) {
        Context context = SdkManager.getInstance().getContext();
        Intent intent = new Intent(context, XMCardActivity.class);
        // The value 0 here differs from the 1 sent by VerifyClickListener, which the card activity
        // can read to tell the two entry points apart.
        intent.putExtra("cancel_exit", Integer.valueOf(0));
        context.startActivity(intent);
    }
}
