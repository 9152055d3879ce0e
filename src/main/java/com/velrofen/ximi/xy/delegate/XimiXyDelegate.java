/*
 * Reads and writes the agreement flags held in ConfigHolder's XyConfig, where "1" means set and
 * anything else means unset. It also opens the agreement, privacy and consent screens. showXy
 * either reports agreement at once, if it was given earlier, or opens XMCheckXYActivity, whose
 * agree button records the flag and calls onXYAgree itself.
 */
package com.velrofen.ximi.xy.delegate;

import app.sdk.SdkUtil;
import config.ConfigHolder;
import prefs.XyConfig;
import ui2.BaseDialogActivity;

import android.os.Bundle;

import com.velrofen.sdk.SdkDelegate;
import com.velrofen.sdk.SdkManager;
import com.velrofen.ximi.xy.activity.XMCheckXYActivity;
import com.velrofen.ximi.xy.activity.XMXYActivity;

import xy.XyDelegate;

public class XimiXyDelegate extends SdkDelegate implements XyDelegate {

    @Override
    public boolean isAgreeXy() {
        XyConfig xyConfig = ConfigHolder.getInstance().xyConfig;
        // "1".equals treats a null or unset flag as not agreed.
        return "1".equals(xyConfig.agreeXy);
    }

    @Override
    public boolean isXyCheck() {
        XyConfig xyConfig = ConfigHolder.getInstance().xyConfig;
        return "1".equals(xyConfig.xyCheck);
    }

    @Override
    public void setXyCheck(boolean isTrue) {
        XyConfig xyConfig = ConfigHolder.getInstance().xyConfig;
        // Stored as the strings "1" or "0" to match the checks in isXyCheck, and saved through
        // update().
        xyConfig.xyCheck = isTrue ? "1" : "0";
        xyConfig.update();
    }

    @Override
    public void showAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("url", SdkUtil.getAgreementUrl());
        bundle.putString("title", SdkUtil.getString("ximi_agreement_2"));
        BaseDialogActivity.launchActivityWithExtras(XMXYActivity.class, bundle);
    }

    @Override
    public void showPrivacy() {
        Bundle bundle = new Bundle();
        bundle.putString("url", SdkUtil.getPrivacyUrl());
        bundle.putString("title", SdkUtil.getString("ximi_privacy_2"));
        BaseDialogActivity.launchActivityWithExtras(XMXYActivity.class, bundle);
    }

    @Override
    public void showXy() {
        XyConfig xyConfig = ConfigHolder.getInstance().xyConfig;
        // A stored agreement skips the consent screen and goes straight to SdkManager.onXYAgree,
        // the same call the consent screen's agree button makes.
        if ("1".equals(xyConfig.agreeXy)) {
            onXYAgreed();
        } else {
            BaseDialogActivity.launchActivity(XMCheckXYActivity.class);
        }
    }

    public void onXYAgreed() {
        SdkManager.getInstance().onXYAgree();
    }
}
