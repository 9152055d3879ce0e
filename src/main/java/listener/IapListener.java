/*
 * Three outcome hooks, each keyed by order id; only success also receives the price, currency and
 * exchange figures.
 */
package listener;

import app.ads.Label;

/**
 * Purchase results, told by IapManager to its listener.
 */
public interface IapListener {
    void onIapSuccess(String transactionId, String productName, String orderId, int productPrice, String currency, String productDesc, float exchangeRate, float paySdkPrice);

    void onIapCancel(String orderId);

    void onIapFail(String orderId, Label label);
}
