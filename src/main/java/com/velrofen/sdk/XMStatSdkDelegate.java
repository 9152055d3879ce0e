/*
 * Sends analytics events to a stat server: init stores app, channel and zone settings from a
 * params object in static fields, onStatLogin records the player's role ID, and each stat callback
 * fills a HashMap of fields and hands it to StatReporter.report with a URL made of the server URL
 * plus /stat/stat.do and a per-event callback. Most reporting methods return without sending
 * anything until a role ID that passes roleIDIsValid has been stored, so onStatLogin has to run
 * first; onOpen and onStatAdsEvent skip that check. The static settings are shared by every
 * instance and read on each report, so init must run before any event is sent.
 */
package com.velrofen.sdk;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;

import stats.events.StatEventListener;

import java.util.HashMap;

import net.jalvovia.HttpClient;

import app.util.DeviceUtil;

import app.sdk2.AdsEventStatCallback;
import app.sdk2.EventStatCallback;
import app.sdk2.GameTimeStatCallback;
import app.sdk2.OpenSendCallback;
import app.sdk2.VideoShowStatCallback;
import app.sdk2.VideoRequestStatCallback;
import app.sdk2.VideoClickStatCallback;
import app.sdk2.FunnelStatCallback;
import app.sdk2.BuyItemStatCallback;
import app.sdk2.StatReporter;
import app.sdk2.ParamBuilder;
import app.util.PrefsStore;

public class XMStatSdkDelegate extends SdkDelegate implements StatEventListener
{
    /**
     * Static, so every instance shares one channel; init and setChannel both overwrite it, and
     * whichever runs last decides the channel_id sent with later reports.
     */
    private static String appChannel;
    private static String appID;
    private static String appKey;
    /**
     * True only when params.useinner was exactly the string "1"; exposed through isUseInner and
     * not read elsewhere in this class.
     */
    private static boolean useInner;

    private static String pkgID;
    /**
     * Sent as zone_id with buy-item, event, funnel and game-time reports; null until init reads
     * params.zoneid.
     */
    private static String zoneID;

    /**
     * Role ID of the logged-in player; it starts empty, is replaced only by onStatLogin with an ID
     * that roleIDIsValid accepts, and gates most reports below.
     */
    private String roleID = "";

    /**
     * Null until init has read params.appkey.
     */
    public static String getAppKey()
    {
        return appKey;
    }

    public static String getAppID()
    {
        return appID;
    }

    @Override
    public void setChannel(String channel)
    {
        appChannel = channel;
    }

    @Override
    public boolean init(JSONObject config)
    {
        // Requires config to contain a params object, which is read without a null check; each
        // string is copied into the shared static fields, and a missing key leaves that field
        // null.
        super.init(config);

        final JSONObject params = config.getJSONObject("params");
        appID = params.getString("appid");
        appKey = params.getString("appkey");
        appChannel = params.getString("channel");

        String useinner = params.getString("useinner");
        // Comparing from the literal side makes a missing useinner value yield false instead of
        // throwing.
        useInner = ("1".equals(useinner));
        zoneID = params.getString("zoneid");
        pkgID = params.getString("pkgid");

        // Returns true whatever values were read.
        return true;
    }

    @Override
    public void onOpen()
    {
        String channel = appChannel;
        HttpClient client = StatReporter.client;

        // the open event is sent only while the "open_send" flag is still "0"
        String openSend = (String)(PrefsStore.getInstance().get("open_send", "0"));
        if (openSend.equals("0"))
        {
            // Unlike most other reports, device_id is passed through ParamBuilder.putParam, whose
            // returned builder also receives the server URL and /stat/stat.do to form the request
            // URL.
            String deviceId = DeviceUtil.getDeviceId2();
            HashMap map = new HashMap();
            map.put("channel_id", channel);
            map.put("m", "stat_open");
            StatReporter.report("stat_open",
                ParamBuilder.putParam(map, "device_id", deviceId).append(StatReporter.getServerUrl())
                    .append("/stat/stat.do").toString(),
                map, new OpenSendCallback());
        }
    }

    /**
     * This and the following lifecycle hooks are left empty; reporting happens only through the
     * stat callbacks.
     */
    @Override
    public void reset()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public void onDestroy()
    {
    }

    @Override
    public void beforeBuyIap()
    {
    }

    @Override
    public void onXYAgree()
    {
        // Casts the SDK manager's context to Activity, so it must be one, and initializes
        // DeviceUtil's connectivity manager with it on the onXYAgree callback rather than in init.
        Activity activity = (Activity)(SdkManager.getInstance().getContext());
        DeviceUtil.initConnectivityManager(activity);
    }

    @Override
    public void onStatLogin(String roleID)
    {
        // An invalid ID is ignored and any previously stored role ID is kept.
        if (!roleIDIsValid(roleID)) return;
        this.roleID = roleID;
    }

    @Override
    public void onStatRegister(String roleID)
    {
        // Only checks the ID; nothing is stored or reported for registration.
        if (!roleIDIsValid(roleID)) return;
    }

    @Override
    public void onStatLogout()
    {
    }

    @Override
    public void onReportCheat(String reason, String description)
    {
    }

    @Override
    public void onStatPay(
        String orderId, String actualCurrencyCode, String localizedPrice, int amountOfCurrency,
        String productIdentifier, String productName, float price, float priceAmount)
    {
    }

