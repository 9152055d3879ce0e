/*
 * init copies the params into fields and pushes the app ID, package ID, horizontal flag, inner
 * flag and secret into the ProductConfig singleton. Most product getters read back from that
 * singleton rather than from the fields; getPackageVersion is the exception. Online getters read
 * ConfigHolder's config by key. Update type and zone ID are stored as decimal strings in
 * config.values. showProductInit opens XMInitActivity.
 */
package com.velrofen.ximi.product.delegate;

import config.ProductConfig;
import config.ConfigHolder;
import product.ProductDelegate;
import com.velrofen.ximi.product.activity.XMInitActivity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velrofen.sdk.SdkDelegate;
import com.velrofen.sdk.SdkManager;

/**
 * Product delegate. Static product values come from init params into ProductConfig, and online
 * values are read from ConfigHolder config.
 */
public class XimiProductDelegate extends SdkDelegate implements ProductDelegate {
    private String mAppID;
    private String mAppKey;
    private String mPkgID;
    private String mPkgVersion;
    private String mUseHorStr;
    private String mChannel;
    private String mCardVerifyType;
    private boolean mUseTry;
    private boolean mUseInner;
    private String mSdkType;

    public XimiProductDelegate() {
        mAppID = null;
        mAppKey = null;
        mPkgID = null;
        mPkgVersion = null;
        mUseHorStr = null;
        mChannel = null;
        mCardVerifyType = null;
        mUseTry = false;
        mUseInner = false;
        mSdkType = "";
    }

    @Override
    public String getPackageVersion() {
        // The only getter that returns a field directly; it is null until init sets it.
        return mPkgVersion;
    }

    @Override
    public void setChannel(String channel) {
        // init also writes mChannel, so whichever call runs last wins.
        this.mChannel = channel;
    }

    @Override
    public boolean init(JSONObject jsonObject) {
        JSONObject paramData = jsonObject.getJSONObject("params");
        mAppID = paramData.getString("appid");
        mAppKey = paramData.getString("appkey");
        mPkgID = paramData.getString("pkgid");
        mPkgVersion = paramData.getString("pkgversion");
        mUseHorStr = paramData.getString("usehor");
        mChannel = paramData.getString("channel");
        mUseInner = "1".equals(paramData.getString("useinner"));
        mUseTry = "1".equals(paramData.getString("use_try"));
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric appid or
        // pkgid, so init throws instead of returning false.
        ProductConfig.getInstance().productId = Integer.parseInt(mAppID);
        ProductConfig.getInstance().packageId = Integer.parseInt(mPkgID);
        // Only the exact string "1" enables horizontal mode; null or any other value gives false.
        ProductConfig.getInstance().useHor = "1".equals(mUseHorStr);
        ProductConfig.getInstance().useInner = mUseInner;
        ProductConfig.getInstance().productSecret = mAppKey;
        return true;
    }

    @Override
    public String getInformUrl() {
        // Appends with "&", so the configured URL must already carry a query string.
        return ConfigHolder.getInstance().config.get("inform_url") + "&lang_name=cn";
    }

    @Override
    public String getUpdateUrl() {
        return ConfigHolder.getInstance().config.get("update_path");
    }

    @Override
    public String getOnlinePackageVersion() {
        return ConfigHolder.getInstance().config.get("package_version");
    }

    @Override
    public String getMinVersion() {
        return ConfigHolder.getInstance().config.get("min_version");
    }

    @Override
    public String getPatchVersion() {
        return ConfigHolder.getInstance().config.get("patch_version");
    }

    @Override
    public String getPatchUrl() {
        return ConfigHolder.getInstance().config.get("patch_path");
    }

    @Override
    public String getShareUrl() {
        return ConfigHolder.getInstance().config.get("share_path");
    }

    @Override
    public int getProductID() {
        // Valid only after init has filled ProductConfig; before that it returns whatever the
        // singleton holds.
        return ProductConfig.getInstance().productId;
    }

    @Override
    public String getProductSecret() {
        return ProductConfig.getInstance().productSecret;
    }

    @Override
    public int getPackageID() {
        return ProductConfig.getInstance().packageId;
    }

    @Override
    public boolean isUseHor() {
        return ProductConfig.getInstance().useHor;
    }

    @Override
    public boolean isUseInner() {
        return ProductConfig.getInstance().useInner;
    }

    @Override
    public int getUpdateType() {
        String type = ConfigHolder.getInstance().config.values.get("update_type");
        // A missing key gives 0 and a non-numeric value throws. setUpdateType(1) stores "1", which
        // reads back as 1.
        return (type == null) ? 0 : Integer.parseInt(type);
    }

    @Override
    public void setUpdateType(int type) {
        // Stored as text, e.g. 2 becomes "2", so getUpdateType can parse it back.
        ConfigHolder.getInstance().config.values.put("update_type", "" + type);
    }

    @Override
    public Integer getZoneID() {
        String zone = ConfigHolder.getInstance().config.values.get("zone_id");
        // Same rule as the update type: 0 when unset, and it throws on a non-numeric value.
        return (zone == null) ? 0 : Integer.parseInt(zone);
    }

    @Override
    public void setZoneID(int zoneId) {
        ConfigHolder.getInstance().config.values.put("zone_id", "" + zoneId);
    }

    @Override
    public void showProductInit() {
        Context ctx = SdkManager.getInstance().getContext();
        // Launches from SdkManager's context rather than from an activity of this class.
        Intent intent = new Intent(ctx, XMInitActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    public String getPackageParam(String key) {
        return ConfigHolder.getInstance().config.get(key);
    }

    @Override
    public void reset() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
