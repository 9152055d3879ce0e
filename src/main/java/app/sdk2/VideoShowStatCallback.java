/*
 * A final StatCallback whose final hooks take no action on either outcome, and no subclass can
 * change that.
 */
package app.sdk2;

/**
 * Ignores success and failure alike; the report is fire-and-forget.
 */
public final class VideoShowStatCallback extends StatCallback {
    public VideoShowStatCallback() {
    }

    @Override
    public final void onSuccess() {
        // no-op
    }

    @Override
    public final void onFailure() {
        // no-op
    }
}
