/*
 * On host lookup, connect or timeout errors, blanks the WebView, shows a fixed toast and asks
 * ActivityStack to finish XMXYActivity. Other errors go only to the default handler.
 */
package app.web;

import app.sdk.ActivityStack;
import app.sdk.DialogUtil;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrofen.ximi.xy.activity.XMXYActivity;

public final class ErrorPageWebViewClient extends WebViewClient {

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Only host lookup, connect and timeout failures close the page
        if (!(errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT)) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
            return;
        }
        // Blanking first keeps the browser's error page from showing while the activity closes.
        webView.loadUrl("about:blank");
        DialogUtil.showCenteredToast("\ufffd\ufffd\ufffd\u7cec\u02b1\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
        ActivityStack.getInstance().finishActivity(XMXYActivity.class);
    }
}
