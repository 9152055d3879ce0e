package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;

import com.vivo.unionsdk.action.UnionManager;

import java.util.List;

/**
 * Stand-in for the vivo union SDK's public facade (not vivo's code). Each call hands on to the
 * stand-in UnionManager, which runs the repo's own action tasks and WebManager. Sign-in, the exit
 * dialog and vivo pay are plain stand-ins: sign-in issues a vivo account for this device, exit
 * asks with a Cancel/Exit dialog, and pay answers unpaid unless a test sets the next answer.
 */
public class VivoUnionSDK {

    public static void initSdk(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        UnionManager.getInstance().init(context, appId, isDebug, configInfo);
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        UnionManager.getInstance().registerAccountCallback(activity, callback);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        UnionManager.getInstance().registerMissOrderEventHandler(handler);
    }

    public static void login(Activity activity) {
        UnionManager.getInstance().login(activity);
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        UnionManager.getInstance().exit(activity, callback);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        UnionManager.getInstance().pay(payInfo, callback);
    }

    public static void reportOrderComplete(List<String> transNos, boolean isAuto) {
        UnionManager.getInstance().reportOrderComplete(transNos);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        UnionManager.getInstance().reportRoleInfo(roleInfo);
    }

    public static void gameVibrate(int effectId) {
        UnionManager.getInstance().gameVibrate(effectId);
    }

    public static void cancelVibrate() {
        UnionManager.getInstance().cancelVibrate();
    }

    public static void queryVibrateStatus(VibrateStatusCallback callback) {
        UnionManager.getInstance().queryVibrateStatus(callback);
    }

    public static void showLightAnim(int level) {
        UnionManager.getInstance().showLightAnim(level);
    }

    public static void showSecretary() {
        UnionManager.getInstance().showSecretary();
    }

    public static void requestCommunity(VivoCommunityCallback callback) {
        UnionManager.getInstance().requestCommunity(callback);
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        UnionManager.getInstance().requestRealNameInfo(activity, callback);
    }

    public static void fillRealName(Activity activity, FillRealNameCallback callback) {
        UnionManager.getInstance().fillRealName(activity, callback);
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        UnionManager.getInstance().getChannelInfo(callback);
    }

    // Test hooks of the stand-in (no game call uses them).

    /** The next sign-in is cancelled by the user. */
    public static void cancelNextLogin() {
        UnionManager.getInstance().cancelNextLogin = true;
    }

    /** The next payV2 answers with this code instead of unpaid (-1); 0 means paid. */
    public static void setNextPayResult(int resultCode) {
        UnionManager.getInstance().nextPayResult = resultCode;
    }
}
