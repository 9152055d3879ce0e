/*
 * Submits a name and card number for verification and applies the server's answer to shared SDK
 * state. submitCardVerification shows a loading dialog, builds the parameter map and URL, and
 * hands both with a ResponseCallback to a SignedRequestTask run on the SDK activity's UI thread.
 * On success the callback stores the card token, age and decoded real name in MinorGuard, notifies
 * SdkManager, closes XMAccountCardActivity and tells any open XMCardActivity to complete. Errors
 * go through showError and showNetworkError, which prefer the top dialog activity's message area
 * and fall back to a toast.
 */
package app.card;

import app.sdk.ActivityStack;
import app.sdk.Base64Decoder;
import app.sdk.DialogUtil;
import app.sdk.SdkUtil;
import app.sdk2.ParamBuilder;
import app.net2.ResponseCallback;

import account.MinorGuard;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;
import com.velrofen.ximi.anti.activity.XMAccountCardActivity;
import com.velrofen.ximi.anti.activity.XMCardActivity;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import net.jalvovia.HttpClient;
import ui2.BaseDialogActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class CardVerifier {
	
	public static void submitCardVerification(String name, String cardno) {
		
		DialogUtil.showLoadingDialog();
		
		// The map is raw and mutable because SignedRequestTask adds psec, pid and salt to this
		// same instance before posting.
		HashMap params = new HashMap();
		params.put("m", "verify");
		params.put("uid", SdkManager.getInstance().getUserID());
		params.put("name", name);
		
		// The URL is whatever the builder returned by putParam already holds, followed by the
		// account base URL and /card/card.do.
		StringBuilder builder = ParamBuilder.putParam(params, "card", cardno).append(SdkUtil.getAccountBaseUrl()).append("/card/card.do");
		String url = builder.toString();
		
		ResponseCallback callback = new ResponseCallback() {
			@Override
			public void onFailure() {
				DialogUtil.dismissLoadingDialog();
				CardVerifier.showNetworkError();
			}
			@Override
			public void onResponse(JSONObject response) {
				DialogUtil.dismissLoadingDialog();
				
				// A missing or non-object obj ends the callback after the dialog is closed, with
				// no message shown.
				JSONObject obj = null;
				try {
					obj = response.getJSONObject("obj");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (obj == null) {
					return;
				}
				
				try {
					final String result = getStringOrEmpty("result", obj);
					// result must be exactly the string "1"; an absent key yields "" from
					// getStringOrEmpty and so reports the identity error.
					if (result == null || !result.equals("1")) {
						CardVerifier.showError("0", "身份信息错误");
						return;
					}
					
					String card = getStringOrEmpty("card", obj);
					MinorGuard.getInstance().token = card;
					
					// A missing age is stored as 0.
					int age = obj.has("age") ? obj.getInt("age") : 0;
					MinorGuard.getInstance().age = age;
					
					String realname = getStringOrEmpty("realname", obj);
					// Only a non-empty realname is Base64-decoded; the bytes become a String in
					// the platform default charset, and an empty value is stored as is.
					realname = realname == null || "".equals(realname) ? realname : new String(Base64Decoder.decode(realname));
					MinorGuard.getInstance().realName = realname;
					
					// Called after all three MinorGuard fields are set, so anything it triggers
					// reads the new values.
					SdkManager.getInstance().onCardChange();
					
					ActivityStack.getInstance().finishActivity(XMAccountCardActivity.class);
					
					XMCardActivity cardActivity = (XMCardActivity) ActivityStack.getInstance().getActivity(XMCardActivity.class);
					if (cardActivity != null)
						cardActivity.completeVerification();
					
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		};
		
		Activity activity = SdkManager.getInstance().getActivity();
		// Without a current SDK activity the task is not run, so neither callback method fires.
		if (activity != null)
			activity.runOnUiThread(new SignedRequestTask(callback, params, url));
	}
	
	/**
	 * Returns "" instead of throwing when the key is absent; a present key still goes through
	 * getString, which can throw JSONException.
	 */
	public static String getStringOrEmpty(String key, JSONObject response) throws JSONException {
		return response.has(key) ? response.getString(key) : "";
	}
	
	public static void showError(String code, String msg) {
		// An empty message is replaced by the error-code label followed by the code, e.g. code "5"
		// with msg "" shows the label then 5.
		if ("".equals(msg)) {
			msg = "错误码：" + code;
		}
		
		BaseDialogActivity activity = (BaseDialogActivity) ActivityStack.getInstance().getTopActivity();
		if (activity != null) {
			// A false return means the activity did not display the message, so a toast is used
			// instead.
			if (!activity.showMessage(msg))
				DialogUtil.showToast(msg);
		} else {
			DialogUtil.showToast(msg);
		}
	}
	
	public static void showNetworkError() {
		BaseDialogActivity activity = (BaseDialogActivity) ActivityStack.getInstance().getTopActivity();
		if (activity != null) {
			if (!activity.showMessage("网络错误"))
				DialogUtil.showToast("网络错误");
		} else {
			DialogUtil.showToast("网络错误");
		}
	}
	
	/**
	 * Shared by every SignedRequestTask, which sets its timeout before each post.
	 */
	public static HttpClient httpClient = new HttpClient();
}
