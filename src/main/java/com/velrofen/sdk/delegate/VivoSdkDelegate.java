/*
 * Connects the game's SDK layer to the vivo union SDK for init, accounts, role reporting and
 * in-app purchases, and keeps config and session state in static fields. init(json) reads the
 * config and registers this object as IapManager's listener. showInit then goes through doInit,
 * which hands an SdkConfig to SdkManager, and initVivo starts the vivo SDK, registers the
 * missed-order handler and AccountCallback, and sets mIsInit so that login can proceed. A purchase
 * goes through registerIapItem, buyIap's server verify request, BuyVerifyCallback's payment, and
 * back through onIapSuccess, onIapCancel or onIapFail to SdkCallback.
 */
package com.velrofen.sdk.delegate;

import app.account.LoginHelper;
import app.account.LogoutCallback;
import account2.AccountSystem;
import bridge.CashDelegate;
import app.sdk.DialogUtil;
import app.sdk.SdkUtil;
import app.util.DeviceUtil;
import elnelix.VerifyInfo;
import lifecycle.ActivityResultListener;
import listener.IapListener;
import listener.InitListener;
import app.ads.Label;
import iap.payment.IapManager;
import iap.payment.VerifyListLoader;
import purchase.BuyIapCallback;
import pay.FailCallback;
import pay.PayCancelCallback;
import pay.PaySuccessCallback;
import app.account.VivoLoginTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;

import com.alibaba.fastjson.JSONObject;
import com.velrofen.sdk.SdkConfig;
import com.velrofen.sdk.SdkDelegate;
import com.velrofen.sdk.SdkManager;
import com.velrofen.sdk.callback.SdkCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vivo平台逻辑桥接类
 */
public class VivoSdkDelegate extends SdkDelegate implements IapListener, AccountSystem, CashDelegate, ActivityResultListener {
    private Map<String, Object> mParams = new HashMap<>();
    public static String mChannel;
    /**
     * Config values are copied in by init; mAppID and mPkgID must parse as ints for doInit.
     */
    public static String mAppID;
    public static String mAppKey;
    public static String mPkgID;
    public static String mPkgVersion;
    public static String mUseHor;
    public static boolean mUseInner;
    public static long mUserID;
    public static String mUserID32;
    public static String mUserSecret;
    public static String mOpenID;
    public static String mVivoAppID;
    public static boolean mIsLogin;
    /**
     * Only initVivo sets this, after registering its callbacks; login returns false until then,
     * and initVivo returns early once it is set.
     */
    public static boolean mIsInit;
    public static boolean mIsSwitch;
    /**
     * Makes onXYAgree run SdkManager.onOpen at most once.
     */
    public static boolean mAgreeDone;
    /**
     * Role data collected by setGameData and read by uploadGameData.
     */
    public static Map<String, String> mGameDatas;
    public static final String tag = "PGEGSDK_vivo";

    private static final int SIGN_IN_INTENT = 3000;
    public static final int START_RESOLUTION_REQUEST_CODE = 6666;

    public static BuyIapCallback buyIapCallback;
    /**
     * No-op callback instances that this class and BuyVerifyCallback pass into IapManager's
     * failure, cancel and success notifications.
     */
    public static FailCallback failCallback;
    public static PayCancelCallback cancelCallback;
    public static PaySuccessCallback successCallback;

    static {
        // Empty defaults, so these getters return empty strings rather than null before any login.
        mUserID32 = "";
        mUserSecret = "";
        mOpenID = "";
        mVivoAppID = "";
        mGameDatas = new HashMap<>();
        buyIapCallback = new BuyIapCallback() {};
        failCallback = new FailCallback() {};
        cancelCallback = new PayCancelCallback() {};
        successCallback = new PaySuccessCallback() {};
    }

