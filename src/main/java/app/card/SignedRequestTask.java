/*
 * Signs a parameter map and posts it, routing the outcome back to a ResponseCallback. run fails
 * fast when offline, then injects uid, psec and pid from SdkManager, builds an MD5 salt over the
 * values in key order, copies everything into RequestParams and posts through CardVerifier's
 * shared client. The caller's map is mutated in place. Transport errors and non-zero server codes
 * are shown to the user here before the callback is told, and error codes still reach onResponse.
 */
package app.card;

import app.net2.ResponseCallback;
import app.sdk.DebugLog;
import app.sdk.Md5Util;
import app.sdk.SdkUtil;

import com.velrofen.sdk.SdkManager;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

import net.jalvovia.JsonResponseHandler;
import net.jalvovia.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public final class SignedRequestTask implements Runnable {
	
	/**
	 * action only labels log lines and decides whether the salt includes the user secret.
	 */
	public final String action = "verifyCard";
	public final ResponseCallback callback;
	public final Map params;
	public final String url;
	
	public SignedRequestTask(ResponseCallback callback, Map params, String url) {
		this.callback = callback;
		this.params = params;
		this.url = url;
	}
	
	@Override
	public final void run() {
		if (!SdkUtil.isNetworkConnected()) {
			DebugLog.log(action + " ret: no net work");
			if (callback != null)
				callback.onFailure();
			return;
		}
		
		// Only the two SMS actions leave the user secret out; with action fixed at verifyCard,
		// sign is true.
		final boolean sign = ("sendSms".equals(action) || "sendSmsByTemplate".equals(action)) ? false : true;
		Map paramsMap = params;
		
		// 参数注入
		long userID = SdkManager.getInstance().getUserID();
		if (userID != 0) {
			// uid is only replaced when the caller already put a non-null uid, so callers opt in
			// to it.
			if (paramsMap.get("uid") != null) {
				paramsMap.put("uid", userID);
			}
		}
		
		String productSecret = SdkManager.getInstance().getProductSecret();
		if (productSecret != null && !"".equals(productSecret)) {
			paramsMap.put("psec", productSecret);
		}
		
		int productID = SdkManager.getInstance().getProductID();
		if (productID != 0) {
			paramsMap.put("pid", "" + productID);
		}
		
		// 按键名排序拼接参数值生成签名
		String userSecret = SdkManager.getInstance().getUserSecret();
		String signKey = "";
		// Keys are sorted so the salt does not depend on HashMap order, and every value must be
		// non-null because toString is called on each. Example: card "X", m "verify", pid "7" sort
		// to card, m, pid and concatenate to "Xverify7", then the user secret if present.
		String[] keyArray = (String[]) paramsMap.keySet().toArray(new String[paramsMap.size()]);
		Arrays.sort(keyArray);
		for (int i = 0; i < keyArray.length; i++) {
			signKey += paramsMap.get(keyArray[i]).toString();
		}
		signKey = sign && userSecret != null && !"".equals(userSecret) ? signKey + userSecret : signKey;
		// salt is added after the concatenation, so it is never part of its own input.
		paramsMap.put("salt", Md5Util.md5(signKey));
		
		// 发送请求
		RequestParams params = new RequestParams();
		Iterator i = paramsMap.entrySet().iterator();
		for (; i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
            String key = (String)entry.getKey();
            Object obj = entry.getValue();
            params.put(key, obj);
		}
		
		// Timeout is 15 seconds, set on the shared client on every run.
		CardVerifier.httpClient.setTimeout(15 * 1000);
		CardVerifier.httpClient.post(url, params, new JsonResponseHandler() {
			@Override
			public void onFailure(String responseBody, Throwable error) {
				CardVerifier.showNetworkError();
				String ret = responseBody != null? responseBody : (error != null ? error.getMessage() : "");
				DebugLog.log(action + " ret: " + ret);
				callback.onFailure();
			}
			@Override
			public void onSuccess(JSONObject response) {
				String code = "-1";
				try {
					code = response != null ? response.getString("code") : "-1"; 
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Any code other than "0", including the "-1" used when code is missing or the
				// response is null, shows the server msg, or an error-code message when msg is
				// empty.
				if (!"0".equals(code)) {
					String msg = "";
					try {
						msg = response != null ? response.getString("msg") : "";
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
					CardVerifier.showError(code, msg);
				}
				
				// onResponse is called even after an error code, so the callback must check the
				// payload itself, as CardVerifier does with result.
				callback.onResponse(response);
			}
			@Override
			public void onFailure(Throwable error, JSONObject errorResponse) {
				CardVerifier.showNetworkError();
				String ret = errorResponse != null ? errorResponse.toString() : (error != null ? error.getMessage() : "");
				DebugLog.log(action + " ret: " + ret);
				callback.onFailure();
			}
		});
	}
}
