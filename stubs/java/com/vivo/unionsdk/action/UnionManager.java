package com.vivo.unionsdk.action;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.TextUtils;

import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.account.LoginUser;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.report.ReportHelper;
import com.vivo.unionsdk.utils.ChannelLog;
import com.vivo.unionsdk.utils.MiitHelper;

import apkinfo.ZipInfo;
import channel.ChannelInfoRequest;
import channel.ZipFileReader;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the vivo union SDK's manager (not vivo's code). It runs the repo's own action tasks
 * and WebManager, and plays the parts that belong to vivo's apps and servers: sign-in issues a
 * vivo account kept for this device (a fresh token at each sign-in), exit asks with a dialog, and
 * pay answers unpaid (-1) unless a test set the next answer with VivoUnionSDK.setNextPayResult; a
 * paid answer is first posted to the order's notify URL, as vivo's pay server does.
 */
public class UnionManager {
    private static UnionManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Capabilities capabilities = new Capabilities();
    private Context context;
    private boolean initialized;
    private boolean loggingIn;
    private FillRealNameCallback realNameCallback;
    private VibrateStatusCallback vibrateCallback;
    private VivoCommunityCallback communityCallback;
    private HashMap<String, HashSet<VivoAccountCallback>> callbackMap;
    private MissOrderEventHandler missOrderHandler;
    private int orderCount;

    /** Paid orders not yet reported complete; handed to the missed-order handler. */
    public final List<OrderResultInfo> unfinishedOrders = new ArrayList<>();
    /** Transaction numbers the game reported complete. */
    public final List<String> completedOrders = new ArrayList<>();
    public boolean cancelNextLogin;
    public int nextPayResult = -1;

    public static synchronized UnionManager getInstance() {
        if (instance == null) {
            instance = new UnionManager();
        }
        return instance;
    }

    /** What the vivo service on this device supports. */
    public class Capabilities {
        public boolean lightAnim = true;
        public boolean secretary = true;

        public boolean supportsVibrate() {
            return ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).hasVibrator();
        }

        public boolean supportsLightAnim() {
            return lightAnim;
        }

