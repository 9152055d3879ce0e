/*
 * Sets up and shows rewarded video ads by spreading each request over several medians. init
 * creates the empty slot and manager maps, and onXYAgree must follow it: it reads slot definitions
 * from the delegate config, loads the median table from ads.json or the encrypted adsec.json into
 * the shared AdsState singleton, gives each median in the configured group a share of a 0 to 100
 * range, requests remote parameters and initialises every median. showRewardedVideo then takes a
 * lazily created RewardedVideoManager for a slot name, allows one play per 10 seconds and picks a
 * median by a random roll, with a round-robin fallback. onVideoAdsFinish passes the result on to
 * SdkCallback and treats very short plays as failures, while the mCur fields hold the slot and sub
 * name of the play in progress.
 */
package com.velrofen.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velrofen.sdk.callback.SdkCallback;
import com.velrofen.sdk.core.XMAdsMedian;

import app.account.AdsHolder;
import app.account.AdsParamTask;
import app.account.AdsParamFailCallback;

import app.ads.AdsMedianFactory;
import app.ads.AdsState;
import app.ads.NetworkState;
import app.ads.RewardedVideoManager;
import app.ads.selector.AdsMedianSelector;

import app.lang.LanguageListener;
import app.sdk2.ParamBuilder;
import app.text.TextBuilder;
import app.util.Logger;
import app.util.PrefsStore;
import app.util.Xxtea;

import ads.bridge.AdSdkBridge;

import net.jalvovia.HttpClient;

import stats.events.StatEventDispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Also acts as a LanguageListener, so setLang changes which localized strings getString picks.
 */
public class XMAdsSdkDelegate extends SdkDelegate implements AdSdkBridge, LanguageListener {

    /**
     * Non-static inner class, so each slot keeps a reference to the delegate that built it;
     * entries of the config ads array become slots.
     */
    public final class AdsSlot {
        public String slotName;
        public String slotId;
        public boolean preload;
        public String slotType;

        /**
         * A missing key leaves its field null, and preload is true only for the exact string "1",
         * so a value such as "true" counts as false.
         */
        public AdsSlot(JSONObject cfg) {
            slotName = cfg.getString("name");
            slotId = cfg.getString("id");
            preload = "1".equals(cfg.getString("preload"));
            slotType = cfg.getString("type");
        }
    }

    /**
     * Language prefix for string resource names in getString; stays "cn" until setLang is called.
     */
    private String mLang = "cn";
    /**
     * Start time in milliseconds that onVideoAdsFinish measures against; while it stays 0 the
     * three-second check never fires, because the current time is far larger.
     */
    public long mAdsStartTick = 0;

    // XM ads
    private Map<String, AdsSlot> videoAdsSlots; // mapping slot name to ads slot
    /**
     * Last banner entry seen in the config; null when none is configured.
     */
    private AdsSlot bannerAdsSlot;

