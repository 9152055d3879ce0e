/*
 * Click listener with an empty handler, so clicking only closes the dialog.
 */
package account;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick (DialogInterface dialog, int which) {
    }
}
