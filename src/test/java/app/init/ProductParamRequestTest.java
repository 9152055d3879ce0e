/*
 * Runs ProductParamRequest against GameServer, started before and stopped after each test, and
 * waits up to five seconds for the callback; each case checks the reply or failure, that the
 * callback ran on the main looper's thread, and the latest toast.
 */
package app.init;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.net2.ResponseCallback;
import app.sdk.SdkUtil;
import game.GameTest;
import stubs.server.GameServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The signed product-parameter request against the game-server stand-in, as SdkInitializer sends it. */
public class ProductParamRequestTest extends GameTest {
    JSONObject response;
    boolean failed;
    Thread thread;

    final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onResponse(JSONObject res) {
            response = res;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure() {
            failed = true;
            thread = Thread.currentThread();
        }
    };

    @Before
    public void start() {
        GameServer.start();
        SdkUtil.connectivityManager = (ConnectivityManager) startApp().get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // received is cleared after startup so each test sees only its own requests.
        GameServer.received.clear();
    }

    @After
    public void stop() {
        GameServer.stop();
    }

    /**
     * package_id is an Object so cases can vary it: 1 gets a normal reply, 99 an error code.
     */
    void request(Object packageId) {
        HashMap params = new HashMap();
        params.put("m", "get_param");
        params.put("package_id", packageId);
        params.put("channel_id", "vivo");
        // run() is called on the test thread, yet the thread check below expects the callback on
        // the main looper.
        new ProductParamRequest(callback, params, SdkUtil.getProductBaseUrl() + "/product/param/param.do").run();
        assertTrue(until(() -> response != null || failed, 5000));
        assertSame(Looper.getMainLooper().getThread(), thread);
    }

    @Test
    public void paramsReachTheCallbackOnTheMainThread() throws Exception {
        request(1);
        assertEquals("0", response.getString("code"));
        assertEquals("1.0.0", response.getJSONObject("obj").getString("package_version"));
        assertTrue(response.getJSONObject("obj").has("tick"));
        GameServer.Request sent = GameServer.received("get_param").get(0);
        // The request reaches the product port with pid "1001", a parameter the test never put in
        // params, so the request adds it.
        assertEquals(GameServer.PRODUCT_PORT, sent.port);
        assertEquals("1001", sent.params.get("pid"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverErrorCodeIsShownAndHandedOn() throws Exception {
        // Package 99 makes the server answer code 10205; that reply still goes to onResponse, and
        // its msg becomes the toast.
        request(99);
        assertEquals("10205", response.getString("code"));
        assertEquals(response.getString("msg"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectionRefusedIsAFailure() {
        // Stopping the server first makes the connection fail, so onFailure runs, response stays
        // null and the fixed error text is toasted.
        GameServer.stop();
        request(1);
        assertTrue(failed);
        assertNull(response);
        assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
    }
}
