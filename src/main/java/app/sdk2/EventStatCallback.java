/*
 * A final StatCallback with a no-argument constructor; its hooks are final, so no subclass can add
 * handling to them.
 */
package app.sdk2;

/**
 * Both hooks do nothing, so the send result is discarded.
 */
public final class EventStatCallback extends StatCallback {
    public EventStatCallback() {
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
