/*
 * Singleton for in-app payments that holds the app's payment listener, the list of registered
 * orders, a verifier with pending verifications and a list of finished orders. Success and failure
 * reports are posted to the SDK activity's UI thread. There they notify the listener, dismiss the
 * loading dialog, clear the verifier's pending state and show a toast.
 */
package iap.payment;

import android.app.Activity;

import app.ads.Label;
import app.sdk.DialogUtil;
import app.text.TextBuilder;
import elnelix.IapVerifier;
import elnelix.VerifyInfo;
import listener.IapListener;
import pay.FailCallback;
import pay.PaySuccessCallback;

import com.velrofen.sdk.SdkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class IapManager {
    public IapListener listener;
    public ArrayList orders;
    public IapVerifier verifyCache;
    public static IapManager instance;
    public ArrayList doneOrders;

    /**
     * Needs the SDK manager to already hold a context, since construction reads shared
     * preferences.
     */
    public IapManager() {
        HashMap arrived = new HashMap();
        SdkManager sdkManager = SdkManager.getInstance();
        String stored = sdkManager.getContext().getSharedPreferences("xm_cache", 0).getString("arrived_list", (String) null);
        String[] entries;
        String state;
        if (stored != null) {
            entries = stored.split(",");

            for (int i = 0; i < entries.length; i++) {
                String[] parts = entries[i].split("_");
                if (parts.length == 2) {
                    String key = parts[0];
                    state = parts[1];
                    if (state.equals("0")) {
                        arrived.put(key, state);
                    }
                }
            }
        }

        this.verifyCache = new IapVerifier();
        this.orders = new ArrayList();
        this.doneOrders = new ArrayList();
    }

    /**
     * The first call builds the instance and reads preferences as it does, so the SDK context must
     * exist by then.
     */
    public static IapManager getInstance() {
        if (instance == null) {
            instance = new IapManager();
        }

        return instance;
    }

    /**
     * Linear search on each order's retryCount field that returns the first match or null. orderId
     * and each retryCount checked must be non-null because both are unboxed.
     */
    public final VerifyInfo findOrder(Integer orderId) {
        for (int i = 0; i < this.orders.size(); i++) {
            VerifyInfo order = (VerifyInfo) this.orders.get(i);
            if (order.retryCount.intValue() == orderId.intValue()) {
                return order;
            }
        }

        return null;
    }

    public final void notifyFailure(Integer orderId, Label label, FailCallback callback) {
        IapManager manager = this;
        SdkManager sdkManager = SdkManager.getInstance();
        Activity activity = sdkManager.getActivity();
        activity.runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                IapManager owner = manager;
                String orderText = TextBuilder.of("").append(orderId).toString();
                IapListener listener = owner.listener;
                if (listener != null) {
                    listener.onIapFail(orderText, label);
                }

                DialogUtil.dismissLoadingDialog();
                // This code already runs on the UI thread, so runOnUiThread runs the ErrorDialog
                // at once, before the pending state is cleared and the toast shown. The label must
                // be non-null because its value is read here.
                IapManager outer = IapManager.this;
                String message = label.value;
                Objects.requireNonNull(outer);
                SdkManager currentSdk = SdkManager.getInstance();
                Activity currentActivity = currentSdk.getActivity();
                currentActivity.runOnUiThread(new ErrorDialog(message));
                IapManager.getInstance().verifyCache.clearPending();
                String toast = "充值失败";
                DialogUtil.showCenteredToast(toast);
            }
        });
    }

    /**
     * Bundles the arguments into a SuccessCallback and runs it on the UI thread. Called from the
     * UI thread it runs at once; otherwise it is queued.
     */
    public final void notifySuccess(Integer orderId, String transactionId, Integer amount, PaySuccessCallback callback, boolean showToast) {
        SdkManager sdkManager = SdkManager.getInstance();
        Activity activity = sdkManager.getActivity();
        activity.runOnUiThread(new SuccessCallback(orderId, this, transactionId, amount, showToast, callback));
    }

}
