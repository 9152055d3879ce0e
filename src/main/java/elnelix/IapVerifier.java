/*
 * Checks queued in-app purchase orders with a server one at a time, reports each confirmed order
 * to IapManager, and persists whatever is still queued. pendingVerifies holds the queue keyed by
 * order ID, and pendingVerify marks the order whose check is in flight. verifyFirst picks an entry
 * and calls verify, and each server reply removes that order and, on the internal path or after a
 * bad reply, calls verifyFirst again, so the chain runs until the map is empty. Every removal
 * rewrites the cache through saveCache.
 */
package elnelix;

import app.sdk.DialogUtil;
import app.sdk.SdkUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.net2.PaymentUtils;
import app.net2.ResponseCallback;

import com.velrofen.sdk.SdkManager;

import iap.payment.IapManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.jalvovia.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public final class IapVerifier {
	/**
	 * Raw map from order ID string to PendingVerify; it is read and changed outside the lock that
	 * guards pendingVerify.
	 */
	public HashMap pendingVerifies = new HashMap();

	public volatile PendingVerify pendingVerify;

	/**
	 * Does nothing unless pendingVerify is set; internal true makes a good reply continue with the
	 * next queued order, while a bad reply continues either way.
	 */
	public final void verify(final boolean internal, final boolean userPayed) {
		synchronized (this) {
			if (this.pendingVerify == null) {
				return;
			}

			String orderId = this.pendingVerify.orderId;
			PaymentUtils.checkOrder(orderId, new ResponseCallback(){

				@Override
				public final void onFailure() {
					// A network failure only closes the dialog; pendingVerify stays set and no
					// further order is checked.
					DialogUtil.dismissLoadingDialog();
				}

				@Override
				public final void onResponse(JSONObject response) {
					JSONObject obj = null;
					String code = "-1";

					// The order may have been cleared while the request was in flight, so a late
					// reply is ignored.
					if (IapVerifier.this.pendingVerify == null) {
						return;
					}

					{
						HttpClient httpClient = PaymentUtils.client;
						JSONObject result = response;

						if (result != null) {
							try {
								obj = result.getJSONObject("obj");
							} catch (JSONException jsonError) {
								jsonError.printStackTrace();
							}
							try {
								code = result.getString("code");
							} catch (JSONException jsonError) {
								jsonError.printStackTrace();
							}
						}

						// Only code "0" with an obj counts as a usable reply; anything else falls
						// through to the removal at the end.
						if (obj != null && "0".equals(code)) {
							String orderID = "";
							String itemID = "-1";
							String payType = "0";
							String ok = "0";
							// The fields are read in one try block, so a missing field leaves it
							// and every later field at its default; for example, a missing "ok"
							// keeps ok at "0", and the order is dropped without success.
							try {
								orderID = obj.getString("orderID");
								ok = obj.getString("ok");
								itemID = obj.getString("itemID");
								payType = obj.getString("payType");
							} catch (JSONException jsonError) {
								jsonError.printStackTrace();
							}
							if ("1".equals(ok)) {
								IapVerifier.this.removeOrder(orderID);
								// Non-numeric IDs and pay types default to 0 rather than failing
								// the parse.
								Integer itemIdValue = 0;
								if (SdkUtil.isNumeric(itemID)) {
									itemIdValue = Integer.parseInt(itemID);
								}
								Integer payTypeValue = 0;
								if (SdkUtil.isNumeric(payType)) {
									payTypeValue = Integer.parseInt(payType);
								}
								// Rechecked so that success is reported at most once for the order
								// even if pendingVerify was cleared meanwhile.
								if (IapVerifier.this.pendingVerify == null) {
									return;
								}

								IapVerifier.this.clearPending();
								IapManager.getInstance().notifySuccess(itemIdValue, orderID, payTypeValue, null, userPayed);
							} else {
								IapVerifier.this.removeOrder(orderID);
							}
							if (internal) {
								IapVerifier.this.verifyFirst(userPayed);
							}
							return;
						}
					}

					// Any reply that is not a usable code "0" reply drops the in-flight order and
					// moves on, regardless of internal.
					IapVerifier.this.removeOrder(IapVerifier.this.pendingVerify.orderId);
					IapVerifier.this.verifyFirst(userPayed);
				}
			});
		}
	}

	/**
	 * Takes the first entry in HashMap iteration order, which is not insertion order; with an
	 * empty map it does nothing and pendingVerify keeps its old value.
	 */
	public final void verifyFirst(final boolean userPayed) {
		Iterator<Map.Entry<String, PendingVerify>> iterator = this.pendingVerifies.entrySet().iterator();
		if (iterator.hasNext()) {
			Map.Entry<String, PendingVerify> entry = iterator.next();
			PendingVerify first = entry.getValue();

			synchronized (this) {
				this.pendingVerify = first;
			}

			this.verify(true, userPayed);
		}
	}

	public final void clearPending() {
		synchronized (this) {
			this.pendingVerify = null;
		}
	}

	/**
	 * An unknown ID is only logged; the cache is rewritten only when something was actually
	 * removed.
	 */
	public final void removeOrder(final String orderID) {
		if (!this.pendingVerifies.containsKey(orderID)) {
			Log.e("XMSdk", "mark iap verify error, orderID[" + orderID + "] not exist!");
			return;
		}

		this.pendingVerifies.remove(orderID);

		this.saveCache();
	}

	/**
	 * Writes the queue as comma-joined "orderID_retryCount" pairs, for example orders A with 0
	 * retries and B with 2 give "A_0,B_2" (in map order), and an empty map stores "".
	 */
	public final void saveCache() {
		String pendingsCache = "";
		Iterator itr = this.pendingVerifies.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry)itr.next();
			String orderID = (String)entry.getKey();
			PendingVerify pendingVerify = (PendingVerify)entry.getValue();
			if (!pendingsCache.equals("")) {
				pendingsCache = pendingsCache + ",";
			}
			pendingsCache = pendingsCache + orderID + "_" + pendingVerify.info.retryCount;
		}

		Context context = SdkManager.getInstance().getContext();
		SharedPreferences settings = context.getSharedPreferences("xm_cache", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("verify_list", pendingsCache);
		// commit writes synchronously on the calling thread.
		editor.commit();
	}


	/**
	 * Pairs an order ID with its VerifyInfo; saveCache reads info.retryCount, so info must be
	 * non-null.
	 */
	public static final class PendingVerify {

		public PendingVerify(String orderId, VerifyInfo info) {
			this.orderId = orderId;
			this.info = info;
		}

		public String orderId;
		public VerifyInfo info;

	}

}
