package com.velrofen.sdk.callback;

import info.BugDelegate;

import app.callback.BbsManager;

import stats.events.StatEventDispatcher;
import stats.events.StatEventListener;

import account2.AccountManager;
import bug.BugManager;

/**
 * Java bridge that forwards SDK results to native callbacks and, for pay and logout, to every
 * registered stat listener.
 */
public class SdkCallback {

    public static void reportPay(String orderId,
                                 String actualCurrencyCode,
                                 String localizedPrice,
                                 int amountOfCurrency,
                                 String productIdentifier,
                                 String productName,
                                 float price,
                                 float priceAmount) {
        // Native success goes out before stat listeners run; the native call takes the value built
        // from localizedPrice first and orderId second, the reverse of this method's order.
        nativeOnIapSuccess("" + localizedPrice, orderId);

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        // requireZoneId() runs before the loop; listeners are then walked by index and each gets all
        // eight pay fields unchanged.
        StatEventDispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            ((StatEventListener) dispatcher.listeners.get(i)).onStatPay(orderId, actualCurrencyCode, localizedPrice, amountOfCurrency, productIdentifier, productName, price, priceAmount);
        }

    }

    public static void handleLogin(boolean code) {
        // On failure only the native finish is sent; account and listener updates happen only on
        // success.
        if (code){

            BugManager accountManager = BugManager.getInstance();

            String accountID = AccountManager.getInstance().getUserIdString();

            BugDelegate accountInfo = accountManager.accountInfo;
            // With no accountInfo the user id is not stored anywhere.
            if (accountInfo != null){
                accountInfo.setAccountID(accountID);
            }

            BbsManager holder =  BbsManager.getInstance();

            AccountManager.getInstance().getUserIdString();

            if (holder.listener != null){
                holder.listener.onInit();
            }
        }
        // Always sent, after onInit when login succeeded.
        nativeOnLoginFinish(code);
    }

    public static void handleLogout() {
        // Logout always reports true to native, before the listener and stat listeners are told.
        nativeOnLogoutFinish(true);

        if(BbsManager.getInstance().listener != null){
            BbsManager.getInstance().listener.onLogin();
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        StatEventDispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            ((StatEventListener) dispatcher.listeners.get(i)).onStatLogout();
        }
    }

    public static void handleVideoAdsStart() {
        nativeOnVideoAdsStart();

        StatEventDispatcher.getInstance().dispatchVideoShow("8");


    }

    public static void handleIapCancel(String isGoodCoded) {
        nativeOnIapCancel(isGoodCoded);
    }

    public static void handleVideoAdsEnd() {
        nativeOnVideoAdsEnd();

    }

    public static void handleVideoAdsFinish(String advertId, String advertBackText, boolean isCompleted, boolean isGoodCoded) {
        nativeOnVideoAdsFinish(advertId, advertBackText, isCompleted, isGoodCoded);

    }

    public static void handleIapFail(String isGoodCoded) {
        nativeOnIapFail(isGoodCoded);
    }

    public static void handleInitFinish(boolean isGoodCoded) {
        nativeOnInitFinish(isGoodCoded);
    }

    private static native void nativeOnLoginFinish(boolean isGoodCoded);

    private static native void nativeOnLogoutFinish(boolean isGoodCoded);

    private static native void nativeOnShareFinish(String first, boolean second);

    private static native void nativeOnInvalidGameState(String reason, String message);

    private static native void nativeOnNewRankData(String info);

    private static native void nativeOnVideoAdsStart();
    private static native void nativeOnVideoAdsEnd();
    private static native void nativeOnVideoAdsFinish(String advertId, String advertBackText, boolean isCompleted, boolean isGoodCoded);

    private static native void nativeOnIapCancel(String isGoodCoded);
    private static native void nativeOnIapSuccess(String first, String second);
    private static native void nativeOnIapFail(String isGoodCoded);
    private static native void nativeOnInitFinish(boolean isGoodCoded);

}
