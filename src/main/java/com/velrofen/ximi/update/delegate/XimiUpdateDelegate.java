/*
 * Decides at startup whether to send the user to the update screen or to finish SDK
 * initialisation. It reads the installed, online and minimum package versions from the shared
 * SdkManager singleton. An installed version below the minimum sets the update type to 1. When the
 * update type is nonzero and the online version is newer, it opens XMUpdateActivity. Otherwise it
 * reports init success and continues into the init listener's initVivo.
 */
package com.velrofen.ximi.update.delegate;

import app.sdk.SdkUtil;

import android.content.Context;
import android.content.Intent;

import com.velrofen.sdk.SdkDelegate;
import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.callback.SdkCallback;
import com.velrofen.sdk.delegate.VivoSdkDelegate;
import com.velrofen.ximi.update.activity.XMUpdateActivity;

import update.UpdateDelegate;

import listener.InitListener;

import app.util.Logger;

public class XimiUpdateDelegate extends SdkDelegate implements UpdateDelegate {

    @Override
    public void checkUpdate() {

        String productVersion = SdkManager.getInstance().getPackageVersion();
        String productVersionOnline = SdkManager.getInstance().getOnlinePackageVersion();
        String productMinVersion = SdkManager.getInstance().getMinVersion();

        if (productVersion == null || "".equals(productVersion)) {
            productVersion = "0.0.0.1";
        }

        if (productVersionOnline == null || "".equals(productVersionOnline)) {
            productVersionOnline = "0.0.0.1";
        }

        boolean toUpdate = false;
        // The minimum-version check runs only when a minimum is configured. For example, installed
        // 1.0.0 against minimum 1.2.0 sets update type 1.
        if (productMinVersion != null && !productMinVersion.equals("")) {
            long versionCode = SdkUtil.parseVersionCode(productVersion);
            long minVersionCode = SdkUtil.parseVersionCode(productMinVersion);
            if (versionCode < minVersionCode) {
                SdkManager.getInstance().setUpdateType(1);
            }
        }

        // With update type 0, no update screen opens even if the online version is newer. A
        // nonzero type may come from the step above or from elsewhere in SdkManager.
        if (SdkManager.getInstance().getUpdateType() != 0) {
            long versionCode = SdkUtil.parseVersionCode(productVersion);
            long onlineVersionCode = SdkUtil.parseVersionCode(productVersionOnline);
            if (versionCode < onlineVersionCode) {
                toUpdate = true;
                Context context = SdkManager.getInstance().getContext();
                Intent intent = new Intent(context, XMUpdateActivity.class);
                context.startActivity(intent);
            }
        }

        // When the update activity was launched, the init-finished callback is not fired from
        // here.
        if (!toUpdate) {
            InitListener initListener = SdkManager.getInstance().getInitListener();

            if (initListener != null) {
                // The cast assumes the registered init listener is a VivoInitCallback; any other
                // listener type throws ClassCastException.
                VivoSdkDelegate.VivoInitCallback vivoInitCallback = (VivoSdkDelegate.VivoInitCallback) initListener;
                Logger.debug("XimiChinaSdk onXMInitSuccess");
                // Init finish is reported before initVivo starts.
                SdkCallback.handleInitFinish(true);

                vivoInitCallback.delegate.initVivo();
            }
        }
    }
}