    // current status
    public boolean mCurRewardedAdsClosed;
    /**
     * Both flags are public and are only reset to false here, just before a show starts; nothing
     * in this class sets them true.
     */
    public boolean mCurRewardedAdsSuccess;
    public String mCurRewardedAdsName;
    public String mCurRewardedAdsSubName;
    /**
     * Time the last show was started, not finished; showRewardedVideo uses it for the 10-second
     * gap and sets it back to 0 when no median could play.
     */
    public long mLastSuccessTick;
    /**
     * One manager per slot name, created on first use by getRewardedVideoAd and kept until init
     * runs again.
     */
    private Map<String, RewardedVideoManager> rewardedVideoAds;
    private String mCurBannerAdsName;


    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onXYAgree() {
        Context context = SdkManager.getInstance().getContext();

        Activity activity = (Activity) context;
        // The connectivity service goes into a static field of NetworkState; this step is skipped
        // when no context is available.
        if (activity != null) {
            // 获取系统链接服务
            NetworkState.connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        }


        // config is inherited from SdkDelegate; each entry of its ads array becomes an AdsSlot,
        // and types other than video and banner are dropped.
        JSONArray adsCfg = config.getJSONArray("ads");
        for (int i = 0; i < adsCfg.size(); ++i) {
            JSONObject ads = adsCfg.getJSONObject(i);
            AdsSlot slot = new AdsSlot(ads);
            if ("video".equals(slot.slotType)) {
                videoAdsSlots.put(slot.slotName, slot);
            } else if ("banner".equals(slot.slotType)) {
                bannerAdsSlot = slot; // 目前 banner 值配置一个
            }
        }

        // The params object supplies app identity and the median group; useinner counts as on only
        // for the string "1".
        JSONObject initParams = config.getJSONObject("params");
        String appid = initParams.getString("appid");
        String appkey = initParams.getString("appkey");
        String pkgid = initParams.getString("pkgid");
        String group = initParams.getString("group");
        boolean useinner = "1".equals(initParams.getString("useinner"));
        // These values go into the AdsState singleton that the medians and the later parameter
        // request read from; the same AdsInitErrorListener is reused for every init failure below
        // and handed to each median.
        AdsState state = AdsState.getInstance();
        AdsInitErrorListener initCallback = new AdsInitErrorListener();
        state.context = context;
        state.appId = appid;
        state.appKey = appkey;
        state.pkgId = pkgid;
        state.group = group;
        state.initCallback = initCallback;
        state.useInner = useinner;

        // read ads.json
        byte[] data = null;
        // raw stays null only when ads.json could not be opened, which is what sends the code to
        // the encrypted fallback; an exception after a successful open leaves raw set and is
        // swallowed here.
        InputStream raw = null;
        try {
            raw = context.getAssets().open("ads.json");
            // The buffer is sized from available() and filled by a single read.
            data = new byte[raw.available()];
            raw.read(data);
            raw.close();
        } catch (IOException e) {
        }
        // ads.json is missing, fall back to the encrypted adsec.json
        if (raw == null) {
            try {
                InputStream secRaw = context.getAssets().open("adsec.json");

                data = new byte[secRaw.available()];

                secRaw.read(data);

                secRaw.close();

                // The decrypted bytes are then parsed exactly like ads.json.
                data = Xxtea.decrypt(data, "YOUR_ADS_SEC_KEY".getBytes());

            } catch (IOException e) {
                // Failing to open or read both files marks the config as not loaded, reports
                // through the init callback and stops before any median is created.
                state.configLoaded = false;
                initCallback.onInitError(e.toString());
                return;
            }
        }
        // data can still be null here when ads.json opened but reading failed before the buffer
        // was allocated.
        if (data == null) {
            state.configLoaded = false;
            initCallback.onInitError("fail to load ads.json");
            return;
        }

        // Per-median init parameters keyed by median id; each map is handed to that median's init
        // in the final loop.
        Map<String, Map<String, String>> ads_ext = new HashMap<String, Map<String, String>>();
        try {
            String str = new String(data);
            // Every parse problem below is thrown as an Exception so the catch handles it in one
            // place: log, configLoaded false, init error, return with no median initialised.
            JSONObject root = JSON.parseObject(str);
            if (root == null)
                throw new Exception("fail to parse ads.json");

            // Both top-level sections are required: ips describes the medians, gps maps slot keys
            // to per-median ids.
            JSONObject gps = root.getJSONObject("gps");
            JSONObject ips = root.getJSONObject("ips");
            if (gps == null || ips == null)
                throw new Exception("fail to parse ads.json");

            // Each ips key is a median id; its g value names the group and p1 to p3 carry
            // parameters whose meaning depends on the id.
            for (String ips_key : ips.keySet()) {

                JSONObject ips_val = ips.getJSONObject(ips_key);

                if (ips_val == null) continue;

                Map<String, String> ext = new HashMap<String, String>();

                String gname = ips_val.getString("g");

                // Without a group name the ext map stays empty, but the median is still created
                // and registered.
                if (gname != null) {

                    // Id 1 needs p1 and p2, gets an empty keywords value when p3 is missing, and
                    // always gets gender "-1".
                    if (ips_key.equals("1")) {

                        String app_id = ips_val.getString("p1");

                        String app_name = ips_val.getString("p2");

                        String keywords = ips_val.getString("p3");

                        if (app_id == null || app_name == null)

                            throw new Exception("fail to parse ads.json");

                        if (keywords == null)

                            keywords = "";

                        ext.put("app_id", app_id);

                        ext.put("app_name", app_name);

                        ext.put("keywords", keywords);

                        ext.put("gender", "-1");

                    } else if (ips_key.equals("2")) {

                        // Ids 2, 6, 7, 8 and 10 each need only p1, always stored under app_id.
                        String app_id = ips_val.getString("p1");

                        if (app_id == null)

                            throw new Exception("fail to parse ads.json");

                        ext.put("app_id", app_id);

                    } else if (ips_key.equals("6")) {

                        String app_key = ips_val.getString("p1");

                        if (app_key == null)

                            throw new Exception("fail to parse ads.json");

                        ext.put("app_id", app_key);

                    } else if (ips_key.equals("7")) {

                        String app_key = ips_val.getString("p1");

                        if (app_key == null)

                            throw new Exception("fail to parse ads.json");

                        ext.put("app_id", app_key);

                    } else if (ips_key.equals("8")) {

                        String app_id = ips_val.getString("p1");

                        if (app_id == null)

                            throw new Exception("fail to parse ads.json");

                        ext.put("app_id", app_id);

                    } else if (ips_key.equals("10")) {

                        String app_key = ips_val.getString("p1");

                        if (app_key == null)

                            throw new Exception("fail to parse ads.json");

                        ext.put("app_id", app_key);

                    } else if (ips_key.equals("11")) {

                        // Id 11 requires p1 but copies p2 and p3 as they are, so biz_id and
                        // app_name may be null; any other id keeps an empty ext map.
                        String app_id = ips_val.getString("p1");

                        if (app_id == null)

                            throw new Exception("fail to parse ads.json");

                        String biz_id = ips_val.getString("p2");

                        String app_name = ips_val.getString("p3");

                        ext.put("app_id", app_id);

                        ext.put("biz_id", biz_id);

                        ext.put("app_name", app_name);

                    }
                }

                // The factory decides which ids are supported; an unknown id gives null, and then
                // its ext map is dropped and no median is registered for it.
                XMAdsMedian median = (XMAdsMedian) AdsMedianFactory.getInstance().createMedian(ips_key);

                if (median != null) {

                    ads_ext.put(ips_key, ext);

                    // A median is indexed twice: by id for the gps pass and the final init loop,
                    // and inside its group's map for selection.
                    state.mediansById.put(ips_key, median);



                    // Group maps are created on first use, so several ips entries with the same g
                    // share one map.
                    if (state.mediansByGroup.get(gname) == null) {

                        state.mediansByGroup.put(gname, new HashMap<String, XMAdsMedian>());

                    }

                    Map medians = (Map) state.mediansByGroup.get(gname);

                    medians.put(ips_key, median);

                } else {

                    Logger.info("[XMAdsManager]: median is null!!!!!!!!!!!!!!");

                }

            }

            // Three nested levels: each gps entry has an sps object keyed by slot key, whose
            // entries are keyed by median id and carry that median's sid; the gps key itself is
            // not used.
            for (String gps_key : gps.keySet()) {
                JSONObject gps_val = gps.getJSONObject(gps_key);
                if (gps_val == null) continue;

                JSONObject sps = gps_val.getJSONObject("sps");
                if (sps == null) continue;

                for (String sps_key : sps.keySet()) {
                    JSONObject svals = sps.getJSONObject(sps_key);
                    if (svals == null) continue;


                    for (String svals_key : svals.keySet()) {

                        JSONObject svals_val = svals.getJSONObject(svals_key);
                        if (svals_val == null) continue;

                        String sid = svals_val.getString("sid");

                        if (sid == null) continue;

                        Map<String, String> ext = new HashMap<String, String>();
                        ext.put("sid", sid);
                        // The sid goes into the median's rewarded video config under the slot key;
                        // ids with no registered median are skipped, and when two gps entries name
                        // the same slot key and median the one visited last wins.
                        XMAdsMedian median = (XMAdsMedian) state.mediansById.get(svals_key);
                        if (median != null) {
                            median.getRewardedVideoConfigs().put(sps_key, ext);
                        }
                    }
                }
            }

            // configLoaded becomes true only after both sections parsed without an exception.
            state.configLoaded = true;
        } catch (Exception e) {
            Logger.error(TextBuilder.of("XMAdsManager error: ").append(e.getMessage()).toString());
            state.configLoaded = false;
            initCallback.onInitError(e.toString());
            return;
        }

        if (state.configLoaded) {
            // Only medians of the group named in params take part in selection; medians of other
            // groups are still initialised by the final loop.
            Map groupMedians = (Map) state.mediansByGroup.get(state.group);
            // A group that ads.json does not list has no medians to show.
            if (groupMedians == null) {
                initCallback.onInitError("no ads group " + state.group + " in ads.json");
                return;
            }
            for (Map.Entry entry : (Set<Map.Entry>) groupMedians.entrySet()) {
                // Medians are appended to the shared selector list in map iteration order, which
                // also fixes the order of both searches in showRewardedVideo.
                state.medianList.medians.add((XMAdsMedian) entry.getValue());
            }

            // get settings
            String strategy = (String)(PrefsStore.getInstance().get("ads_param", ""));
            if (strategy == null || strategy.equals("")) {
                AdsMedianSelector.log("设置为默认策略");
                // Even split of 0 to 100 by integer division: with 3 medians section is 33 and the
                // bounds come out as 0-33, 33-66 and 66-100.
                int total = state.medianList.medians.size();
                int section = 100 / total;
                int low = 0;
                for (int i = 0; i < state.medianList.medians.size(); ++i) {
                    XMAdsMedian median = (XMAdsMedian)state.medianList.medians.get(i);
                    median.setShowProbLow(low);
                    low += section;
                    // Forcing the last high bound to 100 covers the remainder that integer
                    // division drops, such as 100 - 3 * 33 = 1.
                    if (i == total - 1) {
                        low = 100;
                    }
                    median.setShowProbHigh(low);
                }
            } else {
                state.medianList.applyStrategy();
            }

            HttpClient client = AdsHolder.cache;
            HashMap params = new HashMap();
            params.put("m", "get_ads_param");
            // The host is the inner server on port 20003 when useinner is set, otherwise the
            // public product host; the package id from AdsState is added through ParamBuilder.
            String url = ParamBuilder.putParam(params, "package_id", AdsState.getInstance().pkgId)
                    .append(AdsState.getInstance().useInner ? "http://" + HttpClient.getServerHost() + ":20003" : "http://product.api.adservice.example")
                    .append("/product/param/param.do").toString();
            AdsParamFailCallback callback = new AdsParamFailCallback();
            Activity currentActivity = (Activity)SdkManager.getInstance().getContext();
            if (currentActivity != null) {
                // The parameter request runs as a task on the UI thread with AdsParamFailCallback;
                // it is not sent when no activity is available.
                currentActivity.runOnUiThread(new AdsParamTask(callback, params, url));
            }
        }
        // Every median the factory created is initialised, whatever its group, each with its own
        // ext map and the shared init error callback.
        for (Map.Entry entry : (Set<Map.Entry>) state.mediansById.entrySet()) {
            XMAdsMedian median = (XMAdsMedian) entry.getValue();
            String adid = (String) entry.getKey();
            Logger.info("to init XMAdsMedian: " + adid);
            median.init(ads_ext.get(adid), state.initCallback);
        }
    }

