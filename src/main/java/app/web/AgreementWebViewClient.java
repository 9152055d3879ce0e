/*
 * Handles agreement pages: a network failure blanks the page and shows a toast, and every link
 * navigation is sent to a new XMXYActivity instead of loading in this WebView.
 */
package app.web;

import app.sdk.DialogUtil;
import app.sdk.SdkUtil;
import ui2.BaseDialogActivity;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrofen.sdk.SdkManager;
import com.velrofen.ximi.xy.activity.XMXYActivity;

public final class AgreementWebViewClient extends WebViewClient {

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Host lookup, connect and timeout failures
        if (errorCode == ERROR_HOST_LOOKUP || errorCode == ERROR_CONNECT || errorCode == ERROR_TIMEOUT) {
            // Loading about:blank replaces the browser's own error page before the toast appears.
            webView.loadUrl("about:blank");
            DialogUtil.showCenteredToast(SdkUtil.getString("ximi_xy_4"));
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Context context = SdkManager.getInstance().getContext();
        Bundle bundle = new Bundle();
        String title = "";
        bundle.putString("url", url);
        // The title follows the first matching query marker, checked privacy, then agreement, then
        // sdks; for example, a URL containing m=agreement gets the agreement title, and a URL with
        // none of the markers keeps the empty title.
        if (url.contains("m=privacy")) {
            title = context.getString(SdkUtil.getStringResId("ximi_title_privacy"));
        } else if (url.contains("m=agreement")) {
            title = context.getString(SdkUtil.getStringResId("ximi_title_agreement"));
        } else if (url.contains("m=sdks")) {
            title = context.getString(SdkUtil.getStringResId("ximi_title_sdk"));
        }
        bundle.putString("title", title);
        BaseDialogActivity.launchActivityWithExtras(XMXYActivity.class, bundle);
        // Returning true stops this WebView from loading the URL itself.
        return true;
    }
}
