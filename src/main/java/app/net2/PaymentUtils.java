/*
 * Builds the order-check form from the method name, the order id and the current user id. It picks
 * the inner host or the public cash host and passes the request to a VivoLoginTask tagged
 * "check_order" that carries the ResponseCallback. It also offers a string getter that tolerates
 * absent keys.
 */
package app.net2;

import android.app.Activity;

import app.account.VivoLoginTask;
import net.jalvovia.HttpClient;

import com.velrofen.sdk.SdkManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purchase helpers: the order check on the cash server and reading optional reply fields.
 */
public final class PaymentUtils {
    /**
     * A shared client instance; checkOrder only calls its static getServerHost and never uses this
     * field.
     */
    public static HttpClient client = new HttpClient();

    /**
     * Asks the cash server for the state of an order the purchase verify opened; the reply's obj
     * holds orderID, ok ("1" when paid), itemID and payType. Sent on the UI thread of the SDK
     * activity, nothing when there is none.
     */
    public static void checkOrder(String orderId, ResponseCallback callback) {
        HashMap params = new HashMap();
        params.put("m", "check_order");
        params.put("order_id", orderId);
        params.put("uid", SdkManager.getInstance().getUserID());
        // When useInner is set, the host comes from the shipped config with port 20017 appended;
        // otherwise the fixed public host is used. Both forms end in the same path.
        String url = (SdkManager.getInstance().isUseInner() ? "http://" + HttpClient.getServerHost() + ":20017" : "https://cash.api.studio.example")
                + "/cash/game_cash.do";
        Activity activity = SdkManager.getInstance().getActivity();
        if (activity != null) {
            activity.runOnUiThread(new VivoLoginTask("check_order", callback, params, url));
        }
    }

    /**
     * An absent key yields null rather than an exception.
     */
    public static String getStringOrNull(String name, JSONObject jo) throws JSONException {
        // has is also true for a key holding JSON null, so that case goes to getString and does
        // not yield null.
        return jo.has(name) ? jo.getString(name) : null;
    }
}
