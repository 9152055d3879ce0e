/*
 * Update prompt dialog. initViews puts the online package version into the message and hides close
 * and cancel when the update type is 1. The update button opens the update URL in a browser and
 * leaves the dialog open. Cancel and close both call finishAndInit, which closes the page and
 * continues SDK initialisation. Back presses are ignored.
 */
package com.velrofen.ximi.update.activity;

import listener.InitListener;
import app.text.TextBuilder;
import ui2.BaseDialogActivity;
import app.sdk.ActivityStack;
import app.sdk.DebugLog;
import app.sdk.SdkUtil;
import app.util.Logger;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.callback.SdkCallback;
import com.velrofen.sdk.delegate.VivoSdkDelegate.VivoInitCallback;

public class XMUpdateActivity extends BaseDialogActivity {
    public Button updateButton;
    public Button cancelButton;
    public TextView updateMsg;

    @Override
    public final int getLayoutId() {
        return SdkUtil.getLayoutResId("ximi_layout_update");
    }

    @Override
    public void processClick(View v) {
        int id = v.getId();
        if (id == SdkUtil.getIdResId("ximi_btn_update")) {
            String url = SdkManager.getInstance().getUpdateUrl();
            // First tries a plain VIEW intent. If that throws, it falls back to a browser chooser,
            // or to a toast when no activity can handle the URL.
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                startActivity(intent);
            } catch (Exception e1) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri contentUrl = Uri.parse(url);
                intent.setData(contentUrl);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    ComponentName componentName = intent.resolveActivity(getPackageManager());
                    DebugLog.log(TextBuilder.of("componentName = ").append(componentName.getClassName()).toString());
                    startActivity(Intent.createChooser(intent, "请选择浏览器"));
                } else {
                    Toast.makeText(getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == SdkUtil.getIdResId("ximi_btn_cancel")) {
            finishAndInit();
        } else if (id == SdkUtil.getIdResId("ximi_btn_close")) {
            finishAndInit();
        }
    }

    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void bindClicks() {
        super.bindClicks();
        setOnClick(updateButton);
        setOnClick(cancelButton);
    }

    @Override
    public final void initViews() {
        super.initViews();
        updateButton = findViewCached(SdkUtil.getIdResId("ximi_btn_update"));
        cancelButton = findViewCached(SdkUtil.getIdResId("ximi_btn_cancel"));
        updateMsg = findViewCached(SdkUtil.getIdResId("ximi_text_update_msg"));
        // update type 1 means the update can't be skipped
        if (SdkManager.getInstance().getUpdateType() == 1) {
            closeButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
        }
        // The string resource's format placeholder receives the online package version.
        String updateMessage = String.format(getString(SdkUtil.getStringResId("ximi_update_ask")), SdkManager.getInstance().getOnlinePackageVersion());
        updateMsg.setText(updateMessage);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike XMInitActivity, the transition is disabled after super.onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public final void finishAndInit() {
        //关闭当前更新页面
        ActivityStack.getInstance().finishActivity(getClass());
        //更新结束后，继续进行vivo的SDK初始化
        InitListener initListener = SdkManager.getInstance().getInitListener();
        if (initListener != null) {
            // Assumes the init listener is a VivoInitCallback; any other InitListener type makes
            // this cast throw ClassCastException.
            VivoInitCallback vivoInitCallback = (VivoInitCallback) initListener;
            Logger.debug("XimiChinaSdk onXMInitSuccess");
            // Reports init success first, then starts the delegate's own initialisation; with no
            // listener, neither step runs.
            SdkCallback.handleInitFinish(true);
            vivoInitCallback.delegate.initVivo();
        }
    }
}
