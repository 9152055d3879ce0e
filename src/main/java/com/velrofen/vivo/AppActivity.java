/*
 * onCreate first resets the notch rect and asks the current NotchChecker for cut-out info. It then
 * gives SdkManager the application and the config read from assets, and last builds the dialog,
 * waiting, web, edit box and video helpers, the last three on mFrameLayout. Resume, pause, stop
 * and results reach SdkManager after the engine's own handling, but onDestroy tells SdkManager
 * first, and back presses go only to SdkManager.
 */
package com.velrofen.vivo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;

import com.velrofen.sdk.SdkConfig;
import com.velrofen.sdk.SdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.PGSdkHelper;
import org.cocos2dx.lib.PGSystemDialogHelpler;
import org.cocos2dx.lib.PGSystemEditBoxHelper;
import org.cocos2dx.lib.PGSystemWaitingHelpler;
import org.cocos2dx.lib.PGVideoHelpler;
import org.cocos2dx.lib.PGWebHelpler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import notch.NotchCallbackAdapter;
import notch.NotchChecker;
import notch.NotchProvider;

/**
 * The game's launcher activity: starts the SDK with the app's shipped config (asset
 * app.properties), sets the engine helpers up on the game's frame layout, keeps the notch rect the
 * game reads, and forwards the activity's lifecycle and results to the SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rect starts empty, so the game reads a zero rect rather than null when there is no
        // notch or the answer has not come yet.
        sNotchRect = new Rect();
        NotchChecker checker = NotchProvider.instance.checker;
        if (checker != null && checker.hasNotch(this)) {
            // The answer may come later through the adapter; only a notch result replaces the
            // rect, and then with the first rect of its list.
            checker.requestNotchInfo(this, new NotchCallbackAdapter(new NotchChecker.NotchResult(), result -> {
                if (result.isNotch) {
                    sNotchRect = result.rects.get(0);
                }
            }));
        }

        SdkManager.getInstance().setApplication(getApplication());
        // The helpers are built after init, and those taking mFrameLayout come after
        // super.onCreate, which is where the layout has to exist.
        SdkManager.getInstance().init(this, readConfig());

        new PGSystemDialogHelpler(this);
        new PGSystemWaitingHelpler(this);
        new PGWebHelpler(this, mFrameLayout);
        new PGSystemEditBoxHelper(this, mFrameLayout);
        new PGVideoHelpler(this, mFrameLayout);
    }

    /** The SdkConfig values from the asset app.properties. */
    private SdkConfig readConfig() {
        Properties props = new Properties();
        // A missing or unreadable file only prints the stack trace and leaves props empty, so
        // every field takes its default.
        try (InputStream in = getAssets().open("app.properties")) {
            props.load(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        SdkConfig config = new SdkConfig();
        // Defaults give 0 for ids and empty strings for texts. A present but non-numeric value
        // makes parseInt throw NumberFormatException out of onCreate.
        config.appId = Integer.parseInt(props.getProperty("app_id", "0"));
        config.appKey = props.getProperty("app_key", "");
        config.packageID = Integer.parseInt(props.getProperty("package_id", "0"));
        config.packageVersion = props.getProperty("package_version", "");
        // Only the exact string "1" turns a flag on; "true", "yes" or an absent key leaves it
        // false.
        config.useHor = "1".equals(props.getProperty("use_hor"));
        config.useInner = "1".equals(props.getProperty("use_inner"));
        config.zoneID = Integer.parseInt(props.getProperty("zone_id", "0"));
        return config;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        // The SDK is told before super.onDestroy, the reverse of the other lifecycle methods, so
        // it still sees a live activity.
        SdkManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the engine helper PGSdkHelper, not to SdkManager.
        PGSdkHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the activity does not finish by itself; what
        // back does is left wholly to SdkManager.
        SdkManager.getInstance().onBackClick();
    }
}
