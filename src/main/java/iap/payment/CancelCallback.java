/*
 * UI-thread task run when a payment is cancelled. It passes the order id as text to the manager's
 * listener, dismisses the loading dialog, clears pending verifications in the singleton's verifier
 * and shows a centred toast.
 */
package iap.payment;

import app.sdk.DialogUtil;
import app.text.TextBuilder;
import listener.IapListener;
import pay.PayCancelCallback;

import java.util.Objects;

public final class CancelCallback implements Runnable {
    public final PayCancelCallback callback;
    public final Integer orderId;
    public final IapManager manager;

    @Override
    public final void run() {
        IapManager manager = this.manager;
        String orderText = TextBuilder.of("").append(this.orderId).toString();
        IapListener listener = manager.listener;
        // With no listener there is no onIapCancel call, but the dialog, verifier and toast steps
        // still run.
        if (listener != null) {
            listener.onIapCancel(orderText);
        }

        DialogUtil.dismissLoadingDialog();
        IapManager.getInstance().verifyCache.clearPending();
        String toast = "支付已经取消";
        DialogUtil.showCenteredToast(toast);
        PayCancelCallback cancelCallback = this.callback;
        if (cancelCallback != null) {
            Objects.requireNonNull(cancelCallback);
        }

    }

    public CancelCallback(IapManager manager, Integer orderId, PayCancelCallback callback) {
        this.manager = manager;
        this.orderId = orderId;
        this.callback = callback;
    }

}
