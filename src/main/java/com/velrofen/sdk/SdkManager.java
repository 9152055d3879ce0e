/*
 * Acts as a single facade between the game and a set of pluggable SDK delegates. init reads a
 * channel asset and a JSON list of SDK entries, either plain or encrypted. It creates each entry's
 * delegate class by reflection and places it into role managers such as AccountManager, AdManager
 * or StatEventDispatcher. Most other public methods look up the delegate for one role and forward
 * to it, return a fixed fallback when none is registered, or post a task to the UI thread or
 * account handler. Lifecycle calls fan out to several roles, reset tears roles down and re-runs
 * init, and onXYAgree obtains device identifiers before _onXYAgree notifies delegates once.
 */
package com.velrofen.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import account2.AccountManager;
import account2.AccountSystem;
import account2.LoginTask;
import account2.LogoutTask;
import account2.ShowInitTask;
import account2.SwitchAccountTask;

import ads.bridge.AdManager;
import ads.bridge.AdSdkBridge;
import ads.bridge.BannerHideTask;
import ads.bridge.BannerShowTask;
import ads.bridge.RewardedVideoTask;

import callback.AntiListener;
import callback.AntiManager;
import callback.OpenAccountCardRunnable;
import callback.ShowCantCashTipHardRunnable;
import callback.ShowCantCashTipRunnable;
import callback.ShowCantCashTipWithCountRunnable;
import callback.ShowCantCashTipWithMonthCashRunnable;

import app.callback.BbsShowTask;
import app.callback.BbsHideTask;
import app.callback.BbsListener;
import app.callback.BbsManager;

import info.BugDelegate;
import bug.BugManager;

import bridge.CashDelegate;
import cash.CashManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;

import app.sdk2.LanguageHelper;
import app.sdk2.SettingsStore;

import app.support.FaqShowTask;
import app.support.KfListener;
import app.support.KfManager;
import app.support.KfShowTask;

import app.lang.LanguageListener;
import app.lang.LanguageStore;

import listener.AccountListener;
import listener.IapListener;
import listener.InitListener;
import listener.ShareListener;

import product.ProductDelegate;
import product.ProductManager;

import lifecycle.ActivityResultListener;
import result.ActivityResultManager;

import share.ShareDelegate;
import share.ShareIconTask;
import share.ShareImgTask;
import share.ShareManager;

import stats.events.StatEventDispatcher;
import stats.events.StatEventListener;

import subpackage.SubPackageDelegate;
import subpackage.SubPackageInfo;
import subpackage.SubPackageManager;

import update.UpdateCheckTask;
import update.UpdateDelegate;
import update.UpdateManager;

import app.util.DeviceUtil;
import app.util.Logger;
import app.util.PrefsStore;
import app.util.Xxtea;

import xy.ShowAgreementTask;
import xy.ShowPrivacyTask;
import xy.ShowXyTask;
import xy.XyDelegate;
import xy.XyManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Used as a lazily created singleton; most routed state lives in the other managers' static
 * instances, so only context, config, channel, the two identifiers and the two flags belong to
 * this object.
 */
public class SdkManager {
    private static SdkManager instance;
    /**
     * Static, so it survives reset and is shared by every SdkManager object; it is assigned only
     * in setApplication.
     */
    private static Application application;

    /**
     * Set by init and setConfig; reset hands the stored value back to init, and the three listener
     * getters return null until one of these has run.
     */
    private SdkConfig config = null;
    /**
     * Set by init; dip2px, px2dip, getActivity and onXYAgree dereference it, so they need init to
     * have run first.
     */
    private Context context;

    /**
     * Stays empty until onXYAgree or IdentifierCallback stores the DeviceUtil fallback, or
     * setDeviceID is called.
     */
    private String deviceID = "";
    /**
     * Stays empty until IdentifierCallback stores a non-empty OAID; onXYAgree sets it back to
     * empty when JLibrary.InitEntry fails.
     */
    private String oaid = "";
    /**
     * Read from the channel asset in init and replaced by setChannel; compared against each config
     * entry's channel and copied into entry params.
     */
    private String channel;

    /**
     * Guards _onXYAgree so delegates hear about agreement at most once per init cycle; reset sets
     * it back to false.
     */
    private boolean xyInit = false;
    private boolean isMute = false;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static SdkManager getInstance() {
        if (instance == null)
            instance = new SdkManager();
        return instance;
    }

    public SdkManager() {}

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds positive results
     * to the nearest pixel: 10 dp at density 2.0 gives 20.5, truncated to 20.
     */
    public int dip2px(float dp) {
        return (int)(dp * this.context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * The inverse of dip2px with the same rounding: 45 px at density 3.0 gives 15.5, truncated to
     * 15.
     */
    public int px2dip(float px) {
        return (int)(px / this.context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public void onDispatchTouchEvent(MotionEvent event) {}

    /**
     * Does nothing until an entry with the kf role has been registered, and again after reset
     * clears that listener; addTagKf behaves the same.
     */
    public void addAttrKf(String key, String value) {
        KfListener listener = KfManager.getInstance().listener;
        if (listener != null)
            listener.addAttrKf(key, value);
    }

    public void addTagKf(String tag) {
        KfListener listener = KfManager.getInstance().listener;
        if (listener != null)
            listener.addTagKf(tag);
    }

    /**
     * Calls beforeBuyIap on every stat listener in registration order, which is the config array
     * order; with none registered nothing happens.
     */
    public void beforeBuyIap() {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            dispatcher.listeners.get(i).beforeBuyIap();
        }
    }

    /**
     * Passed unchanged to the cash delegate; without one the purchase request is dropped with no
     * error or callback.
     */
    public void buyIap(Integer iapID, Integer num, Integer money, String iapName, int i, String description) {
        CashDelegate delegate = CashManager.getInstance().delegate;
        if (delegate != null) {
            delegate.buyIap(iapID, num, money, iapName, i, description);
        }
    }

    /**
     * Returns the fixed value 2 when no anti listener is registered, otherwise whatever the
     * listener reports.
     */
    public int canCash() {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener == null) {
            return 2;
        }

        return listener.canCash();
    }

    /**
     * Without an anti listener the game is allowed, so this returns true.
     */
    public boolean checkAntiCanGame() {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener == null) {
            return true;
        }

        return listener.checkCanGame();
    }

    public void checkIaps() {
        CashDelegate delegate = CashManager.getInstance().delegate;
        if (delegate != null) {
            delegate.checkIaps();
        }
    }

    /**
     * Returns false when no account system is registered, the same value as a real "not a try
     * account" answer.
     */
    public boolean checkIsTryAccount(boolean refresh) {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem == null) {
            return false;
        }

        return accountSystem.checkIsTryAccount(refresh);
    }

