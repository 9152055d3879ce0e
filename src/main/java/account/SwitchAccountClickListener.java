/*
 * Click listener that clears the guard's dialog flag and then asks the SDK to switch account.
 */
package account;

import android.content.DialogInterface;

import com.velrofen.sdk.SdkManager;

public final class SwitchAccountClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick (DialogInterface dialog, int which) {
        // The flag is cleared before the switch so a check for the next account is not blocked at
        // its first test.
        MinorGuard.getInstance().dialogShowing = false;
        SdkManager.getInstance().switchAccount();
    }
}