    @Override
    public boolean init(JSONObject jsonObj) {
        // With fastjson, a missing params object gives null and the next line throws; missing keys
        // leave the fields null.
        JSONObject params = jsonObj.getJSONObject("params");
        mAppID = params.getString("appid");
        mAppKey = params.getString("appkey");
        mPkgID = params.getString("pkgid");
        mPkgVersion = params.getString("pkgversion");
        mUseHor = params.getString("usehor");
        mChannel = params.getString("channel");
        // Only the exact string "1" turns inner mode on; null or any other value means false.
        mUseInner = "1".equals(params.getString("useinner"));
        mVivoAppID = params.getString("vivo_app_id");
        // Registers this delegate as the IapListener whose onIapSuccess, onIapCancel and onIapFail
        // are implemented below.
        IapManager.getInstance().listener = this;
        return true;
    }

    @Override
    public boolean showInit() {
        doInit();
        return true;
    }

    @Override
    public void onXYAgree() {
        if (mAgreeDone) return;
        mAgreeDone = true;
        SdkManager.getInstance().onOpen();
    }

    @Override
    public boolean login() {
        // Login is refused until initVivo has finished.
        if(!mIsInit)
        {
            return false;
        }
        Activity activity = SdkManager.getInstance().getActivity();
        // During an account switch the loading dialog is not shown again.
        if(!mIsSwitch) {
            DialogUtil.showLoadingDialog();
        }
        VivoUnionSDK.login(activity);
        return true;
    }

    @Override
    public boolean switchAccount() {
        if(!mIsLogin)
        {
            return false;
        }

        // Switching does not call the vivo login directly; it sends a logout request for the
        // current uid to the account server, and LogoutCallback handles the reply.
        DialogUtil.showLoadingDialog();
        LogoutCallback callback = new LogoutCallback();
        DialogUtil.showLoadingDialog();
        HashMap params = new HashMap();
        params.put("m", "logout");
        params.put("uid", SdkManager.getInstance().getUserID());
        String url = SdkUtil.getAccountBaseUrl() + "/login/login.do";
        Activity activity = SdkManager.getInstance().getActivity();
        if(activity != null) {
            activity.runOnUiThread(new VivoLoginTask("logout", callback, params, url));
        }
        return true;
    }

    @Override
    public boolean logout() {
        if(!mIsLogin)
        {
            return false;
        }

        // Unlike switchAccount, this clears the session locally through LoginHelper and makes no
        // server request.
        DialogUtil.showLoadingDialog();
        LoginHelper.logout();
        return true;
    }

    @Override
    public void exitGame() {
        Activity activity = SdkManager.getInstance().getActivity();
        // Exit and the back button both open the vivo exit dialog; only its confirm button ends
        // the process.
        VivoUnionSDK.exit(activity, new ExitConfirmCallback());
    }

    @Override
    public void onBackClick() {
        Activity activity = SdkManager.getInstance().getActivity();
        VivoUnionSDK.exit(activity, new ExitConfirmCallback());
    }

