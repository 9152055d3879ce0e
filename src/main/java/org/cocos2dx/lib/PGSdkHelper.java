/*
 * Static calls that mostly forward their arguments unchanged to the object returned by
 * SdkManager.getInstance(), fetching it anew on each call instead of caching it. A few calls are
 * answered without SdkManager: install and wakeup parameters come from PGWakeupUtil, the device
 * model from Build.MODEL, and notch insets from the static Cocos2dxActivity.sNotchRect. Hiding the
 * virtual buttons asks SdkManager for its activity and calls that activity directly. The class
 * holds no state of its own, so every result and side effect depends on SdkManager and those
 * statics.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;

import com.velrofen.sdk.SdkManager;

import subpackage.SubPackageInfo;

public class PGSdkHelper {

    /**
     * The pair is passed on with no null or empty check here, so any validation is left to
     * SdkManager. The same holds for every forwarding method below.
     */
    public static void addAttrKf(String key, String value) {
        SdkManager.getInstance().addAttrKf(key, value);
    }

    public static void addTagKf(String tag) {
        SdkManager.getInstance().addTagKf(tag);
    }

    /**
     * All six arguments go through in the same order. The callbackId is handed on untouched, and
     * this class keeps no record of the request.
     */
    public static void buyIap(int itemId, int itemCount, int price, String extra, int payment, String callbackId) {
        SdkManager.getInstance().buyIap(itemId, itemCount, price, extra, payment, callbackId);
    }

    /**
     * The int is returned exactly as SdkManager gives it, and no meaning is assigned to its values
     * here.
     */
    public static int canCash(){
        return SdkManager.getInstance().canCash();
    }

    public static void checkIaps() {
        SdkManager.getInstance().checkIaps();
    }

    /**
     * refresh is forwarded unchanged. Whether it forces a new check is decided inside SdkManager.
     */
    public static boolean checkIsTryAccount(boolean refresh) {
        return SdkManager.getInstance().checkIsTryAccount(refresh);
    }

    public static void checkSubPackage(SubPackageInfo info) {
        SdkManager.getInstance().checkSubPackage(info);
    }

    public static void checkUserState(int scene) {
        SdkManager.getInstance().checkUserState(scene);
    }

    public static void closeAccount() {
        SdkManager.getInstance().closeAccount();
    }

    public static void exitGame() {
        SdkManager.getInstance().exitGame();
    }

    public static String getChannel(){
        return SdkManager.getInstance().getChannel();
    }

    public static String getInformUrl() {
        return SdkManager.getInstance().getInformUrl();
    }
    /**
     * This and getWakeupParams are answered by PGWakeupUtil rather than by
     * SdkManager.getInstance().
     */
    public static String getInstallParams() {
        return PGWakeupUtil.getInstallParams();
    }

    public static String getLang() {
        return SdkManager.getInstance().getLang();
    }

    /**
     * The value is read straight from android.os.Build.MODEL, the model string the device reports,
     * with no SDK involvement.
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The four insets are joined in clockwise order top, right, bottom, left, not in Rect's own
     * left, top, right, bottom order. For example, a Rect with left 0, top 80, right 0 and bottom
     * 0 gives "80,0,0,0".
     */
    public static String getNotchRect(){
        Rect r = Cocos2dxActivity.sNotchRect;
        return r.top + "," + r.right + "," + r.bottom + "," + r.left;
    }

    public static String getPackageParam(String key) {
        return SdkManager.getInstance().getPackageParam(key);
    }

    public static String getPatchUrl() {
        return SdkManager.getInstance().getPatchUrl();
    }

    public static String getPatchVersion() {
        return SdkManager.getInstance().getPatchVersion();
    }

    public static int getProductID() {
        return SdkManager.getInstance().getProductID();
    }

    public static String getProductSecret() {
        return SdkManager.getInstance().getProductSecret();
    }

    public static String getShareUrl() { return SdkManager.getInstance().getShareUrl(); }

    public static String getUpdateUrl() {
        return SdkManager.getInstance().getUpdateUrl();
    }

    public static String getUserAvatar() {
        return SdkManager.getInstance().getUserAvatar();
    }

    /**
     * The user id comes back as a long here and as a String from getUserID32. Both are forwarded
     * without conversion.
     */
    public static long getUserID() {
        return SdkManager.getInstance().getUserID();
    }

    public static String getUserID32() {
        return SdkManager.getInstance().getUserID32();
    }

    public static String getUserSecret() {
        return SdkManager.getInstance().getUserSecret();
    }

    public static String getWakeupParams() {
        return PGWakeupUtil.getWakeupParams();
    }

    public static int getZoneID() {
        return SdkManager.getInstance().getZoneID();
    }

    public static void hideBBS() { SdkManager.getInstance().hideBBS();}

    public static boolean hideBannerAds(String adsId) {
        return SdkManager.getInstance().hideBannerAds(adsId);
    }

    /**
     * If SdkManager has no activity, the call silently does nothing. Otherwise the activity is
     * cast to Cocos2dxActivity, so the SDK's activity is expected to be one.
     */
    public static void hideVirtualButton() {
        Activity act = SdkManager.getInstance().getActivity();
        if (act != null) {
            ((Cocos2dxActivity) act).hideVirtualButton();
        }
    }

    public static boolean isInReview(){
        return SdkManager.getInstance().isInReview();
    }

    public static boolean isLogin() {
        return SdkManager.getInstance().isLogin();
    }

    public static boolean login() {
        return SdkManager.getInstance().login();
    }

    public static boolean logout() {
        return SdkManager.getInstance().logout();
    }

    /**
     * Both arrays are forwarded as received. The platform supplies them paired by index, each
     * grantResults entry belonging to the permission at the same position.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Nine arguments go to registerIapItem in the same order. The plain int price and the display
     * string priceWithSymbol are passed separately, with no check that they agree.
     */
    public static void registerIap(int id, String title, int price, String icon, String extra, String skuId, String priceWithSymbol, int bonus, int rebate) {
        SdkManager.getInstance().registerIapItem(id, title, price, icon, extra, skuId, priceWithSymbol, bonus, rebate);
    }

    public static void reportAdsEvent(String name, String key, int value) {
        SdkManager.getInstance().reportAdsEvent(name, key, value);
    }

    public static void reportBuyItem(int itemId, int itemCount, int price) {
        SdkManager.getInstance().reportBuyItem(itemId, itemCount, price);
    }

    public static void reportCheat(int cheatType, String cheatName, String cheatValue) {
        SdkManager.getInstance().reportCheat(cheatType, cheatName, cheatValue);
    }

    public static void reportError(String name, String reason, String stack, String extra) {
        SdkManager.getInstance().reportError(name, reason, stack, extra);
    }

    public static void reportEvent(String category, String event, int itemId) {
        SdkManager.getInstance().reportEvent(category, event, itemId);
    }

    public static void reportFunnel(String category, String id, String json, int itemId) {
        SdkManager.getInstance().reportFunnel(category, id, json, itemId);
    }

    public static void reportGameTime(int second) {
        SdkManager.getInstance().reportGameTime(second);
    }

    public static void reportLogin(String extra) {
        SdkManager.getInstance().reportLogin(extra);
    }

    public static void reportRegister(String extra) {
        SdkManager.getInstance().reportRegister(extra);
    }

    public static void reset() {
        SdkManager.getInstance().reset();
    }

    public static void setChannel(String channel){
         SdkManager.getInstance().setChannel(channel);
    }

    /**
     * Only passes the key and value on. Nothing in this class stores them or sends them anywhere.
     */
    public static void setGameData(String key, String value) {
        SdkManager.getInstance().setGameData(key, value);
    }

    public static void setIsMute(boolean isMute) {
        SdkManager.getInstance().setIsMute(isMute);
    }

    public static void setLang(String lang) {
        SdkManager.getInstance().setLang(lang);
    }

    public static void setZoneID(int zoneId) {
        SdkManager.getInstance().setZoneID(zoneId);
    }

    public static void shareIcon(String title, String iconPath, String iconContent, String sharePlatform, String shareId) {
        SdkManager.getInstance().shareIcon(title, iconPath, iconContent, sharePlatform, shareId);
    }

    public static void shareImg(String url,String id) {
        SdkManager.getInstance().shareImg(url, id);
    }

    public static void showAgreement() {
        SdkManager.getInstance().showAgreement();
    }

    public static void showBBS() {
        SdkManager.getInstance().showBBS();
    }

    public static boolean showBannerAds(String adsId) {
        return SdkManager.getInstance().showBannerAds(adsId);
    }

    public static void showCantCashTip(){
        SdkManager.getInstance().showCantCashTip();
    }

    /**
     * The single argument is forwarded to showFaq under the name adsId, exactly as given.
     */
    public static void showFaq(String adsId) {
        SdkManager.getInstance().showFaq(adsId);
    }

    public static void showKf() {
        SdkManager.getInstance().showKf();
    }

    public static boolean showInit() {
        return SdkManager.getInstance().showInit();
    }

    public static void showPrivacy() {
        SdkManager.getInstance().showPrivacy();
    }

    /**
     * The boolean result is SdkManager's own and is returned without change.
     */
    public static boolean showRewardedVideo(String adsId, String placementId) {
        return  SdkManager.getInstance().showRewardedVideo(adsId, placementId);
    }

    public static void showXy() {
        SdkManager.getInstance().showXy();
    }

    public static boolean switchAccount() {
        return SdkManager.getInstance().switchAccount();
    }

    public static void uploadGameData() {
        SdkManager.getInstance().uploadGameData();
    }
}
