/*
 * UI-thread task that completes a successful payment. It finds the registered order by id, reports
 * it to the listener, dismisses the loading dialog, clears pending verifications and, if asked,
 * shows a toast.
 */
package iap.payment;

import app.sdk.DialogUtil;
import app.text.TextBuilder;
import elnelix.VerifyInfo;
import pay.PaySuccessCallback;

import java.math.BigDecimal;
import java.util.Objects;

public final class SuccessCallback implements Runnable {
  public final PaySuccessCallback callback;
  public final Integer orderId;
  public final IapManager manager;
  public final String transactionId;
  public final Integer amount;
  public final boolean showToast;

  @Override
  public final void run() {
    VerifyInfo order = IapManager.getInstance().findOrder(this.orderId);
    IapManager owner = this.manager;
    String transactionId = this.transactionId;
    // The amount is unboxed up front, so a null amount throws even when there is no listener.
    int amountValue = this.amount;
    if (owner.listener != null) {
      String price = order.receipt;
      // The receipt text is parsed as a decimal. For example, receipt "6.00" and amount 60 give a
      // price of 6.0f, a last argument of 60.0f and an amount text of "60", while non-numeric
      // receipt text throws NumberFormatException.
      float priceValue = (new BigDecimal(price)).floatValue();
      owner.listener.onIapSuccess(transactionId, order.sign, TextBuilder.of("")
          .append(order.retryCount).toString(), 0, "" + amountValue, "RMB", priceValue, priceValue * 10.0F);
    }

    DialogUtil.dismissLoadingDialog();
    IapManager.getInstance().verifyCache.clearPending();
    if (this.showToast) {
      String toast = "充值成功";
      DialogUtil.showCenteredToast(toast);
    }

    PaySuccessCallback successCallback = this.callback;
    if (successCallback != null) {
      Objects.requireNonNull(successCallback);
    }

  }

  public SuccessCallback(Integer orderId, IapManager manager, String transactionId, Integer amount, boolean showToast, PaySuccessCallback callback) {
    this.orderId = orderId;
    this.manager = manager;
    this.transactionId = transactionId;
    this.amount = amount;
    this.showToast = showToast;
    this.callback = callback;
  }
}
