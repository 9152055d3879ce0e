/*
 * Outcome hooks that StatSendTask calls once the post succeeds or fails.
 */
package app.sdk2;

public abstract class StatCallback {
    public abstract void onSuccess();
    public abstract void onFailure();
}
