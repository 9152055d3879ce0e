/*
 * Dialog-style screen shown while product parameters are fetched. initViews caches the
 * connectivity service and views, then starts SdkInitializer.fetchProductParam. showInitError
 * writes a failure message with a retry prompt, and tapping the layout repeats the fetch. Back
 * presses are swallowed and transitions disabled, so the screen leaves only when code finishes it.
 */
package com.velrofen.ximi.product.activity;

import app.init.SdkInitializer;
import ui2.BaseDialogActivity;
import app.sdk.SdkUtil;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrofen.sdk.SdkManager;

public class XMInitActivity extends BaseDialogActivity {
    public ViewGroup initLayout;
    public TextView initText;
    /**
     * processClick ignores taps while this is true; nothing in this class sets it.
     */
    public boolean initializing = false;

    @Override
    public final int getLayoutId() {
        return SdkUtil.getLayoutResId("ximi_layout_init");
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public final void onBackPressed() {

    }

    @Override
    public void processClick(View v) {
        if (initializing) return;
        int id = v.getId();
        // A tap on the layout acts as a retry: it resets the text and fetches again.
        if (id == SdkUtil.getIdResId("ximi_init_layout")) {
            initText.setText("正在初始化...");
            SdkInitializer.fetchProductParam(this);
        }
    }

    @Override
    public final void bindClicks() {
        super.bindClicks();
        setOnClick(initLayout);
    }

    @Override
    public final void initViews() {
        super.initViews();
        Activity activity = SdkManager.getInstance().getActivity();
        if (activity != null) {
            // Kept in a static SdkUtil field for shared use; it is skipped when no activity is
            // registered.
            SdkUtil.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        initText = findViewCached(SdkUtil.getIdResId("ximi_init_text"));
        initLayout = findViewCached(SdkUtil.getIdResId("ximi_init_layout"));
        // Runs after the views are cached, because showInitError writes to initText.
        SdkInitializer.fetchProductParam(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter animation is suppressed.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void showInitError(String message) {
        // With message "timeout" the text is the ximi_init_fail string, a space, "timeout", then
        // ", 点击重试".
        String strError = getString(SdkUtil.getStringResId("ximi_init_fail")) + " " + message + ", 点击重试";
        initText.setText(strError);
    }
}