        public boolean supportsSecretary() {
            return secretary;
        }
    }

    public void init(Context context, String appId, boolean isDebug, VivoConfigInfo configInfo) {
        this.context = context.getApplicationContext();
        this.initialized = true;
        WebManager.getInstance().init(context, appId, isDebug, configInfo);
    }

    public void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        new RegisterAccountCallbackTask(this, activity, callback).run();
        WebManager.getInstance().registerCallback(activity, callback);
    }

    public void login(final Activity activity) {
        if (!checkAvailable(this, true)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (cancelNextLogin) {
                    cancelNextLogin = false;
                    WebManager.getInstance().notifyLoginResult(1, null, 0);
                    return;
                }
                LoginUser user = signIn();
                new LoginTask(UnionManager.this, user, user.getOpenId(), user.getToken(), "", user.getNickname(),
                        activity).run();
            }
        });
    }

    /** The vivo account of this device (created at the first sign-in), with a new token. */
    private LoginUser signIn() {
        SharedPreferences prefs = context.getSharedPreferences("vivo_account", Context.MODE_PRIVATE);
        String openId = prefs.getString("open_id", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("open_id", openId).commit();
        }
        return new LoginUser(openId, UUID.randomUUID().toString().replace("-", ""),
                "vivo_" + openId.substring(0, 6), String.valueOf(openId.hashCode() & 0x7fffffff));
    }

    public void exit(Activity activity, final VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitCancel();
                    }
                })
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitConfirm();
                    }
                })
                .show();
    }

    public void pay(final VivoPayInfo payInfo, final VivoPayCallback callback) {
        final int code = nextPayResult;
        nextPayResult = -1;
        final OrderResultInfo result = new OrderResultInfo(payInfo.cpOrderNo,
                "vivo" + System.currentTimeMillis() + (++orderCount));
        final Runnable answer = new Runnable() {
            @Override
            public void run() {
                // An answer still pending when the SDK was reset (its process gone) is never heard.
                if (instance == UnionManager.this) {
                    callback.onVivoPayResult(code, result);
                }
            }
        };
        if (code != 0) {
            handler.post(answer);
            return;
        }
        unfinishedOrders.add(result);
        // vivo's pay server tells the order's notify URL that it is paid before the game hears.
        new Thread(new Runnable() {
            @Override
            public void run() {
                notifyPaid(payInfo);
                handler.post(answer);
            }
        }, "vivo-pay-notify").start();
    }

    /** Posts the order number and the signature issued with it to the order's notify URL. */
    private static void notifyPaid(VivoPayInfo payInfo) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(payInfo.notifyUrl).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("cpOrderNumber=" + URLEncoder.encode(payInfo.cpOrderNo, "UTF-8") + "&vivoSignature="
                        + URLEncoder.encode(payInfo.vivoSignature, "UTF-8")).getBytes("UTF-8"));
            }
            connection.getResponseCode();
        } catch (IOException e) {
            ChannelLog.w("UnionManager", "pay notify failed: " + e);
        }
    }

    public void reportOrderComplete(List<String> transNos) {
        completedOrders.addAll(transNos);
        for (int i = unfinishedOrders.size() - 1; i >= 0; i--) {
            if (transNos.contains(unfinishedOrders.get(i).getTransNo())) {
                unfinishedOrders.remove(i);
            }
        }
    }

    public void registerMissOrderEventHandler(MissOrderEventHandler handler) {
        this.missOrderHandler = handler;
        if (!unfinishedOrders.isEmpty()) {
            final List<OrderResultInfo> missed = new ArrayList<>(unfinishedOrders);
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    missOrderHandler.process(missed);
                }
            });
        }
    }

    public void reportRoleInfo(VivoRoleInfo roleInfo) {
        new ReportRoleInfoTask(this, roleInfo).run();
    }

    public void gameVibrate(int effectId) {
        new GameVibrateTask(this, effectId).run();
    }

    public void cancelVibrate() {
        new CancelVibrateTask(this).run();
    }

    public void queryVibrateStatus(VibrateStatusCallback callback) {
        new QueryVibrateStatusTask(this, callback).run();
    }

    public void showLightAnim(int level) {
        new ShowLightAnimTask(this, level).run();
    }

    public void showSecretary() {
        new ShowSecretaryTask(this).run();
    }

    public void requestCommunity(VivoCommunityCallback callback) {
        new RequestCommunityTask(this, callback).run();
    }

    public void fillRealName(Activity activity, FillRealNameCallback callback) {
        new FillRealNameTask(this, callback, activity).run();
    }

    /** The service's answer: fails with nobody signed in, else whether an ID card is on file. */
    public void requestRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        LoginUser user = WebManager.getInstance().getAccount();
        if (!initialized || user == null) {
            callback.onGetRealNameInfoFailed();
        } else {
            callback.onGetRealNameInfoSucc(user.idCardInfo, 0);
        }
    }

    /** The channel a build step wrote into the APK's ZIP comment, else the one vivo's attribution service gives. */
    public void getChannelInfo(ChannelInfoCallback callback) {
        ZipInfo zipInfo = ZipFileReader.readZipInfo(new File(context.getApplicationInfo().sourceDir));
        if (!TextUtils.isEmpty(zipInfo.payload)) {
            callback.onReadResult(zipInfo.payload);
            return;
        }
        new MiitHelper(new ChannelInfoRequest(context, context.getPackageName(), callback)).getDeviceIds(context);
    }

    public void reportVibrateError(int code) {
        reportVibrateStatus(code, false);
    }

    public void reportVibrateStatus(int code, boolean enabled) {
        if (vibrateCallback != null) {
            vibrateCallback.onVibrateStatus(code, enabled);
        }
    }

    public static boolean isInitialized(UnionManager m) {
        return m.initialized;
    }

    public static boolean checkAvailable(UnionManager m, boolean warn) {
        if (m.initialized && m.context != null) {
            return true;
        }
        if (warn) {
            ChannelLog.w("UnionManager", "vivo sdk is not initialized");
        }
        return false;
    }

    public static Capabilities getCapabilities(UnionManager m) {
        return m.capabilities;
    }

    public static Context getContext(UnionManager m) {
        return m.context;
    }

    public static String getPackageName(UnionManager m) {
        return m.context.getPackageName();
    }

    /** The account holder is WebManager (getAccount/setAccount). */
    public static WebManager getUserManager(UnionManager m) {
        return WebManager.getInstance();
    }

    /** The account just saved for this package becomes the current one. */
    public static void prepareLogin(UnionManager m, Activity activity) {
        WebManager.getInstance().setAccount(AccountManager.getInstance().getAccount(getPackageName(m)));
    }

    public static void setLoggingIn(UnionManager m, boolean loggingIn) {
        m.loggingIn = loggingIn;
    }

    /** Ends a sign-in in progress: the registered account callbacks get the account. */
    public static void finishLogin(UnionManager m, Activity activity) {
        if (!m.loggingIn) {
            return;
        }
        m.loggingIn = false;
        WebManager webManager = WebManager.getInstance();
        LoginUser user = webManager.getAccount();
        webManager.notifyLoginResult(0, user, 0);
        webManager.reportLoginEvent(user == null ? null : user.getOpenId());
    }

    public static void setRealNameCallback(UnionManager m, FillRealNameCallback callback) {
        m.realNameCallback = callback;
    }

    public static void notifyRealNameStatus(UnionManager m, int status) {
        if (m.realNameCallback != null) {
            m.realNameCallback.onRealNameStatus(status);
        }
    }

    public static void setVibrateCallback(UnionManager m, VibrateStatusCallback callback) {
        m.vibrateCallback = callback;
    }

    public static HashMap<String, HashSet<VivoAccountCallback>> getCallbackMap(UnionManager m) {
        return m.callbackMap;
    }

    public static void setCallbackMap(UnionManager m, HashMap<String, HashSet<VivoAccountCallback>> map) {
        m.callbackMap = map;
    }

    public static VivoCommunityCallback getCommunityCallback(UnionManager m) {
        return m.communityCallback;
    }

    public static void setCommunityCallback(UnionManager m, VivoCommunityCallback callback) {
        m.communityCallback = callback;
    }

    /**
     * Test hook: forgets the SDK's state (this manager, WebManager, the service, accounts, reports),
     * as when the app's process ends; pay answers still pending are dropped.
     */
    public static synchronized void reset() {
        instance = null;
        CommandClient.reset();
        AccountManager.reset();
        ReportHelper.reports.clear();
        com.vivo.unionsdk.g.d_2.attributions.clear();
        try {
            Field field = WebManager.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
