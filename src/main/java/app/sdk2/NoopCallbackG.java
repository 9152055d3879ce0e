package app.sdk2;

/**
 * Both hooks do nothing, so the send result is discarded.
 */
public final class NoopCallbackG extends StatCallback {
    public NoopCallbackG() {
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
