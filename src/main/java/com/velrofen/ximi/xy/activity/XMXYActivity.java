/*
 * Shows one web page, such as the agreement or privacy policy, in a dialog-style activity. The
 * page URL and header title come from the launching intent's "url" and "title" extras, which
 * XimiXyDelegate supplies. The WebView is set up with an ErrorPageWebViewClient. Clicks get no
 * handling beyond the base class.
 */
package com.velrofen.ximi.xy.activity;

import app.sdk.SdkUtil;
import app.web.ErrorPageWebViewClient;
import ui2.BaseDialogActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class XMXYActivity extends BaseDialogActivity {

    public WebView webView;
    public TextView titleText;

    @Override
    public final int getLayoutId() {
        return SdkUtil.getLayoutResId("ximi_layout_xy");
    }

    @Override
    public final void initViews() {
        super.initViews();

        webView = findViewCached(SdkUtil.getIdResId("ximi_webview_xy"));
        WebSettings webSettings = webView.getSettings();

        webView.setHorizontalScrollbarOverlay(false);

        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setBackgroundColor(0x00000000);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.setWebViewClient(new ErrorPageWebViewClient());

        titleText = findViewCached(SdkUtil.getIdResId("ximi_notch_text"));

        Intent intent = getIntent();
        // getExtras returns null when the activity is launched without extras, and the getString
        // call then throws NullPointerException. Both delegate launchers always pass a bundle.
        Bundle bundle = intent.getExtras();
        String strUrl = bundle.getString("url");
        String strTitle = bundle.getString("title");
        // Only the title is defaulted; a missing URL is passed to loadUrl as null.
        if (strTitle == null) strTitle = "";
        titleText.setText(strTitle);
        webView.loadUrl(strUrl);
    }

    @Override
    public final void bindClicks() {
        super.bindClicks();
    }

    @Override
    public void processClick(View view) {
        super.processClick(view);

        view.getId();
    }

    @Override
    public final void finish() {
        super.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
    }
}
