/*
 * A final StatCallback with empty final hooks and a no-argument constructor; nothing can add
 * handling to it.
 */
package app.sdk2;

/**
 * Both hooks are empty, so the send result is discarded.
 */
public final class GameTimeStatCallback extends StatCallback {
    public GameTimeStatCallback() {
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
    }
}