    @Override
    public boolean init(JSONObject jobj) {
        // Calling init again replaces both maps, dropping parsed slots and cached managers, and
        // clears the play flags and the throttle time.
        super.init(jobj);

        videoAdsSlots = new HashMap<String, AdsSlot>();

        mCurRewardedAdsSuccess = false;
        mCurRewardedAdsClosed = false;
        mLastSuccessTick = 0;
        rewardedVideoAds = new HashMap<String, RewardedVideoManager>();

        return true;
    }

    @Override
    public void reset() {

    }

    @Override
    public void setChannel(String channel) {

    }

    public void setGender(String gender) {

    }

    @Override
    public void setLang(String lang) {
        // Used as the prefix by the next getString call.
        mLang = lang;
    }

    /**
     * Rewarded video
     */

    public String getString(String key) {
        // Looks up a string resource named lang_key, for example cn_ximi_ads_no_ads; when none
        // exists getIdentifier returns 0 and the composed name itself is returned as the text.
        String lang = this.mLang;

        Context context = SdkManager.getInstance().getContext();
        String text = lang + "_" + key;
        int id = context.getResources().getIdentifier(text, "string", context.getPackageName());
        return (id != 0) ? context.getString(id) : text;
    }

    /**
     * Lazily builds and caches a manager per slot name; returns null and creates nothing when the
     * name is not a configured video slot, and every caller treats null as an unknown slot.
     */
    private RewardedVideoManager getRewardedVideoAd(String adsName) {
        RewardedVideoManager rewardedVideoManager =  rewardedVideoAds.get(adsName);
        if (rewardedVideoManager == null) {
            AdsSlot adsSlot = getAdsSlot(adsName);
            if (adsSlot == null) {
                Logger.debug("reward video ads id is null");
                return null;
            }
            // 实例化激励视频
            Context context = SdkManager.getInstance().getContext();
            // The manager is created with the SDK context as an Activity and the slot's id, and
            // reports back through a RewardedAdsListener bound to this delegate.
            rewardedVideoManager = new RewardedVideoManager((Activity)context, adsSlot.slotId);

            rewardedVideoManager.listener = new RewardedAdsListener(this);

            rewardedVideoAds.put(adsName, rewardedVideoManager);
        }

        return rewardedVideoManager;
    }

