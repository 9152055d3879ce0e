/*
 * Turns JSON text delivered with a wakeup or install event into one underscore-joined string kept
 * in static fields for later polling. Both handlers read the keys fid, t, p1, p2 and p3, turn null
 * inputs and missing keys into empty strings, and put the channel third. The install string stays
 * until overwritten, while the wakeup string is handed out once.
 */
package org.cocos2dx.lib;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class PGWakeupUtil {
	private static String s_wakeupParams = "";
	private static String s_installParams = "";

	public static void onWakeup(String txtParam, String channel) {
		if (txtParam == null) {
			txtParam = "";
		}
		if (channel == null) {
			channel = "";
		}
		Log.d("OpenInstall", "on wakeup txtParam: " + txtParam + ", channel: " + channel);
		// When parsing yields null the method returns here and the previously stored string is
		// kept.
		JSONObject jsonObj = JSON.parseObject(txtParam);
		if (jsonObj == null) {
			return;
		}
		String fappid = jsonObj.getString("fid");
		String type = jsonObj.getString("t");
		String param1 = jsonObj.getString("p1");
		String param2 = jsonObj.getString("p2");
		String param3 = jsonObj.getString("p3");
		if (fappid == null) {
			fappid = "";
		}
		if (type == null) {
			type = "";
		}
		if (param1 == null) {
			param1 = "";
		}
		if (param2 == null) {
			param2 = "";
		}
		if (param3 == null) {
			param3 = "";
		}
		// For text {"fid":"a","t":"b"} and channel c this stores a_b_c___, the three missing
		// params leaving trailing separators.
		s_wakeupParams = fappid + "_" + type + "_" + channel + "_" + param1 + "_" + param2 + "_" + param3;
	}

	public static void onInstall(String txtParam, String channel) {
		if (txtParam == null) {
			txtParam = "";
		}
		if (channel == null) {
			channel = "";
		}
		Log.d("OpenInstall", "on install txtParam: " + txtParam + ", channel: " + channel);
		JSONObject jsonObj = JSON.parseObject(txtParam);
		if (jsonObj == null) {
			return;
		}
		String fappid = jsonObj.getString("fid");
		String type = jsonObj.getString("t");
		String param1 = jsonObj.getString("p1");
		String param2 = jsonObj.getString("p2");
		String param3 = jsonObj.getString("p3");
		if (fappid == null) {
			fappid = "";
		}
		if (type == null) {
			type = "";
		}
		if (param1 == null) {
			param1 = "";
		}
		if (param2 == null) {
			param2 = "";
		}
		if (param3 == null) {
			param3 = "";
		}
		s_installParams = fappid + "_" + type + "_" + channel + "_" + param1 + "_" + param2 + "_" + param3;
	}

	public static String getInstallParams() {
		return s_installParams;
	}
	
	/**
	 * Read-and-clear: a second call with no new wakeup in between returns the empty string.
	 */
	public static String getWakeupParams() {
		String wakeupParams = s_wakeupParams;
		s_wakeupParams = "";
		return wakeupParams;
	}
}
