/*
 * Connects a customer-support help SDK to the SDK delegate framework, keeping its shared state in
 * the KfManager singleton. init reads the help key, app ID, domain and use_help flag from the
 * "params" object. onXYAgree then either initialises manager.helpSdk with them or, when use_help
 * is not "1", clears manager.enabled. addTagKf and addAttrKf collect tags and attributes in the
 * manager, and reset clears them. showKf flattens those, plus package, channel, operator, game,
 * zone and user values, into the call to helpSdk.showKf, or posts a KfStarter to the UI thread
 * when support is disabled.
 */
package com.velrofen.ximi.kf.delegate;

import app.support.KfListener;
import app.support.KfManager;
import kf.KfStarter;
import app.sdk2.ParamMaps;
import app.text.TextBuilder;

import com.alibaba.fastjson.JSONObject;
import com.velrofen.sdk.SdkDelegate;
import com.velrofen.sdk.SdkManager;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public class XimiKfDelegate extends SdkDelegate implements KfListener {
    /**
     * Help SDK credentials copied from init params. They hold empty strings until init runs, and
     * become null if their key is absent, since fastjson getString returns null for a missing key.
     */
    private String mAiHelpKey;
    private String mAiHelpAppID;
    private String mAiHelpDomain;
    /**
     * True only when use_help is exactly "1"; any other value, or none, leaves it false.
     */
    private boolean mUseHelp;
    private Map<String, Object> mParams = new HashMap<>();

    public XimiKfDelegate() {
        mAiHelpKey = "";
        mAiHelpAppID = "";
        mAiHelpDomain = "";
        mUseHelp = false;
    }

    @Override
    public void setChannel(String channel) {

    }

    @Override
    public boolean init(JSONObject jsonObject) {
        // Requires a "params" object: without one paramData is null and the next line throws.
        JSONObject paramData = jsonObject.getJSONObject("params");
        mAiHelpKey = paramData.getString("aihelp_key");
        mAiHelpAppID = paramData.getString("aihelp_app_id");
        mAiHelpDomain = paramData.getString("aihelp_domain");
        mUseHelp = "1".equals(paramData.getString("use_help"));
        return true;
    }

    @Override
    public void reset() {
        // Clears the help SDK and the collected tags and attributes, so the next showKf sends none
        // of the earlier values.
        KfManager manager = KfManager.getInstance();
        manager.helpSdk.reset();
        manager.tags.clear();
        manager.attrs.clear();
    }

    @Override
    public boolean showKf() {
        KfManager manager = KfManager.getInstance();
        boolean result;
        // enabled is cleared by onXYAgree when use_help isn't "1"; in that case this returns false
        // and starts KfStarter on the UI thread instead.
        if (!manager.enabled) {
            result = false;
            SdkManager.getInstance().getActivity().runOnUiThread(new KfStarter());
        } else {
            // A fresh map is built on each call, so values from an earlier call never carry over.
            Map<String, Object> params = new HashMap<>();

            params.put("\u9356\u5322D", SdkManager.getInstance().getPackageID());
            params.put("\u9356\u546d\u6095", SdkManager.getInstance().getPackageParam("package_name"));
            String channelID = SdkManager.getInstance().getChannel();
            // Stays the literal text "null" when no channel is set.
            String strChannelName = "null";
            if (channelID != null) {
                // channel id -> display name, built on first use
                if (ParamMaps.headers == null) {
                    ParamMaps.headers = new HashMap<>();
                    ParamMaps.headers.put("0", "测试");
                    ParamMaps.headers.put("1", "示例App");
                    ParamMaps.headers.put("2", "苹果商店");
                    ParamMaps.headers.put("3", "谷歌商店");
                    ParamMaps.headers.put("4", "taptap");
                    ParamMaps.headers.put("5", "好游快爆");
                    ParamMaps.headers.put("6", "头条买量");
                    ParamMaps.headers.put("7", "阿里哔哔");
                    ParamMaps.headers.put("8", "微信小游戏");
                    ParamMaps.headers.put("9", "QQ小游戏");
                    ParamMaps.headers.put("10", "版号审核");
                    ParamMaps.headers.put("11", "示例H5");
                }
                Map<String, String> headers = ParamMaps.headers;
                strChannelName = "[" + channelID + "]";
                // Known IDs get their display name after the bracket, e.g. "3" gives "[3]" plus
                // the name stored for "3". Unknown IDs repeat themselves, e.g. "42" gives
                // "[42]42".
                strChannelName = headers.containsKey(channelID) ? strChannelName + headers.get(channelID) : strChannelName + channelID;
            }
            params.put("\u5a13\u72bb\u4ebe\u935a\ufffd", strChannelName);
            String oprId = SdkManager.getInstance().getPackageParam("opr_id");
            // Same rule as the channel: the literal "null" when there is no opr_id, otherwise
            // "[id]" plus the mapped name or the id again.
            String strOprName = "null";
            if (oprId != null) {
                // operator id -> display name, built on first use
                if (ParamMaps.extras == null) {
                    ParamMaps.extras = new HashMap<>();
                    ParamMaps.extras.put("0", "示例");
                    ParamMaps.extras.put("1", "northwind");
                }
                Map<String, String> extras = ParamMaps.extras;
                strOprName = "[" + oprId + "]";
                strOprName = extras.containsKey(oprId) ? strOprName + extras.get(oprId) : strOprName + oprId;
            }
            params.put("\u6769\u612f\u60c0\u935f\ufffd", strOprName);
            params.put("\u7487\ue161\u2588", "cn");
            String tags = "";
            // Joins tags in insertion order with commas, e.g. ["vip", "new"] gives "vip,new"; an
            // empty tag list gives "".
            for (int i = 0; i < manager.tags.size(); i++) {
                String tag = manager.tags.get(i);
                if (!"".equals(tags)) {
                    tags = tags + ",";
                }
                tags = tags + tag;
            }
            params.put("userTags", tags);
            // Added after the fixed entries, so an attribute with the same key replaces them.
            params.putAll(manager.attrs);

            Integer gameID = SdkManager.getInstance().getProductID();
            Integer zoneID = SdkManager.getInstance().getZoneID();
            long userID = SdkManager.getInstance().getUserID();
            SdkManager.getInstance().getUserID32();
            // Uses the attribute if one was set through addAttrKf. Otherwise the name is "xm" plus
            // the user ID in base 32, e.g. userID 1000 = 31*32 + 8 gives "xmv8".
            String userName = (String) manager.attrs.get("\u7459\u6395\u58ca\u935a\ufffd");
            if (userName == null) {
                userName = TextBuilder.of("xm").append(new BigInteger("" + userID, 10).toString(32)).toString();
            }
            String serverName = (String) manager.attrs.get("\u5a4a\u6c2d\u6e47ID");
            // Falls back to "0" when no attribute with this key was added.
            if (serverName == null) {
                serverName = "0";
            }
            result = manager.helpSdk.showKf(gameID, "" + zoneID, serverName, userID, userName, params);
        }
        return result;
    }

    @Override
    public boolean hideKf() {
        return true;
    }

    @Override
    public void showFaq(String faqId) {
        KfManager.getInstance().helpSdk.showFaq(faqId);
    }

    @Override
    public void addTagKf(String tag) {
        KfManager manager = KfManager.getInstance();
        boolean newTag = true;
        // Linear scan keeps tags unique: a repeated tag is ignored and the first-added order is
        // kept.
        for (int i = 0; i < manager.tags.size(); i++) {
            String oldTag = manager.tags.get(i);
            if (oldTag.equals(tag)) {
                newTag = false;
                break;
            }
        }
        if (newTag) {
            manager.tags.add(tag);
        }
    }

    @Override
    public void addAttrKf(String key, String value) {
        KfManager manager = KfManager.getInstance();
        // A later value for the same key replaces the earlier one; showKf sends whatever is stored
        // when it runs.
        manager.attrs.put(key, value);
    }

    @Override
    public void onXYAgree() {
        // Acts only when all three credentials are non-null; otherwise neither enabled nor helpSdk
        // is touched.
        if (mAiHelpKey != null && mAiHelpAppID != null && mAiHelpDomain != null) {
            if (!mUseHelp) {
                KfManager.getInstance().enabled = false;
            } else {
                KfManager.getInstance().helpSdk.init(mAiHelpKey, mAiHelpAppID, mAiHelpDomain);
            }
        }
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
