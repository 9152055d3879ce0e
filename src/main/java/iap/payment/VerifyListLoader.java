/*
 * Restores pending payment verifications from shared preferences into the singleton's verifier,
 * then starts verification with verifyFirst(false). The stored text is a comma-separated list of
 * key_id entries.
 */
package iap.payment;

import app.sdk.SdkUtil;
import elnelix.IapVerifier;
import elnelix.VerifyInfo;

import com.velrofen.sdk.SdkManager;

import java.util.Objects;

public final class VerifyListLoader implements Runnable {
    @Override
    public final void run() {
        IapVerifier verifier = IapManager.getInstance().verifyCache;
        Objects.requireNonNull(verifier);
        String stored = SdkManager.getInstance().getContext().getSharedPreferences("xm_cache", 0).getString("verify_list", (String) null);
        VerifyInfo order;
        Integer orderId;
        if (stored != null) {
            String[] entries = stored.split(",");

            for (int i = 0; i < entries.length; i++) {
                String[] parts = entries[i].split("_");
                // Entries without exactly one underscore, such as a key that itself contains one,
                // and entries with a non-numeric id are skipped. For example, "a_12,b,c_x" yields
                // only key a with id 12.
                if (parts.length == 2) {
                    String key = parts[0];
                    String idText = parts[1];
                    if (SdkUtil.isNumeric(idText)) {
                        orderId = Integer.parseInt(idText);
                        order = IapManager.getInstance().findOrder(orderId);
                        // An item not registered yet keeps its stored id, so saveCache writes it back.
                        if (order == null) {
                            order = new VerifyInfo();
                            order.retryCount = orderId;
                        }
                        verifier.pendingVerifies.put(key, new IapVerifier.PendingVerify(key, order));
                    }
                }
            }
        }

        // This runs even when nothing was stored.
        verifier.verifyFirst(false);
    }
}