    @Override
    public boolean preloadRewardedVideo() {
        // Loads every video slot marked preload; because loadRewardedVideo records the name,
        // mCurRewardedAdsName ends as the last slot preloaded, and true is returned whatever the
        // loads do.
        for (Map.Entry<String, AdsSlot> entry : videoAdsSlots.entrySet()) {
            AdsSlot slot = entry.getValue();
            if ("video".equals(slot.slotType) && slot.preload) {
                loadRewardedVideo(slot.slotName);
            }
        }
        return true;
    }

    public boolean isRewardedVideoReady(String adsName) {
        // Creates and caches the manager on first call as a side effect; an unknown slot name
        // gives false.
        RewardedVideoManager rewardedVideoManager = getRewardedVideoAd(adsName);
        if (rewardedVideoManager == null)
            return false;
        return rewardedVideoManager.hasReadyRewardedVideo();
    }

    public boolean loadRewardedVideo(String adsName) {
        // The name is recorded even when the slot is unknown and false is returned.
        mCurRewardedAdsName = adsName;
        RewardedVideoManager rewardedVideoManager = getRewardedVideoAd(adsName);
        if (rewardedVideoManager == null)
            return false;

        rewardedVideoManager.loadRewardedVideos();

        return true;
    }

    @Override
    public boolean showRewardedVideo(String adsName, String subName) {
        // Name and sub name are recorded before any check, so they change even when nothing is
        // shown.
        mCurRewardedAdsName = adsName;
        mCurRewardedAdsSubName = subName;

        RewardedVideoManager rewardedVideoManager = getRewardedVideoAd(adsName);
        if (rewardedVideoManager == null)
            return false;

        // When nothing is ready the user sees the no-ads toast and a reload starts, so a later
        // call may succeed.
        if (rewardedVideoManager.hasReadyRewardedVideo()) {
            long currentTick = System.currentTimeMillis();

            // At most one started play per 10 seconds: with the last start at 50000 ms, a call at
            // 58000 ms is refused with a toast and one at 60000 ms goes ahead.
            if (currentTick - mLastSuccessTick < 10000) {
                String toastText = getString("ximi_ads_play_fast");
                Toast.makeText(SdkManager.getInstance().getContext(), toastText, Toast.LENGTH_SHORT).show();
                return false;
            } else {
                // The tick is taken before a median is chosen, and the play flags are cleared for
                // the coming result.
                mLastSuccessTick = currentTick;
                mCurRewardedAdsClosed = false;
                mCurRewardedAdsSuccess = false;

                AdsMedianSelector selector = AdsState.getInstance().medianList;

                XMAdsMedian median = null;
                if (selector.medians.size() > 0) {
                    // Math.random() * 101 stays below 101, so the cast gives a roll from 0 to 100
                    // inclusive, matching the 0 to 100 bounds set in onXYAgree.
                    int random = (int) (Math.random() * 101);
                    // check ready
                    for (int i = 0; i < selector.medians.size(); ++i) {
                        // First pass keeps list order and takes the first median whose canShow
                        // accepts the roll and which has a video ready for this manager.
                        XMAdsMedian m = (XMAdsMedian)selector.medians.get(i);
                        if (m != null && m.canShow(random) && m.isRewardedVideoReady(rewardedVideoManager)) {
                            median = m;
                            break;
                        }
                    }

                    // 若没有找到，则按顺序查找
                    if (median == null) {
                        // The fallback ignores the roll and walks the list once round-robin; the
                        // counter lives in the shared selector and is advanced before use, so with
                        // counter 0 and three medians it checks 1, 2, then 0, and keeps the index
                        // it stopped at for the next call.
                        for (int i = 0; i < selector.medians.size(); ++i) {
                            ++selector.counter;
                            if (selector.counter >= selector.medians.size())
                                selector.counter = 0;
                            XMAdsMedian m = (XMAdsMedian)selector.medians.get(selector.counter);
                            if (m != null && m.isRewardedVideoReady(rewardedVideoManager)) {
                                median = m;
                                break;
                            }
                        }
                    }
                }

                if (median != null) {
                    // A video request stat with the chosen median's platform id is sent before the
                    // show starts.
                    String platform = median.getAdsPlatformID();
                    StatEventDispatcher.getInstance().dispatchVideoRequest(platform);

                    median.showRewardedVideo(rewardedVideoManager);
                    return true;
                }

                // Nothing was shown, so the throttle does not start.
                mLastSuccessTick = 0;
                return false;
            }
        } else {
            Logger.debug("reward video ads not prepared");
            String toastText = this.getString("ximi_ads_no_ads");
            Toast.makeText(SdkManager.getInstance().getContext(), toastText, Toast.LENGTH_SHORT).show();
            rewardedVideoManager.loadRewardedVideos(); // 重新加载

            return false;
        }
    }

