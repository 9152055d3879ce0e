/*
 * Handles the reply to a dp query upload: on success it reads the "dp_url" and "dp_path" strings
 * from the reply's "info" object, and on failure it logs a tracking message.
 */
package app.upload;

import org.json.JSONException;
import org.json.JSONObject;

import app.device.monitor.TrackingUtil;

public final class DpUploadCallback implements ResultCallback {

    @Override
    public final void onSuccess(Object data) {
        try {
            JSONObject obj = ((JSONObject) data).getJSONObject("info");
            obj.getString("dp_url");
            obj.getString("dp_path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Throwable t, String strMsg) {
        TrackingUtil.log("Tracking", "Upload dp query failed!");
    }
}
