/*
 * Passes SDK results for login, logout, purchases, video ads and init to native code through
 * static native methods. Pay and logout results also go to every listener held by the
 * StatEventDispatcher singleton, after StatEventDispatcher.requireZoneId() is called. A successful
 * login copies the AccountManager user ID into BugManager's account info. Login and logout call
 * the BbsManager listener only when it is non-null. Every method is static and the class keeps no
 * state of its own.
 */
package com.velrofen.sdk.callback;

import info.BugDelegate;

import app.callback.BbsManager;

import stats.events.StatEventDispatcher;
import stats.events.StatEventListener;

import account2.AccountManager;
import bug.BugManager;

public class SdkCallback {

    /**
     * Native code is told first and gets only the localized price and order ID. Concatenating with
     * "" turns a null localizedPrice into the text "null" instead of passing null.
     */
    public static void reportPay(String orderId,
                                 String actualCurrencyCode,
                                 String localizedPrice,
                                 int amountOfCurrency,
                                 String productIdentifier,
                                 String productName,
                                 float price,
                                 float priceAmount) {
        nativeOnIapSuccess("" + localizedPrice, orderId);

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        // requireZoneId() runs before the loop; listeners are then walked by index and each gets all
        // eight pay fields unchanged.
        StatEventDispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            ((StatEventListener) dispatcher.listeners.get(i)).onStatPay(orderId, actualCurrencyCode, localizedPrice, amountOfCurrency, productIdentifier, productName, price, priceAmount);
        }

    }

    public static void handleLogin(boolean success) {
        // The account and BbsManager steps run only on success, but native code gets the login
        // result either way, after those steps.
        if (success){

            BugManager bugManager = BugManager.getInstance();

            String accountID = AccountManager.getInstance().getUserIdString();

            BugDelegate accountInfo = bugManager.accountInfo;
            // When BugManager has no account info set, the user ID is not recorded.
            if (accountInfo != null){
                accountInfo.setAccountID(accountID);
            }

            BbsManager holder =  BbsManager.getInstance();

            AccountManager.getInstance().getUserIdString();

            if (holder.listener != null){
                holder.listener.onInit();
            }
        }
        nativeOnLoginFinish(success);
    }

    public static void handleLogout() {
        // Native code learns of the logout before any Java listener does, and success is always
        // reported as true.
        nativeOnLogoutFinish(true);

        if(BbsManager.getInstance().listener != null){
            BbsManager.getInstance().listener.onLogin();
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        // As in reportPay, the zone check runs once, then each stat listener gets onStatLogout
        // with no arguments.
        StatEventDispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            ((StatEventListener) dispatcher.listeners.get(i)).onStatLogout();
        }
    }

    public static void handleVideoAdsStart() {
        nativeOnVideoAdsStart();

        StatEventDispatcher.getInstance().dispatchVideoShow("8");


    }

    public static void handleIapCancel(String orderId) {
        // This handler and the cancel, fail, ads end, ads finish and init handlers below only
        // forward their arguments to native code unchanged.
        nativeOnIapCancel(orderId);
    }

    public static void handleVideoAdsEnd() {
        nativeOnVideoAdsEnd();

    }

    public static void handleVideoAdsFinish(String adsName, String subName, boolean success, boolean closed) {
        nativeOnVideoAdsFinish(adsName, subName, success, closed);

    }

    public static void handleIapFail(String orderId) {
        nativeOnIapFail(orderId);
    }

    public static void handleInitFinish(boolean success) {
        nativeOnInitFinish(success);
    }

    private static native void nativeOnLoginFinish(boolean success);

    private static native void nativeOnLogoutFinish(boolean success);

    private static native void nativeOnShareFinish(String callback, boolean success);

    private static native void nativeOnInvalidGameState(String reason, String message);

    private static native void nativeOnNewRankData(String info);

    private static native void nativeOnVideoAdsStart();
    private static native void nativeOnVideoAdsEnd();
    private static native void nativeOnVideoAdsFinish(String adsName, String subName, boolean success, boolean closed);

    private static native void nativeOnIapCancel(String orderId);
    private static native void nativeOnIapSuccess(String price, String orderId);
    private static native void nativeOnIapFail(String orderId);
    private static native void nativeOnInitFinish(boolean success);

}
