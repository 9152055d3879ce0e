/*
 * A final StatCallback whose final hooks take no action on either outcome, and no subclass can
 * change that.
 */
package app.sdk2;

/**
 * Ignores success and failure alike; the report is fire-and-forget.
 */
public final class BuyItemStatCallback extends StatCallback {
    public BuyItemStatCallback() {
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