    public void checkSubPackage(SubPackageInfo info) {
        SubPackageDelegate delegate = SubPackageManager.getInstance().delegate;
        if (delegate != null) {
            delegate.check();
        }
    }

    /**
     * Shares UpdateManager.instance with the update role in init, creating it lazily in the same
     * way, then posts the check onto that manager's activity UI thread.
     */
    public void checkUpdate() {
        UpdateManager manager = UpdateManager.instance;
        if (manager == null) {
            manager = new UpdateManager();
            UpdateManager.instance = manager;
        }

        manager.getActivity().runOnUiThread(new UpdateCheckTask(manager));
    }

    /**
     * Like the other account forwarders below, this is a no-op when no entry with the account role
     * was registered.
     */
    public void checkUserState(Integer userID) {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.checkUserState(userID);
        }
    }

    public void closeAccount() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.closeAccount();
        }
    }

    public void exitGame() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.exitGame();
        }
    }

    /**
     * Null both before init and when init was given a null config.
     */
    public AccountListener getAccountListener() {
        return this.config == null ? null : this.config.accountListener;
    }

    public String getAccountSystemName() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem == null) {
            return "";
        }

        return accountSystem.getAccountSystemName();
    }

    /**
     * Casts the stored context, so init must have been given an Activity; otherwise this throws
     * ClassCastException.
     */
    public Activity getActivity() {
        return (Activity)this.context;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * Falls back to 0 when no anti listener is registered.
     */
    public int getAge() {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener == null) {
            return 0;
        }

        return listener.getAge();
    }

    /**
     * Falls back to the fixed value 3 when no anti listener is registered.
     */
    public int getCardVerifyType() {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener == null) {
            return 3;
        }

        return listener.getCardVerifyType();
    }

    public String getChannel() {
        return this.channel;
    }

    /**
     * Integer.parseInt throws NumberFormatException when channel is null or is not plain decimal
     * text, for example before init or when the channel asset holds anything beyond digits and an
     * optional sign.
     */
    public int getChannelInt() {
        return Integer.parseInt(this.channel);
    }

    public SdkConfig getConfig() {
        return this.config;
    }

    public Context getContext() {
        return this.context;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    /**
     * The product getters that follow share one pattern: ask the product delegate registered by
     * init, else return an empty string or -1.
     */
    public String getInformUrl() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getInformUrl();
    }

    public InitListener getInitListener() {
        return this.config == null ? null : this.config.initListener;
    }

    /**
     * Always returns null; this class keeps no IAP listener.
     */
    public IapListener getIapListener() {
        return null;
    }

    /**
     * Reads the current language from LanguageHelper; init reads the same source once per pass to
     * seed language listeners.
     */
    public String getLang() {
        return LanguageHelper.getInstance().getLanguage();
    }

    public String getMinVersion() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getMinVersion();
    }

    public String getOaid() {
        return this.oaid;
    }

    public String getOnlinePackageVersion() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getOnlinePackageVersion();
    }

    /**
     * Falls back to -1 when no product delegate is registered, as getProductID does.
     */
    public int getPackageID() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return -1;
        }

        return delegate.getPackageID();
    }

    public String getPackageParam(String key) {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getPackageParam(key);
    }

    public String getPackageVersion() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getPackageVersion();
    }

    public String getPatchUrl() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getPatchUrl();
    }

    public String getPatchVersion() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getPatchVersion();
    }

    public int getProductID() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return -1;
        }

        return delegate.getProductID();
    }

    public String getProductSecret() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getProductSecret();
    }

    public String getRealName() {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener == null) {
            return "";
        }

        return listener.getRealName();
    }

    public ShareListener getShareListener() {
        return this.config == null ? null : this.config.shareListener;
    }

    public String getShareUrl() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getShareUrl();
    }

    /**
     * Both sub-package getters return an empty string when no sub-package delegate is registered.
     */
    public String getSubPackageFolder() {
        SubPackageDelegate delegate = SubPackageManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getFolder();
    }

    public String getSubPackageName() {
        SubPackageDelegate delegate = SubPackageManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getName();
    }

    public int getUpdateType() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return 0;
        }

        return delegate.getUpdateType();
    }

    public String getUpdateUrl() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return "";
        }

        return delegate.getUpdateUrl();
    }

    /**
     * The account getters return an empty string, or 0 for getUserID, when no account system is
     * registered.
     */
    public String getUserAvatar() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem == null) {
            return "";
        }

        return accountSystem.getUserAvatar();
    }

    public long getUserID() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem == null) {
            return 0L;
        }

        return accountSystem.getUserID();
    }

    public String getUserID32() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem == null) {
            return "";
        }

        return accountSystem.getUserID32();
    }

    public String getUserSecret() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem == null) {
            return "";
        }

        return accountSystem.getUserSecret();
    }

    /**
     * Returns -1, autoboxed to Integer, when no product delegate is registered; reportCheat passes
     * this value on unchanged.
     */
    public Integer getZoneID() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return -1;
        }

        return delegate.getZoneID();
    }

    /**
     * Returns false when no anti listener is registered.
     */
    public boolean hasCard() {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener == null) {
            return false;
        }

        return listener.hasCard();
    }

    /**
     * Posts BbsHideTask without checking for a bbs listener and relies on BbsManager.getActivity
     * returning an Activity; showBBS does the same.
     */
    public void hideBBS() {
        BbsManager holder = BbsManager.getInstance();
        holder.getActivity().runOnUiThread(new BbsHideTask(holder));
    }

    /**
     * Returns true as soon as the task is posted; the banner is hidden later on the UI thread, so
     * the result says nothing about success.
     */
    public boolean hideBannerAds(String adPosition) {
        AdManager manager = AdManager.getInstance();
        manager.getActivity().runOnUiThread(new BannerHideTask(manager, adPosition));
        return true;
    }

    /**
     * Looks up a public no-argument method named hideVirtualButton on the runtime activity class,
     * inherited public methods included, and invokes it; each reflective failure is only printed.
     */
    public void hideVirtualButton() {
        Activity activity = this.getActivity();
        try {
            Method hideVirtualButton = activity.getClass().getMethod("hideVirtualButton");
            if (hideVirtualButton != null) {
                hideVirtualButton.invoke(activity);
            }
        }
        catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        catch (InvocationTargetException e2) {
            e2.printStackTrace();
        }
        catch (IllegalAccessException e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Returns false when the channel asset cannot be read or no config bytes were obtained;
     * otherwise it returns true even if some entries fail to instantiate. Calling it again appends
     * more stat, activity-result and language listeners unless reset has cleared those lists.
     */
    public boolean init(Context context, SdkConfig config) {
        this.context = context;
        this.config = config;
        boolean success = true;

        // Holds the config bytes; it stays null if neither asset could be read, and init reports
        // that as failure.
        byte[] bytes = null;
        try {
            // Reads the whole channel asset as text in the platform default charset and stores it
            // without trimming as the channel.
            InputStream channelStream = context.getAssets().open("channel");
            byte[] channelBytes = new byte[channelStream.available()];
            channelStream.read(channelBytes);
            String channelName = new String(channelBytes);
            channelStream.close();
            this.channel = channelName;
        } catch (IOException e) {
            // Without a channel, success becomes false and the rest of init, including all
            // delegate creation, is skipped.
            e.printStackTrace();
            success = false;
        }

        if (success) {
            // Persisted under the key channel before the config is parsed; setChannel later does
            // not update this stored value.
            PrefsStore.getInstance().put("channel", this.channel);
            Logger.debug("channel is " + this.channel);
            InputStream inputStream = null;

            try {
                // inputStream stays null only if open itself throws; once open succeeds, the
                // encrypted asset below is not tried.
                inputStream = context.getAssets().open("sdk.json");
                bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
            } catch (IOException ignored) {}

            // Without a plain sdk.json, fall back to the encrypted config
            if (inputStream == null) {
                try {
                    inputStream = context.getAssets().open("sdkec.json");
                    bytes = new byte[inputStream.available()];
                    inputStream.read(bytes);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If sdkec.json could not be read either, bytes stays null.
                if (bytes != null)
                    bytes = Xxtea.decrypt(bytes, "dGMzPINz87w0Q$1*".getBytes());
            }

            // Reached with null bytes when sdkec.json also failed or decryption returned null.
            if (bytes == null) {
                Logger.error("fail to parse sdk.json");
                success = false;
            } else {
                // Read once before the loop; every language listener created in this pass receives
                // this same value after its own init.
                String language = LanguageHelper.getInstance().getLanguage();
                // The config must be a top-level JSON array; each element describes one SDK with
                // type, name, an optional channel and optional params.
                JSONArray arr = JSON.parseArray(new String(bytes));

                for (int i = 0; i < arr.size(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    // Every entry whose delegate gets created needs a type, because it is split
                    // below without a null check.
                    String type = obj.getString("type");
                    String name = obj.getString("name");

                    boolean perform = true;
                    // An entry is filtered out only when it has a non-null channel that differs
                    // from this.channel. With channel "1001", an entry channel "1002" is skipped,
                    // while an entry with no channel or a null channel applies to every build.
                    if (obj.containsKey("channel")) {
                        String channel = obj.getString("channel");
                        if (channel != null && !channel.equals(this.channel)) {
                            perform = false;
                        }
                    }

                    if (perform) {
                        // Maps the sdk names used in sdk.json to their delegate classes
                        if (SettingsStore.instance == null) {
                            SettingsStore store = new SettingsStore();
                            SettingsStore.instance = store;
                            store.delegateClasses = new HashMap<>();
                            store.delegateClasses.put("ximi_ads_core", "com.velrofen.sdk.XMAdsSdkDelegate");
                            store.delegateClasses.put("ximi_china", "com.velrofen.sdk.XimiChinaSdkDelegate");
                            store.delegateClasses.put("ximi_oversea", "com.velrofen.sdk.XimiOverseaSdkDelegate");
                            store.delegateClasses.put("trackingio", "com.velrofen.sdk.TrackingioSdkDelegate");
                            store.delegateClasses.put("ximi_stat", "com.velrofen.sdk.XMStatSdkDelegate");
                            store.delegateClasses.put("ximi_bug", "com.velrofen.sdk.XMBugSdkDelegate");
                            store.delegateClasses.put("tt_stat", "com.velrofen.sdk.TTStatSdkDelegate");
                            store.delegateClasses.put("taptap_stat", "com.velrofen.sdk.TapTapStatSdkDelegate");
                            store.delegateClasses.put("taptap_bbs", "com.velrofen.sdk.TapTapBBSSdkDelegate");
                            store.delegateClasses.put("ximi_kf", "com.velrofen.ximi.kf.delegate.XimiKfDelegate");
                            store.delegateClasses.put("ximi_product", "com.velrofen.ximi.product.delegate.XimiProductDelegate");
                            store.delegateClasses.put("ximi_update", "com.velrofen.ximi.update.delegate.XimiUpdateDelegate");
                            store.delegateClasses.put("ximi_xy", "com.velrofen.ximi.xy.delegate.XimiXyDelegate");
                            store.delegateClasses.put("ximi_anti", "com.velrofen.ximi.anti.delegate.XimiAntiDelegate");
                            store.delegateClasses.put("ximi_cash", "com.velrofen.ximi.delegate.XMCashDelegate");
                            store.delegateClasses.put("mi", "com.velrofen.sdk.MiSdkDelegate");
                            store.delegateClasses.put("huawei", "com.velrofen.sdk.delegate.HuaweiSdkDelegate");
                            store.delegateClasses.put("vivo", "com.velrofen.sdk.delegate.VivoSdkDelegate");
                            store.delegateClasses.put("oppo", "com.velrofen.sdk.delegate.OppoSdkDelegate");
                            store.delegateClasses.put("bili", "com.velrofen.sdk.delegate.BiliSdkDelegate");
                            store.delegateClasses.put("dy", "com.velrofen.sdk.delegate.DySdkDelegate");
                        }
                        String className = (String) SettingsStore.instance.delegateClasses.get(name);
                        // Logged for every entry that passes the channel filter, even when no
                        // class is found for its name.
                        Logger.debug("Create sdk: " + name);

                        SdkDelegate sdkDelegate = null;
                        // Each delegate class needs a public no-argument constructor. Any
                        // reflective failure is printed, and the entry is then skipped, as is a
                        // name not in the table.
                        try {
                            if (className != null)
                                sdkDelegate = (SdkDelegate) Class.forName(className).getConstructor().newInstance();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (InstantiationException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }

                        if (sdkDelegate != null) {
                            // setName receives the config name, not the class name.
                            sdkDelegate.setName(name);
                            // One delegate can fill several roles: type "ads,stat" makes it both
                            // the ad bridge and a stat listener. Parts are compared exactly, so a
                            // part with surrounding spaces matches nothing and is ignored.
                            String[] types = type.split(",");
                            for (int typeIndex = 0; typeIndex < types.length; typeIndex++) {
                                String part = types[typeIndex];
                                // Each cast throws an uncaught ClassCastException if the class
                                // lacks the role's interface, which aborts init for all remaining
                                // entries.
                                if ("ads".equals(part)) {
                                    // Single-slot roles keep only the last matching entry in array
                                    // order; an earlier delegate for the same role is replaced
                                    // without any teardown call.
                                    AdManager.getInstance().bridge = (AdSdkBridge)sdkDelegate;
                                } else if ("account".equals(part)) {
                                    AccountManager.getInstance().accountSystem = (AccountSystem)sdkDelegate;
                                } else if ("share".equals(part)) {
                                    ShareManager.getInstance().delegate = (ShareDelegate)sdkDelegate;
                                } else if ("product".equals(part)) {
                                    ProductManager.getInstance().delegate = (ProductDelegate)sdkDelegate;
                                } else if ("stat".equals(part)) {
                                    // stat is the only type role that appends, so several stat
                                    // SDKs all receive every report.
                                    StatEventDispatcher.getInstance().listeners.add((StatEventListener)sdkDelegate);
                                } else if ("bug".equals(part)) {
                                    BugManager.getInstance().accountInfo = (BugDelegate)sdkDelegate;
                                } else if ("cash".equals(part)) {
                                    CashManager.getInstance().delegate = (CashDelegate) sdkDelegate;
                                } else if ("bbs".equals(part)) {
                                    BbsManager.getInstance().listener = (BbsListener)sdkDelegate;
                                } else if ("subpackage".equals(part)) {
                                    SubPackageManager.getInstance().delegate = (SubPackageDelegate)sdkDelegate;
                                } else if ("kf".equals(part)) {
                                    KfManager.getInstance().listener = (KfListener)sdkDelegate;
                                } else if ("xy".equals(part)) {
                                    XyManager.getInstance().delegate = (XyDelegate)sdkDelegate;
                                } else if ("update".equals(part)) {
                                    // Uses the same lazy creation as checkUpdate, so both paths
                                    // share one UpdateManager.
                                    UpdateManager manager = UpdateManager.instance;
                                    if (manager == null) {
                                        manager = new UpdateManager();
                                        UpdateManager.instance = manager;
                                    }
                                    manager.delegate = (UpdateDelegate)sdkDelegate;
                                } else if ("anti".equals(part)) {
                                    AntiManager.getInstance().listener = (AntiListener)sdkDelegate;
                                }
                            }

                            // Activity-result and language registration depend on the interfaces
                            // the class implements, not on its type string.
                            if (sdkDelegate instanceof ActivityResultListener) {
                                ActivityResultManager.getInstance().listeners.add((ActivityResultListener)sdkDelegate);
                            }

                            // Added again on every init(); reset() empties this list first.
                            if (sdkDelegate instanceof LanguageListener) {
                                if (LanguageStore.instance == null) {
                                    LanguageStore.instance = new LanguageStore();
                                }
                                LanguageStore.instance.listeners.add((LanguageListener)sdkDelegate);
                            }

                            // params is optional. When present, eight build values from config and
                            // the channel are added as strings, overwriting same-named keys, and
                            // config must then be non-null. For example, useHor true becomes "1",
                            // and zoneID 5 becomes "5".
                            JSONObject param = obj.getJSONObject("params");
                            if (param != null) {
                                // Values are turned into text with string concatenation, so a null
                                // reference field becomes the text null.
                                param.put("appid", "" + config.appId);
                                param.put("appkey", "" + config.appKey);
                                param.put("channel", "" + this.channel);
                                param.put("pkgid", "" + config.packageID);
                                param.put("pkgversion", "" + config.packageVersion);
                                param.put("usehor", config.useHor ? "1" : "0");
                                param.put("useinner", config.useInner ? "1" : "0");
                                param.put("zoneid", "" + config.zoneID);
                            }

                            // Called only after all role assignments, so the delegate is already
                            // set in its managers while its own init runs.
                            sdkDelegate.init(obj);

                            // The language arrives after the delegate's init here, never before
                            // it.
                            if (sdkDelegate instanceof LanguageListener) {
                                ((LanguageListener)sdkDelegate).setLang(language);
                            }
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * Returns false when no xy delegate is registered; isXyCheck does the same.
     */
    public boolean isAgreeXy() {
        XyDelegate delegate = XyManager.getInstance().delegate;
        if (delegate == null) {
            return false;
        }

        return delegate.isAgreeXy();
    }

    /**
     * Decided by DeviceUtil alone, independent of any registered delegate.
     */
    public boolean isInReview() {
        return DeviceUtil.isReviewNeeded();
    }

    public boolean isLogin() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem == null) {
            return false;
        }

        return accountSystem.isLogin();
    }

    public boolean isMute() {
        return this.isMute;
    }

    public boolean isUseHor() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return false;
        }

        return delegate.isUseHor();
    }

    public boolean isUseInner() {
        ProductDelegate delegate = ProductManager.getInstance().delegate;
        if (delegate == null) {
            return false;
        }

        return delegate.isUseInner();
    }

    public boolean isXyCheck() {
        XyDelegate delegate = XyManager.getInstance().delegate;
        if (delegate == null) {
            return false;
        }

        return delegate.isXyCheck();
    }

    /**
     * Posts LoginTask to the account handler and returns true at once, so the value does not
     * reflect whether login happens; logout, switchAccount and showInit work the same way.
     */
    public boolean login() {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.handler.post(new LoginTask(accountManager));
        return true;
    }

    public boolean logout() {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.handler.post(new LogoutTask(accountManager));
        return true;
    }

    /**
     * Forwards to every activity-result listener registered by init, in registration order.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultManager manager = ActivityResultManager.getInstance();
        for (int i = 0; i < manager.listeners.size(); i++) {
            manager.listeners.get(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Forwarded only to the account system; onBackClick and onCardChange likewise do nothing
     * without one.
     */
    public void onAfterLoginSuccess() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.onAfterLoginSuccess();
        }
    }

    public void onApplicationCreate() {}

    public void onBackClick() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.onBackClick();
        }
    }

    public void onCardChange() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.onCardChange();
        }
    }

    /**
     * Calls onDestroy on the account, ad, product, share and sub-package delegates and every stat
     * listener, then clears them. The cash delegate and anti listener are cleared without a
     * callback, while the kf, bbs, bug, xy and update slots and xyInit are left unchanged.
     */
    public void onDestroy() {
        AccountManager accountManager = AccountManager.getInstance();
        AccountSystem accountSystem = accountManager.accountSystem;
        if (accountSystem != null) {
            accountSystem.onDestroy();
            accountManager.accountSystem = null;
        }

        AdManager adManager = AdManager.getInstance();
        AdSdkBridge bridge = adManager.bridge;
        if (bridge != null) {
            bridge.onDestroy();
            adManager.bridge = null;
        }

        CashManager.getInstance().delegate = null;

        ProductManager productManager = ProductManager.getInstance();
        ProductDelegate productDelegate = productManager.delegate;
        if (productDelegate != null) {
            productDelegate.onDestroy();
            productManager.delegate = null;
        }

        ShareManager shareManager = ShareManager.getInstance();
        ShareDelegate shareDelegate = shareManager.delegate;
        if (shareDelegate != null) {
            shareDelegate.onDestroy();
            shareManager.delegate = null;
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onDestroy();
        }
        // Cleared after the loop so each listener is destroyed once and later reports reach no
        // listener until init runs again.
        dispatcher.listeners.clear();

        SubPackageManager subPackageManager = SubPackageManager.getInstance();
        SubPackageDelegate subPackageDelegate = subPackageManager.delegate;
        if (subPackageDelegate != null) {
            subPackageDelegate.onDestroy();
            subPackageManager.delegate = null;
        }

        AntiManager.getInstance().listener = null;
    }

    /**
     * requireZoneId runs before the listeners are called, as in each report method here that loops
     * over listeners.
     */
    public void onOpen() {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            dispatcher.listeners.get(i).onOpen();
        }
    }

    /**
     * Pause, resume and stop reach the same seven role kinds in the same order: account, ads,
     * cash, product, share, each stat listener, then sub-package.
     */
    public void onPause() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.onPause();
        }

        AdSdkBridge bridge = AdManager.getInstance().bridge;
        if (bridge != null) {
            bridge.onPause();
        }

        CashDelegate cashDelegate = CashManager.getInstance().delegate;
        if (cashDelegate != null) {
            cashDelegate.onPause();
        }

        ProductDelegate productDelegate = ProductManager.getInstance().delegate;
        if (productDelegate != null) {
            productDelegate.onPause();
        }

        ShareDelegate shareDelegate = ShareManager.getInstance().delegate;
        if (shareDelegate != null) {
            shareDelegate.onPause();
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onPause();
        }

        SubPackageDelegate subPackageDelegate = SubPackageManager.getInstance().delegate;
        if (subPackageDelegate != null) {
            subPackageDelegate.onPause();
        }
    }

    /**
     * Only the sub-package delegate hears about permission results, and none of the request code,
     * permissions or results are passed on.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SubPackageDelegate subPackageDelegate = SubPackageManager.getInstance().delegate;
        if (subPackageDelegate != null) {
            subPackageDelegate.onPermissionsResult();
        }
    }

    public void onResume() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.onResume();
        }

        AdSdkBridge bridge = AdManager.getInstance().bridge;
        if (bridge != null) {
            bridge.onResume();
        }

        CashDelegate cashDelegate = CashManager.getInstance().delegate;
        if (cashDelegate != null) {
            cashDelegate.onResume();
        }

        ProductDelegate productDelegate = ProductManager.getInstance().delegate;
        if (productDelegate != null) {
            productDelegate.onResume();
        }

        ShareDelegate shareDelegate = ShareManager.getInstance().delegate;
        if (shareDelegate != null) {
            shareDelegate.onResume();
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onResume();
        }

        SubPackageDelegate subPackageDelegate = SubPackageManager.getInstance().delegate;
        if (subPackageDelegate != null) {
            subPackageDelegate.onResume();
        }
    }

    public void onStop() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.onStop();
        }

        AdSdkBridge bridge = AdManager.getInstance().bridge;
        if (bridge != null) {
            bridge.onStop();
        }

        CashDelegate cashDelegate = CashManager.getInstance().delegate;
        if (cashDelegate != null) {
            cashDelegate.onStop();
        }

        ProductDelegate productDelegate = ProductManager.getInstance().delegate;
        if (productDelegate != null) {
            productDelegate.onStop();
        }

        ShareDelegate shareDelegate = ShareManager.getInstance().delegate;
        if (shareDelegate != null) {
            shareDelegate.onStop();
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onStop();
        }

        SubPackageDelegate subPackageDelegate = SubPackageManager.getInstance().delegate;
        if (subPackageDelegate != null) {
            subPackageDelegate.onStop();
        }
    }

    /**
     * The video events go through dispatcher helper methods rather than the per-listener loop the
     * report methods use.
     */
    public void onVideoClick(String adPlatform) {
        StatEventDispatcher.getInstance().dispatchVideoClick(adPlatform);
    }

    public void onVideoRequest(String adPlatform) {
        StatEventDispatcher.getInstance().dispatchVideoRequest(adPlatform);
    }

    public void onVideoShow(String adPlatform) {
        StatEventDispatcher.getInstance().dispatchVideoShow(adPlatform);
    }

    /**
     * Posted without checking for an anti listener, unlike the synchronous anti getters, which
     * fall back when it is missing; the four showCantCashTip methods behave the same way.
     */
    public void openAccountCardActivity() {
        AntiManager manager = AntiManager.getInstance();
        manager.getActivity().runOnUiThread(new OpenAccountCardRunnable(manager));
    }

    /**
     * Dropped when no cash delegate is registered, so items must be registered after init has
     * created it.
     */
    public void registerIapItem(Integer iapID, String description, Integer listIndex, String currencyRegion, String currency, String regionPrice, String name, Integer count, Integer price) {
        CashDelegate delegate = CashManager.getInstance().delegate;
        if (delegate != null) {
            delegate.registerIapItem(iapID, description, listIndex, currencyRegion, currency, regionPrice, name, count, price);
        }
    }

    /**
     * Like every report loop here, listeners are called in registration order, which is the config
     * array order.
     */
    public void reportAdsEvent(String adPosition, String status, int value) {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            dispatcher.listeners.get(i).onStatAdsEvent(adPosition, status, value);
        }
    }

    public void reportBuyItem(int iapID, int count, int price) {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onStatBuyItem(iapID, count, price);
        }
    }

    /**
     * Stat listeners get only reason and description. cheatType goes only to the account system,
     * together with the zone from getZoneID, which is -1 without a product delegate; for example,
     * this calls onUserCheat(-1, 3, reason, description).
     */
    public void reportCheat(Integer cheatType, String reason, String description) {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onReportCheat(reason, description);
        }

        AccountManager accountManager = AccountManager.getInstance();
        Integer zoneID = this.getZoneID();
        AccountSystem accountSystem = accountManager.accountSystem;
        if (accountSystem != null) {
            accountSystem.onUserCheat(zoneID, cheatType, reason, description);
        }
    }

    /**
     * Error reports go only to the bug role, never to the stat listeners.
     */
    public void reportError(String file, String line, String msg, String stack) {
        BugDelegate accountInfo = BugManager.getInstance().accountInfo;
        if (accountInfo != null) {
            accountInfo.reportError(file, line, msg, stack);
        }
    }

    /**
     * With no stat listeners registered, only requireZoneId runs and the event goes nowhere.
     */
    public void reportEvent(String eventType, String status, int value) {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onStatEvent(eventType, status, value);
        }
    }

    public void reportFunnel(String funnelID, String eventID, String extra, int level) {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onStatFunnel(funnelID, eventID, extra, level);
        }
    }

    public void reportGameTime(int time) {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onStatGameTime(time);
        }
    }

    public void reportLogin(String openID) {
        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        dispatcher.requireZoneId();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onStatLogin(openID);
        }
    }

    public void reportRegister(String openID) {
        StatEventDispatcher.getInstance().dispatchStatRegister(openID);
    }

    /**
     * Tears down the roles and re-runs init with the stored context and config so a fresh config
     * pass can register new delegates, discarding its return value. xyInit is cleared first so
     * _onXYAgree can notify the new delegates, but onXYAgree itself is not called again here.
     */
    public void reset() {
        this.xyInit = false;

        AccountManager accountManager = AccountManager.getInstance();
        AccountSystem accountSystem = accountManager.accountSystem;
        if (accountSystem != null) {
            accountSystem.reset();
            accountManager.accountSystem = null;
        }

        AdManager adManager = AdManager.getInstance();
        AdSdkBridge bridge = adManager.bridge;
        if (bridge != null) {
            bridge.reset();
            // Queued for the UI thread with an empty position; it is posted before the bridge
            // field is set to null below.
            adManager.getActivity().runOnUiThread(new BannerHideTask(adManager, ""));
            adManager.bridge = null;
        }

        CashManager cashManager = CashManager.getInstance();
        CashDelegate cashDelegate = cashManager.delegate;
        if (cashDelegate != null) {
            cashDelegate.reset();
            cashManager.delegate = null;
        }

        ProductManager productManager = ProductManager.getInstance();
        ProductDelegate productDelegate = productManager.delegate;
        if (productDelegate != null) {
            productDelegate.reset();
            productManager.delegate = null;
        }

        ShareManager shareManager = ShareManager.getInstance();
        ShareDelegate shareDelegate = shareManager.delegate;
        if (shareDelegate != null) {
            shareDelegate.reset();
            shareManager.delegate = null;
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.reset();
        }
        // As in onDestroy, each listener is reset once before the list is emptied.
        dispatcher.listeners.clear();

        SubPackageManager subPackageManager = SubPackageManager.getInstance();
        SubPackageDelegate subPackageDelegate = subPackageManager.delegate;
        if (subPackageDelegate != null) {
            subPackageDelegate.reset();
            subPackageManager.delegate = null;
        }

        KfManager kfManager = KfManager.getInstance();
        KfListener kfListener = kfManager.listener;
        if (kfListener != null) {
            kfListener.reset();
        }
        // Cleared even when no kf listener was set.
        kfManager.listener = null;

        // Cleared so init() does not register result or language listeners twice.
        ActivityResultManager.getInstance().listeners.clear();
        if (LanguageStore.instance != null) {
            LanguageStore.instance.listeners.clear();
        }

        // Calls init on the singleton rather than on this, which is the same object whenever reset
        // is reached through getInstance.
        SdkManager.getInstance().init(context, config);
    }

    public void setAge(int age) {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener != null) {
            listener.setAge(age);
        }
    }

    /**
     * Stored statically; within this class, only getApplication reads it.
     */
    public void setApplication(Application app) {
        application = app;
    }

    public void setCard(String cardInfo) {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener != null) {
            listener.setCard(cardInfo);
        }
    }

    /**
     * Updates the field and passes the new value to kf, ads, bug, cash, each stat listener,
     * account and product; the bbs listener only gets onChannelChange without the value. The
     * channel in PrefsStore and in params already given to delegates keeps the old value.
     */
    public void setChannel(String channelId) {
        this.channel = channelId;

        KfListener kfListener = KfManager.getInstance().listener;
        if (kfListener != null) {
            kfListener.setChannel(channelId);
        }

        AdSdkBridge adSdkBridge = AdManager.getInstance().bridge;
        if (adSdkBridge != null) {
            adSdkBridge.setChannel(channelId);
        }

        BbsManager sdkHolder = BbsManager.getInstance();
        BbsListener agreementListener = sdkHolder.listener;
        if (agreementListener != null) {
            agreementListener.onChannelChange();
        }

        BugDelegate accountInfo = BugManager.getInstance().accountInfo;
        if (accountInfo != null) {
            accountInfo.setChannel(channelId);
        }

        CashDelegate accountDelegate = CashManager.getInstance().delegate;
        if (accountDelegate != null) {
            accountDelegate.setChannel(channelId);
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.setChannel(channelId);
        }

        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.setChannel(channelId);
        }

        ProductDelegate productDelegate = ProductManager.getInstance().delegate;
        if (productDelegate != null) {
            productDelegate.setChannel(channelId);
        }
    }

    /**
     * Only replaces the stored config; delegates created earlier keep params built from the old
     * one until reset re-runs init.
     */
    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setGameData(String key, String value) {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.setGameData(key, value);
        }
    }

    /**
     * Only records the flag read by isMute; no delegate is told.
     */
    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
    }

    /**
     * A null code is ignored entirely; otherwise the code is saved under the key lang and pushed
     * to every registered language listener in order.
     */
    public void setLang(String langCode) {
        LanguageHelper helper = LanguageHelper.getInstance();
        if (langCode != null) {
            PrefsStore.getInstance().put("lang", langCode);
            // Created lazily, matching init, so this works even before any language listener
            // exists.
            if (LanguageStore.instance == null) {
                LanguageStore.instance = new LanguageStore();
            }
            LanguageStore store = LanguageStore.instance;
            for (int i = 0; i < store.listeners.size(); i++) {
                store.listeners.get(i).setLang(langCode);
            }
        }
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setRealName(String realName) {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener != null) {
            listener.setRealName(realName);
        }
    }

    public void setStartServerTick(long serverTime) {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener != null) {
            listener.setStartServerTick(serverTime);
        }
    }

    public void setUpdateType(int updateType) {
        ProductDelegate productDelegate = ProductManager.getInstance().delegate;
        if (productDelegate != null) {
            productDelegate.setUpdateType(updateType);
        }
    }

    public void setXyCheck(boolean test) {
        XyDelegate xyDelegate = XyManager.getInstance().delegate;
        if (xyDelegate != null) {
            xyDelegate.setXyCheck(test);
        }
    }

    /**
     * Changes the zone only inside the product delegate, where getZoneID reads it back; without a
     * delegate the value is dropped and getZoneID keeps returning -1.
     */
    public void setZoneID(int zoneId) {
        ProductDelegate productDelegate = ProductManager.getInstance().delegate;
        if (productDelegate != null) {
            productDelegate.setZoneID(zoneId);
        }
    }

    /**
     * Share calls are posted to the UI thread without checking for a share delegate.
     */
    public void shareIcon(String callback, String title, String desc, String url, String channel) {
        ShareManager manager = ShareManager.getInstance();
        manager.getActivity().runOnUiThread(new ShareIconTask(manager, callback, title, desc, url, channel));
    }

    public void shareImg(String imgUrl, String callback) {
        ShareManager manager = ShareManager.getInstance();
        manager.getActivity().runOnUiThread(new ShareImgTask(manager, imgUrl, callback));
    }

    /**
     * showAgreement, showPrivacy and showXy post their tasks only when an xy delegate is
     * registered; otherwise the call does nothing.
     */
    public void showAgreement() {
        XyManager manager = XyManager.getInstance();
        if (manager.delegate != null) {
            manager.getActivity().runOnUiThread(new ShowAgreementTask(manager));
        }
    }

    public void showBBS() {
        BbsManager holder = BbsManager.getInstance();
        holder.getActivity().runOnUiThread(new BbsShowTask(holder));
    }

    public boolean showBannerAds(String adPosition) {
        AdManager manager = AdManager.getInstance();
        manager.getActivity().runOnUiThread(new BannerShowTask(manager, adPosition));
        return true;
    }

    public void showCantCashTip() {
        AntiManager manager = AntiManager.getInstance();
        manager.getActivity().runOnUiThread(new ShowCantCashTipRunnable(manager));
    }

    public void showCantCashTipHard() {
        AntiManager manager = AntiManager.getInstance();
        manager.getActivity().runOnUiThread(new ShowCantCashTipHardRunnable(manager));
    }

    public void showCantCashTipWithCount() {
        AntiManager manager = AntiManager.getInstance();
        manager.getActivity().runOnUiThread(new ShowCantCashTipWithCountRunnable(manager));
    }

    public void showCantCashTipWithMonthCash(int count) {
        AntiManager manager = AntiManager.getInstance();
        manager.getActivity().runOnUiThread(new ShowCantCashTipWithMonthCashRunnable(manager, count));
    }

    /**
     * Returns true whether or not a kf listener exists to show the FAQ; showKf does the same.
     */
    public boolean showFaq(String key) {
        KfManager manager = KfManager.getInstance();
        if (manager.listener != null) {
            manager.getActivity().runOnUiThread(new FaqShowTask(manager, key));
        }
        return true;
    }

    public boolean showInit() {
        AccountManager manager = AccountManager.getInstance();
        manager.handler.post(new ShowInitTask(manager));
        return true;
    }

    public boolean showKf() {
        KfManager manager = KfManager.getInstance();
        if (manager.listener != null) {
            manager.getActivity().runOnUiThread(new KfShowTask(manager));
        }
        return true;
    }

    public void showPrivacy() {
        XyManager manager = XyManager.getInstance();
        if (manager.delegate != null) {
            manager.getActivity().runOnUiThread(new ShowPrivacyTask(manager));
        }
    }

    public void showProductInit() {
        ProductDelegate productDelegate = ProductManager.getInstance().delegate;
        if (productDelegate != null) {
            productDelegate.showProductInit();
        }
    }

    /**
     * Returns true as soon as the task is posted; adPosition and channel go to the task unchanged.
     */
    public boolean showRewardedVideo(String adPosition, String channel) {
        AdManager manager = AdManager.getInstance();
        manager.getActivity().runOnUiThread(new RewardedVideoTask(manager, adPosition, channel));
        return true;
    }

    public void showXy() {
        XyManager manager = XyManager.getInstance();
        if (manager.delegate != null) {
            manager.getActivity().runOnUiThread(new ShowXyTask(manager));
        }
    }

    public void startCheckAnti() {
        AntiListener listener = AntiManager.getInstance().listener;
        if (listener != null) {
            listener.startCheck();
        }
    }

    public boolean switchAccount() {
        AccountManager accountManager = AccountManager.getInstance();
        accountManager.handler.post(new SwitchAccountTask(accountManager));
        return true;
    }

    public void uploadGameData() {
        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.uploadGameData();
        }
    }

    /**
     * Obtains device identifiers and then makes sure _onXYAgree runs. When JLibrary.InitEntry
     * fails with an exception or a missing class, the DeviceUtil fallback ID is stored, oaid is
     * emptied and delegates are notified at once.
     */
    public void onXYAgree() {
        try {
            JLibrary.InitEntry(this.context);
        }
        catch (Exception e) {
            e.printStackTrace();
            this.deviceID = DeviceUtil.getDeviceId2();
            this.oaid = "";
            this._onXYAgree();
            return;
        }
        catch (NoClassDefFoundError e2) {
            e2.printStackTrace();
            this.deviceID = DeviceUtil.getDeviceId2();
            this.oaid = "";
            this._onXYAgree();
            return;
        }

        // started records whether InitSdk returned. If it threw, _onXYAgree already ran in the
        // catch and neither branch below is taken; unlike the InitEntry failure, deviceID and oaid
        // stay unchanged on that path.
        boolean started = false;
        int code = -1;
        try {
            code = MdidSdkHelper.InitSdk(this.context, true, new IdentifierCallback());
            started = true;
        }
        catch (Exception e) {
            e.printStackTrace();
            this._onXYAgree();
        }

        if (started) {
            // These two return codes trigger _onXYAgree right away without waiting for
            // IdentifierCallback; any other code waits for the callback or the timer.
            if (code == 1008612 || code == 1008615) {
                this._onXYAgree();
            } else {
                // Runs _onXYAgree after a delay unless the identifier callback already did
                Timer timer = new Timer();
                // The first run comes after 1500 ms, and the 100000 ms period never matters
                // because the task cancels its own timer on that first run. If IdentifierCallback
                // fired earlier, say at 300 ms, this run finds xyInit true and only cancels.
                timer.schedule(new TimerTask()
                {
                    @Override
                    public final void run()
                    {
                        SdkManager.this._onXYAgree();
                        timer.cancel();
                    }
                }, 1500L, 100000L);
            }
        }
    }

    /**
     * The first call per init cycle notifies kf, ads, bbs, bug, cash, each stat listener and then
     * the account system, in that order; later calls return at once. The flag is set before any
     * delegate is called, so a delegate that triggers this again does not recurse.
     */
    public void _onXYAgree() {
        if (this.xyInit)
            return;

        this.xyInit = true;

        KfListener kfListener = KfManager.getInstance().listener;
        if (kfListener != null) {
            kfListener.onXYAgree();
        }

        AdSdkBridge adSdkBridge = AdManager.getInstance().bridge;
        if (adSdkBridge != null) {
            adSdkBridge.onXYAgree();
        }

        BbsManager sdkHolder = BbsManager.getInstance();
        BbsListener agreementListener = sdkHolder.listener;
        if (agreementListener != null) {
            agreementListener.onXYAgree();
        }

        BugDelegate accountInfo = BugManager.getInstance().accountInfo;
        if (accountInfo != null) {
            accountInfo.onXYAgree();
        }

        CashDelegate accountDelegate = CashManager.getInstance().delegate;
        if (accountDelegate != null) {
            accountDelegate.onXYAgree();
        }

        StatEventDispatcher dispatcher = StatEventDispatcher.getInstance();
        for (int i = 0; i < dispatcher.listeners.size(); i++) {
            StatEventListener listener = dispatcher.listeners.get(i);
            listener.onXYAgree();
        }

        AccountSystem accountSystem = AccountManager.getInstance().accountSystem;
        if (accountSystem != null) {
            accountSystem.onXYAgree();
        }
    }
}
