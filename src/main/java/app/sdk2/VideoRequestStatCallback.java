/*
 * A final StatCallback with a no-argument constructor; its hooks are final, so no subclass can add
 * handling to them.
 */
package app.sdk2;

/**
 * Both hooks do nothing, so the send result is discarded.
 */
public final class VideoRequestStatCallback extends StatCallback {
    public VideoRequestStatCallback() {
    }

    @Override
    public final void onFailure() {
        // no-op
    }

    @Override
    public final void onSuccess() {
        // no-op
    }
}