    /**
     * Always returns true without doing anything.
     */
    public boolean hideRewardedVideo(String adsName) {
        return true;
    }

    @Override
    public void onDestroy() {
    }

    public AdsSlot getAdsSlot(String adsName) {
        // Holds video slots only; the banner slot is not in this map.
        return videoAdsSlots.get(adsName);
    }

    public Map<String, AdsSlot> getAdsSlots() {
        // Returns the live map, not a copy, so changes made by a caller affect lookups here.
        return videoAdsSlots;
    }

    public AdsSlot getBannerAdsSlot() {
        return bannerAdsSlot;
    }

    public String getCurBannerAdsName() {
        return mCurBannerAdsName;
    }

    public void setCurBannerAdsName(String curBannerAdsName) {
        mCurBannerAdsName = curBannerAdsName;
    }

    public String getCurRewardedAdsName() {
        return mCurRewardedAdsName;
    }

    public String getCurRewardedAdsSubName(String adsName) {
        // The adsName argument is not used; the single sub name recorded by the last
        // showRewardedVideo or setter is returned.
        return mCurRewardedAdsSubName;
    }

    public void setCurRewardedAdsName(String curRewardedAdsName) {
        mCurRewardedAdsName = curRewardedAdsName;
    }

    public void setCurRewardedAdsSubName(String curRewardedAdsSubName) {
        mCurRewardedAdsSubName = curRewardedAdsSubName;
    }