    @Override
    public void onStatBuyItem(int shop_id, int shop_item_id, int buy_count)
    {
        // Checks the stored login role ID, not a parameter, so purchases are dropped until
        // onStatLogin has accepted one.
        if (!roleIDIsValid(roleID)) return;

        // sub_zone_id is derived from the role ID by DeviceUtil.getVersionBuild and recomputed for
        // every report.
        int subZoneID = DeviceUtil.getVersionBuild(roleID);
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_buy_item");
        map.put("uid", roleID);
        map.put("pid", appID);
        map.put("channel_id", appChannel);
        map.put("zone_id", zoneID);
        map.put("sub_zone_id", subZoneID);
        map.put("shop_id", shop_id);
        map.put("shop_item_id", shop_item_id);
        map.put("buy_count", buy_count);
        StatReporter.report("stat_buy_item", StatReporter.getServerUrl() + "/stat/stat.do", map,
            new BuyItemStatCallback());
    }

    @Override
    public void onStatEvent(String stat_version, String event_code, int event_data)
    {
        // Unlike buy-item and funnel reports, this one carries no uid even though it requires a
        // valid role ID.
        if (!roleIDIsValid(roleID)) return;

        int subZoneID = DeviceUtil.getVersionBuild(roleID);
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_event");
        map.put("pid", appID);
        map.put("channel_id", appChannel);
        map.put("zone_id", zoneID);
        map.put("sub_zone_id", subZoneID);
        map.put("stat_version", stat_version);
        map.put("event_code", event_code);
        map.put("event_data", event_data);
        StatReporter.report("stat_event", StatReporter.getServerUrl() + "/stat/stat.do", map,
            new EventStatCallback());
    }

    @Override
    public void onStatFunnel(String stat_version, String funnel_code,
        String funnel_item_code, int funnel_count)
    {
        if (!roleIDIsValid(roleID)) return;

        int subZoneID = DeviceUtil.getVersionBuild(roleID);
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_funnel");
        map.put("uid", roleID);
        map.put("pid", appID);
        map.put("channel_id", appChannel);
        map.put("zone_id", zoneID);
        map.put("sub_zone_id", subZoneID);
        map.put("stat_version", stat_version);
        map.put("funnel_code", funnel_code);
        map.put("funnel_item_code", funnel_item_code);
        map.put("funnel_count", funnel_count);
        StatReporter.report("stat_funnel", StatReporter.getServerUrl() + "/stat/stat.do", map,
            new FunnelStatCallback());
    }

    @Override
    public void onStatAdsEvent(String stat_version, String event_code, int action_type)
    {
        // Besides onOpen, the only reporting method here that sends without a valid role ID, and
        // it carries neither zone fields nor uid.
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_ads_event");
        map.put("pid", appID);
        map.put("channel_id", appChannel);
        map.put("stat_version", stat_version);
        map.put("event_code", event_code);
        map.put("action_type", action_type);
        StatReporter.report("stat_ads_event", StatReporter.getServerUrl() + "/stat/stat.do", map,
            new AdsEventStatCallback());
    }

    @Override
    public void onVideoRequest(String adsPlatformId)
    {
        if (!roleIDIsValid(roleID)) return;
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_video_request");
        map.put("ads_platform_id", adsPlatformId);
        // channel_id goes through ParamBuilder.putParam here, while onVideoShow puts it straight
        // into the map.
        StatReporter.report("stat_video_request",
            ParamBuilder.putParam(map, "channel_id", appChannel).append(StatReporter.getServerUrl())
                .append("/stat/stat.do").toString(),
            map, new VideoRequestStatCallback());
    }

    @Override
    public void onVideoShow(String adsPlatformId)
    {
        if (!roleIDIsValid(roleID)) return;
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_video_show");
        map.put("ads_platform_id", adsPlatformId);
        map.put("uid", roleID);
        map.put("channel_id", appChannel);
        StatReporter.report("stat_video_show", StatReporter.getServerUrl() + "/stat/stat.do", map,
            new VideoShowStatCallback());
    }

    @Override
    public void onVideoClick(String adsPlatformId)
    {
        if (!roleIDIsValid(roleID)) return;
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_video_click");
        map.put("ads_platform_id", adsPlatformId);
        StatReporter.report("stat_video_click",
            ParamBuilder.putParam(map, "channel_id", appChannel).append(StatReporter.getServerUrl())
                .append("/stat/stat.do").toString(),
            map, new VideoClickStatCallback());
    }

    @Override
    public void onStatGameTime(int secs)
    {
        if (!roleIDIsValid(roleID)) return;

        int subZoneID = DeviceUtil.getVersionBuild(roleID);
        HttpClient client = StatReporter.client;
        HashMap map = new HashMap();
        map.put("m", "stat_game_time");
        map.put("pid", appID);
        map.put("channel_id", appChannel);
        map.put("zone_id", zoneID);
        map.put("sub_zone_id", subZoneID);
        // secs is sent as given; zero or negative values are not filtered.
        map.put("secs", secs);
        StatReporter.report("stat_game_time", StatReporter.getServerUrl() + "/stat/stat.do", map,
            new GameTimeStatCallback());
    }

    /**
     * False until init has parsed useinner, since a static boolean starts false.
     */
    public static boolean isUseInner() {return useInner;}

    /**
     * onStatLogin and onStatRegister pass their argument here, while the reporting methods pass
     * the stored roleID field; the result is whatever DeviceUtil.isNumeric decides.
     */
    private boolean roleIDIsValid(String roleID)
    {
        return DeviceUtil.isNumeric(roleID);
    }
}
