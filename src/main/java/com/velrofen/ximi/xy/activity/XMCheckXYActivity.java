/*
 * Shows a blocking consent screen for the user agreement and privacy policy, rendered from the raw
 * HTML resource "intro" after its URL placeholders are filled in. Agreeing closes the screen, sets
 * agreeXy to "1" in the shared XyConfig, then calls SdkManager's onXYAgree and checkUpdate in that
 * order. Disagreeing closes the screen and shows a non-cancelable alert on SdkManager's current
 * activity, which either relaunches this screen or kills the process. Back presses are swallowed,
 * so the two buttons are the only way out.
 */
package com.velrofen.ximi.xy.activity;

import config.ConfigHolder;
import app.sdk.ActivityStack;
import app.sdk.SdkUtil;
import prefs.XyConfig;
import ui2.BaseDialogActivity;
import app.web.AgreementWebViewClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.velrofen.sdk.SdkManager;

import cz.msebera.android.httpclient.util.Args;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class XMCheckXYActivity extends BaseDialogActivity {

    /**
     * Runs on the UI thread of SdkManager's activity, because this activity is already being
     * finished when the alert is needed.
     */
    public static final class AgreementDialogTask implements Runnable {
        @Override
        public final void run() {
            AlertDialog.Builder builder = new AlertDialog.Builder(SdkManager.getInstance().getActivity(), 3);
            // Non-cancelable, so the user must press one of the two buttons.
            builder.setCancelable(false);
            builder.setTitle(SdkUtil.getString("ximi_xy_title"));
            builder.setMessage(SdkUtil.getString("ximi_xy_1"));

            DialogInterface.OnClickListener reopenAgreementListener = new ReopenAgreementListener();
            DialogInterface.OnClickListener exitAppListener = new ExitAppListener();
            builder.setPositiveButton(SdkUtil.getString("ximi_xy_2"), reopenAgreementListener);
            builder.setNeutralButton(SdkUtil.getString("ximi_xy_3"), exitAppListener);
            builder.show();
        }

        public static final class ReopenAgreementListener implements DialogInterface.OnClickListener {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Relaunches the consent screen, so the user gets another chance to agree.
                BaseDialogActivity.launchActivity(XMCheckXYActivity.class);
            }
        }

        public static final class ExitAppListener implements DialogInterface.OnClickListener {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Ends the app by killing its own process.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }
    }

    /**
     * All three views are assigned in initViews and read later by bindClicks and processClick.
     */
    public WebView webView;
    public Button btnDisagree;
    public Button btnAgree;

    @Override
    public final int getLayoutId() {
        return SdkUtil.getLayoutResId("ximi_layout_check_xy");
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

        // JavaScript, DOM storage, and file and content access are enabled for the page rendered
        // from the intro template.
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
        webView.setWebViewClient(new AgreementWebViewClient());

        Context context = SdkManager.getInstance().getContext();
        // getIdentifier returns 0 when no raw "intro" exists. openRawResource then throws, the
        // catch below logs it, and introData stays empty, so a blank page is shown.
        int introId = context.getResources().getIdentifier("intro", "raw", context.getPackageName());
        String introData = "";
        try {
            InputStream inputStream = context.getResources().openRawResource(introId);
            // The buffer is sized from available() and filled by a single read call.
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            inputStream.close();
            String encoding = "utf-8";
            // Args.notNull throws IllegalArgumentException on null; this literal always passes.
            Args.notNull(encoding, "encoding");
            try {
                introData = new String(buffer, 0, length, encoding);
            } catch (UnsupportedEncodingException e) {
                // Falls back to the platform default charset if UTF-8 is reported unsupported.
                introData = new String(buffer, 0, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SdkUtil.getProductBaseUrl();
        SdkManager.getInstance().getProductID();
        SdkManager.getInstance().getPackageID();
        String agreementUrl = SdkUtil.getAgreementUrl();
        String privacyUrl = SdkUtil.getPrivacyUrl();
        // With base URL B, product id 7 and package id 3, this yields B +
        // "/sdk.do?m=sdks&pid=7&package_id=3".
        String thirdUrl = SdkUtil.getProductBaseUrl() + "/sdk.do?m=sdks&pid=" + SdkManager.getInstance().getProductID() + "&package_id=" + SdkManager.getInstance().getPackageID();

        // Every occurrence of each placeholder is replaced, and a template without a placeholder
        // is left unchanged. String.replace throws NullPointerException if either URL is null.
        introData = introData.replace("{agreement_url}", agreementUrl);
        introData = introData.replace("{privacy_url}", privacyUrl);
        introData = introData.replace("{sdk_url}", thirdUrl);

        // Loaded as a plain string: as a data: URL, "#", "%" and non-ASCII text would be URL syntax.
        webView.loadDataWithBaseURL(null, introData, "text/html", "utf-8", null);

        btnDisagree = findViewCached(SdkUtil.getIdResId("ximi_btn_not_agree"));
        btnAgree = findViewCached(SdkUtil.getIdResId("ximi_btn_agree"));
    }

    @Override
    public final void bindClicks() {
        super.bindClicks();

        // Both buttons are registered with the base class click handling, which is overridden by
        // processClick below.
        setOnClick(btnDisagree);
        setOnClick(btnAgree);
    }

    @Override
    public void processClick(View view) {
        super.processClick(view);

        int id = view.getId();
        // The IDs are resolved by name at runtime, so they are compared with if/else rather than
        // switch cases.
        if (id == SdkUtil.getIdResId("ximi_btn_not_agree")) {
            ActivityStack stack = ActivityStack.getInstance();
            stack.finishActivity(getClass());
            Activity activity = SdkManager.getInstance().getActivity();
            activity.runOnUiThread(new AgreementDialogTask());
        } else if (id == SdkUtil.getIdResId("ximi_btn_agree")) {
            ActivityStack stack = ActivityStack.getInstance();
            stack.finishActivity(getClass());
            ConfigHolder holder = ConfigHolder.getInstance();
            XyConfig xyConfig = holder.xyConfig;
            // agreeXy is set before update(), so the new value is what gets saved. It is the same
            // field that XimiXyDelegate.isAgreeXy reads.
            xyConfig.agreeXy = "1";
            xyConfig.update();
            // The agreement is reported before the update check starts.
            SdkManager.getInstance().onXYAgree();
            SdkManager.getInstance().checkUpdate();
        }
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

    // Back press is ignored
    @Override
    public final void onBackPressed() {
    }
}
