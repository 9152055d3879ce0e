package app.sdk2;

/**
 * Ignores success and failure alike; the report is fire-and-forget.
 */
public final class NoopCallbackH extends StatCallback {
    public NoopCallbackH() {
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
