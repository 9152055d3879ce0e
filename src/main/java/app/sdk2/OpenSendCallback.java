/*
 * Records "open_send" as "1" after a successful send; failures leave the preference untouched.
 */
package app.sdk2;

import app.util.PrefsStore;

public final class OpenSendCallback extends StatCallback {
    @Override
    public final void onSuccess() {
        PrefsStore.getInstance().put("open_send", "1");
    }

    @Override
    public final void onFailure() {
        // no-op
    }
}
