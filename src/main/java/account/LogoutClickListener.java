/*
 * Click listener that clears the guard's dialog flag and then asks the SDK to switch account.
 */
package account;

import android.content.DialogInterface;

import com.velrofen.sdk.SdkManager;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick (DialogInterface dialog, int which) {
        // The flag is cleared before switching so the guard can post a new dialog for the next
        // account.
        MinorGuard.getInstance().dialogShowing = false;
        SdkManager.getInstance().switchAccount();
    }
}
