/*
 * Runs the init-time fetch of product parameters and handles the server reply. fetchProductParam
 * marks the init activity busy, builds the request map and URL, and queues a ProductParamRequest
 * on the UI thread of the SDK context. Its callback clears the busy flag. On failure it reports
 * through the init screen and SdkCallback. On code "0" it stores a new ServerConfig, syncs the
 * server tick, finishes tracked activities and moves to the agreement step. showNetworkError is
 * shared with ProductParamRequest.
 */
package app.init;

import config.ConfigHolder;
import config.ProductConfig;
import app.remote.model.ServerConfig;
import app.sdk.ActivityStack;
import app.util.DeviceUtil;
import app.sdk.DialogUtil;
import app.util.Logger;
import app.sdk.SdkUtil;
import app.sdk.error.ErrorCodes;
import app.net2.ResponseCallback;
import net.jalvovia.HttpClient;
import ui2.BaseDialogActivity;

import android.app.Activity;

import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.callback.SdkCallback;
import com.velrofen.ximi.product.activity.XMInitActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInitializer
{
	/**
	 * One client is shared across requests; ProductParamRequest sets its timeout to 15000 ms
	 * before each post.
	 */
	public static HttpClient httpClient = new HttpClient();

	/**
	 * 获取渠道参数
	 * @param initActivity 初始化界面
	 */
	public static void fetchProductParam(final XMInitActivity initActivity) {
        // 设置状态
        initActivity.initializing = true;

        // 请求参数定义
        HashMap params = new HashMap();
        params.put("m", "get_param");
        params.put("package_id", ProductConfig.getInstance().packageId);
        params.put("channel_id", SdkManager.getInstance().getChannel());

        //获取url
        String url = SdkUtil.getProductBaseUrl() + "/product/param/param.do";

        // 回调定义
        final ResponseCallback callback = new ResponseCallback(){

            public void onResponse(JSONObject res){
                // 重置状态
                initActivity.initializing = false;
                // 解析错误码
                String code = "-1";
                try {
                    if (res != null) {
                        code = res.getString("code");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // 1. 系统错误
                if (!code.equals("0")) {
                    // The init screen always shows the code, but SdkCallback is told of the
                    // failure only when an init listener is set. Code 10204 selects a different
                    // ErrorCodes entry, and only its message at index 1 is logged.
                    initActivity.showInitError(code);
                    SdkManager mgr = SdkManager.getInstance();
                    if (mgr.getInitListener() != null) {
						if(code.equals("10204")){
							Object[] err = ErrorCodes.invalidAppKeyError;
							String errMsg = (String) err[1];
							Logger.debug("XimiChinaSdk onXMInitFail: " + errMsg);
							SdkCallback.handleInitFinish(false);
						}else {
							Object[] err = ErrorCodes.configError;
							String errMsg = (String) err[1];
							Logger.debug("XimiChinaSdk onXMInitFail: " + errMsg);
							SdkCallback.handleInitFinish(false);
						}
                    }
                    return;
                }

                // 2. 解析返回结果
                JSONObject obj = null;
                try {
                    // A missing "obj" prints the JSONException and ServerConfig is built with
                    // null.
                    obj = res.getJSONObject("obj");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ConfigHolder.getInstance().config = new ServerConfig(obj);

                // 3. 读取服务器时间
                ServerConfig config = ConfigHolder.getInstance().config;
                long currentTick = System.currentTimeMillis();
                long serverTick = currentTick;
                // The server "tick" overrides the local clock. When it is absent,
                // setStartServerTick gets System.currentTimeMillis(), so the start tick is set
                // either way.
                String serverStr = (String) config.values.get("tick");
                if (serverStr != null) {
                    serverTick = Long.parseLong(serverStr);
                }

                SdkManager mgr = SdkManager.getInstance();

                // 3.1 同步时间戳
                mgr.setStartServerTick(serverTick);

                if (DeviceUtil.isReviewNeeded()) {
                    mgr.setZoneID(1000);
                }

                // Finishes every activity ActivityStack tracks before the agreement or update step
                // opens.
                ActivityStack.getInstance().finishAll();

                // 7. 显示协议界面
                if (!mgr.isAgreeXy()) {
                    mgr.showXy();
                } else {
                    mgr.onXYAgree();
                    mgr.checkUpdate();
                }
            }

            public void onFailure() {
                // 重置状态
                initActivity.initializing = false;
                // 提示错误
                initActivity.showInitError("网络错误");

                Object[] err = ErrorCodes.networkError;
                String errMsg = (String) err[1];
                SdkManager mgr = SdkManager.getInstance();
                if (mgr.getInitListener() != null) {
                    Logger.debug("XimiChinaSdk onXMInitFail: " + errMsg);
                    SdkCallback.handleInitFinish(false);
                }
            }
        };

        // 发起请求
        Activity activity = (Activity)SdkManager.getInstance().getContext();
        // The context must be an Activity for this cast. When it is null, no request is sent, no
        // callback runs, and initializing stays true.
        if (activity != null) {
            activity.runOnUiThread(new ProductParamRequest(callback, params, url));
        }
	}

	public static void showNetworkError(){
		// Falls back to a toast when there is no top activity or its showMessage returns false.
		BaseDialogActivity activity = (BaseDialogActivity)ActivityStack.getInstance().getTopActivity();
		if(activity != null){
			if(!activity.showMessage("网络错误")){
				DialogUtil.showToast("网络错误");
			}
		}else{
			DialogUtil.showToast("网络错误");
		}
	}
}
