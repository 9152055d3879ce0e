/*
 * Posts a signed parameter map to a URL through the shared HTTP client and passes the result to a
 * ResponseCallback. run first calls onFailure and returns when there is no network. Otherwise it
 * adds the product secret and id to the map, builds a salt from the values in sorted-key order,
 * and sends every entry as a form parameter. A nonzero server code is shown to the user, and the
 * response still goes to onResponse. Transport failures show a network error and then call
 * onFailure.
 */
package app.init;

import config.ProductConfig;
import app.net2.ResponseCallback;
import app.sdk.ActivityStack;
import app.sdk.DebugLog;
import app.sdk.DialogUtil;
import app.sdk.Md5Util;
import app.sdk.SdkUtil;
import net.jalvovia.JsonResponseHandler;
import net.jalvovia.RequestParams;
import ui2.BaseDialogActivity;

import java.util.Arrays;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProductParamRequest implements Runnable {
	public final String apiName = "getProductParam";
	public final ResponseCallback callback;
	public final Map params;
	public final String url;

	public ProductParamRequest(ResponseCallback callback, Map params, String url) {
		this.callback = callback;
		this.params = params;
		this.url = url;
	}

	public void run() {
		if(!SdkUtil.isNetworkConnected()){
			DebugLog.log(apiName + " ret: no net work");
			if(null != callback){
				callback.onFailure();
			}
			return;
		}

		if("sendSms".equals(apiName) || "sendSmsByTemplate".equals(apiName)){
		}

		// 按参数名排序后拼接参数值，生成签名
		Map map = params;
		String signKey = "";

		String psec = ProductConfig.getInstance().productSecret;
		if(psec != null && !"".equals(psec)){
			// Writes into the caller's own map, so after run the passed map also holds psec, pid
			// and salt.
			map.put("psec", psec);
		}
		int pid = ProductConfig.getInstance().productId;
		if(pid != 0){
			map.put("pid", "" + pid);
		}
		// Example: keys m, pid and psec sort to that order, so the signed string is the m value,
		// then the pid value, then the psec value, joined with no separator.
		String[] keys = (String[]) map.keySet().toArray(new String[map.size()]);
		Arrays.sort(keys);
		for(int i = 0 ; i < keys.length ; i++){
			signKey += map.get(keys[i]).toString();
		}
		// salt is added after hashing, so it is sent but is not part of its own input.
		map.put("salt", Md5Util.md5(signKey));

		RequestParams p = new RequestParams();
		for (Map.Entry entry : (Set<Map.Entry>)params.entrySet()) {
			p.put((String) entry.getKey(), entry.getValue());
		}
		SdkInitializer.httpClient.setTimeout(15000);
		SdkInitializer.httpClient.post(url, p, new JsonResponseHandler() {
			@Override
			public void onSuccess(JSONObject res) {
				String code = "-1";
				String msg = "";
				try{
					if (res != null) {
						code = res.getString("code");
					}
				}catch(JSONException e){
					e.printStackTrace();
				}

				if(!"0".equals(code)){
					try{
						if (res != null) {
							msg = res.getString("msg");
						}
					}catch(JSONException e){
						e.printStackTrace();
					}
					if("".equals(msg)){
						msg = "错误码：" + code;
					}
					BaseDialogActivity activity = (BaseDialogActivity)ActivityStack.getInstance().getTopActivity();
					if(activity != null){
						if(!activity.showMessage(msg)){
							DialogUtil.showToast(msg);
						}
					}else{
						DialogUtil.showToast(msg);
					}
				}

				// Runs for zero and nonzero codes alike, so the callback has to check the code
				// itself.
				callback.onResponse(res);
			}

			@Override
			public void onFailure(Throwable error, JSONObject res) {
				SdkInitializer.showNetworkError();

				String err = "";
				if(null != res){
					err = res.toString();
				}else if(null != error){
					err = error.getMessage();
				}

				DebugLog.log(apiName + " ret: " + err);
				callback.onFailure();
			}

			@Override
			public void onFailure(String content, Throwable error) {
				SdkInitializer.showNetworkError();

				String err = "";
				if(null != content){
					err = content;
				}else if(null != error){
					err = error.getMessage();
				}

				DebugLog.log(apiName + " ret: " + err);
				callback.onFailure();
			}
		});
	}
}