    @Override
    public void uploadGameData() {
        String roleID = mGameDatas.get("role_id");
        String roleLevel = mGameDatas.get("role_level");
        String roleName = mGameDatas.get("role_name");
        String roleServerID = mGameDatas.get("sub_zone_id");
        String roleServerName = mGameDatas.get("sub_zone_name");
        // Each missing role value becomes an empty string, so the report always carries five
        // non-null fields.
        if(roleID == null) roleID = "";
        if(roleLevel == null) roleLevel = "";
        if(roleName == null) roleName = "";
        if(roleServerID == null) roleServerID = "";
        if(roleServerName == null) roleServerName = "";

        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(roleID, roleLevel, roleName, roleServerID, roleServerName));
    }

    @Override
    public void setGameData(String key, String value) {
        // A repeated key overwrites the earlier value; uploadGameData reads keys such as role_id
        // and sub_zone_id.
        mGameDatas.put(key, value);
    }

    @Override
    public void setChannel(String channel) {
    }

    @Override
    public void registerIapItem(Integer itemId, String productName, Integer itemType, String productDesc, String productId, String sign, String currency, Integer paySdkId, Integer productPrice) {
        IapManager iapManager = IapManager.getInstance();
        // An item is registered once per item id; later calls for a registered item change
        // nothing, even when they carry new product data.
        if (iapManager.findOrder(itemId) == null) {
            VerifyInfo info = new VerifyInfo();
            // VerifyInfo fields are reused: retryCount holds the item id, orderId the product
            // name, receipt the description, and sign the signature.
            info.retryCount = itemId;
            info.orderId = productName;
            info.receipt = productDesc;
            info.sign = sign;
            iapManager.orders.add(info);
            // doneOrders keeps each product name only once.
            if (!iapManager.doneOrders.contains(productName)) {
                iapManager.doneOrders.add(productName);
            }
        }
    }

    @Override
    public void buyIap(Integer itemId, Integer zoneId, Integer subZoneId, String roleName, final int acId, String data) {
        //查询商品
        VerifyInfo order = IapManager.getInstance().findOrder(itemId);
        // An item that was never passed to registerIapItem fails at once, with no server call.
        if (order == null) {
            IapManager.getInstance().notifyFailure(itemId, new Label("商品尚未注册(ID:" + itemId + ")！"), failCallback);
            return;
        }
        HashMap map = new HashMap();
        map.put("open_id", mOpenID);
        DialogUtil.showLoadingDialog();
        BuyVerifyCallback callback = new BuyVerifyCallback(itemId);
        DialogUtil.showLoadingDialog();
        HashMap params = new HashMap();
        params.put("m", "verify");
        // Pay type 8 matches the value BuyVerifyCallback passes to notifySuccess.
        params.put("pay_type", 8);
        params.put("item_id", itemId);
        params.put("zone_id", zoneId);
        params.put("sub_zone_id", subZoneId);
        params.put("role_name", roleName);
        params.put("device_id", DeviceUtil.getDeviceId2());
        params.put("channel", SdkManager.getInstance().getChannel());
        params.put("package_id", SdkManager.getInstance().getPackageID());
        params.put("uid", SdkManager.getInstance().getUserID());
        params.put("age", SdkManager.getInstance().getAge());
        params.put("has_card", SdkManager.getInstance().hasCard() ? "1" : "0");
        params.put("ac_id", acId);
        params.put("data", data);
        params.put("idfa", "");
        params.put("imei", DeviceUtil.getPhoneImei());
        params.put("android_id",
                Settings.Secure.getString(SdkManager.getInstance().getContext().getContentResolver(), "android_id"));
        params.put("oaid", SdkManager.getInstance().getDeviceID());
        params.put("mac", "");
        params.put("device_type", Build.BRAND);
        // beforeBuyIap runs after most params are built, and device_id is then put again with
        // whatever getDeviceId2 returns at that point.
        SdkManager.getInstance().beforeBuyIap();
        params.put("device_id", DeviceUtil.getDeviceId2());
        // open_id is merged in last from map and overrides any earlier open_id entry.
        params.putAll(map);
        // In inner mode the request goes over plain HTTP to the server host on port 20017;
        // otherwise the fixed HTTPS cash endpoint is used.
        String url = (SdkManager.getInstance().isUseInner() ? "http://" + net.jalvovia.HttpClient.getServerHost() + ":20017" : "https://cash.api.studio.example")
                + "/cash/game_cash.do";
        Activity activity = SdkManager.getInstance().getActivity();
        if (activity != null) {
            activity.runOnUiThread(new VivoLoginTask("verify", callback, params, url));
        }
    }

    @Override
    public void checkIaps() {
        // VerifyListLoader runs on the UI thread; getActivity must not return null here.
        SdkManager.getInstance().getActivity().runOnUiThread(new VerifyListLoader());
    }

    @Override
    public void onIapSuccess(String transactionId, String productName, String orderId, int productPrice, String currency, String productDesc, float exchangeRate, float paySdkPrice) {
        SdkCallback.reportPay(transactionId, productName, orderId, productPrice, currency, productDesc, exchangeRate, paySdkPrice);
    }

    @Override
    public void onIapCancel(String orderId) {
        SdkCallback.handleIapCancel(orderId);
    }

    @Override
    public void onIapFail(String orderId, Label label) {
        // The label is dropped; only the order id reaches SdkCallback.
        SdkCallback.handleIapFail(orderId);
    }

    @Override
    public boolean isLogin() {
        return mIsLogin;
    }

    @Override
    public String getAccountSystemName() {
        return "xm";
    }

    @Override
    public long getUserID() {
        return mUserID;
    }

    @Override
    public String getUserID32() {
        return mUserID32;
    }

    @Override
    public String getUserSecret() {
        return mUserSecret;
    }

    @Override
    public String getUserAvatar() {
        return "";
    }

    @Override
    public boolean checkIsTryAccount(boolean refresh) {
        return false;
    }

    @Override
    public void closeAccount() {
    }

    @Override
    public void onAfterLoginSuccess() {

    }

    @Override
    public void checkUserState(Integer state) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void onCardChange() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onUserCheat(Integer zoneID, Integer cheatType, String reason, String description) {

    }

    public void onDispatchTouchEvent(MotionEvent ev) {

    }

    public void doInit() {
        // parseInt throws NumberFormatException if mAppID or mPkgID is null or not numeric, so
        // init must run first with numeric values.
        int appID = Integer.parseInt(mAppID);
        int pkgID = Integer.parseInt(mPkgID);

        SdkConfig config = new SdkConfig();
        config.appId = appID;
        config.appKey = mAppKey;
        config.packageID = pkgID;
        config.packageVersion = mPkgVersion;
        config.useInner = mUseInner;
        config.initListener = new VivoInitCallback(this);

        config.accountListener = new AccountListenerImpl();

        config.shareListener = new ShareListenerImpl();

        SdkManager.getInstance().setConfig(config);
        // showProductInit runs after setConfig, so it works with the config that carries these
        // listeners.
        SdkManager.getInstance().showProductInit();
    }

    /**
     * The init listener the product and update steps hand back once init may go on to the vivo SDK.
     */
    public static final class VivoInitCallback implements InitListener {
        public final VivoSdkDelegate delegate;

        public VivoInitCallback(VivoSdkDelegate delegate) {
            this.delegate = delegate;
        }
    }

    /**
     * Logging helpers under the PGEGSDK_vivo tag; BuyVerifyCallback and the missed-order handler
     * use i.
     */
    public static void d(String msg)
    {
        Log.d(tag, msg);
    }

    public static void i(String msg)
    {
        Log.i(tag, msg);
    }

    public static void e(String msg)
    {
        Log.e(tag, msg);
    }

    public void initVivo() {
        // Calls after a completed init do nothing.
        if(mIsInit) return;
        // keepShowing is raised before the dialog is shown, and AccountCallback clears it on login
        // or logout.
        DialogUtil.keepShowing = true;
        DialogUtil.showLoadingDialog();
        final Activity activity = SdkManager.getInstance().getActivity();
        VivoConfigInfo configInfo = new VivoConfigInfo();
        // Privacy consent is passed to the SDK as already given.
        configInfo.setPassPrivacy(true);
        // 初始化SDK
        VivoUnionSDK.initSdk(activity, mVivoAppID, false, configInfo);
        // Orders delivered to this handler are logged and passed to checkOrder.
        VivoUnionSDK.registerMissOrderEventHandler(activity, new MissOrderEventHandler() {
            @Override
            public void process(List<OrderResultInfo> orderResultInfos) {
                i("registerOrderResultEventHandler: orderResultInfos = " + orderResultInfos);
                checkOrder(orderResultInfos);
            }
        });
        VivoUnionSDK.registerAccountCallback(activity, new AccountCallback());
        // mIsInit is set only after the SDK init and both registrations, so login cannot start
        // before AccountCallback is in place.
        mIsInit = true;
    }

    public void checkOrder(List<OrderResultInfo> orderResultInfos) {
        // A null or empty list is ignored.
        if (orderResultInfos == null || orderResultInfos.isEmpty()){
            return;
        }
        for (int i = 0; i < orderResultInfos.size(); i++){
            String transNo = orderResultInfos.get(i).getTransNo();
            List<String> transNoList = new ArrayList<>();
            transNoList.add(transNo);
            // Each transaction is reported on its own one-element list, the same way a successful
            // payment is reported.
            VivoUnionSDK.reportOrderComplete(transNoList, false);

            // A cache verify runs once per order with the same flags; for example, three orders
            // give three reports and three verify calls.
            IapManager.getInstance().verifyCache.verify(false, false);
        }
    }
}