    // play video complete
    public void onVideoAdsFinish(String platform, String adsName, String subName, boolean success, boolean closed) {
        Logger.debug("XMAdsSdkDelegate onVideoAdsFinish 1");

        // a video that finishes within 3 seconds of starting counts as a failed play
        if (System.currentTimeMillis() - mAdsStartTick <= 3000) {
            Logger.debug("XMAdsSdkDelegate onVideoAdsFinish 2");

            String text = getString("ximi_ads_play_fail");
            Toast.makeText(SdkManager.getInstance().getContext(), text, Toast.LENGTH_SHORT).show();
            // For example, started at 1000 ms and finished at 3500 ms gives 2500, within the
            // limit, so both success and closed are forced false and the fail toast is shown.
            success = false;
            closed = false;
        }

        Logger.debug("XMAdsSdkDelegate onVideoAdsFinish 3");

        // The possibly overridden flags go to SdkCallback with the slot and sub name passed in,
        // not the mCur fields.
        SdkCallback.handleVideoAdsFinish(adsName, subName, success, closed);
    }

    /**
     * BANNER ADS
     */

    @Override
    public boolean showBannerAds(String adsName) {
        // Banner ads are not shown by this delegate; both banner calls always return false.
        return false;
    }

    @Override
    public boolean hideBannerAds(String adsName) {
        return false;
    }


    /**
     * SPLASH
     */

    public boolean showSplashAds(String adsName) {
        // Splash and interstitial calls likewise always return false and show nothing.
        return false;
    }

    public boolean hideSplashAds(String adsName) {
        return false;
    }


    /**
     * INTERSTITIAL
     */

    public boolean showInterstitialAds(String adsName) {
        return false;
    }

    public boolean hideInterstitialAds(String adsName) {
        return false;
    }


}
