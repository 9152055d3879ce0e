/*
 * Connects the game to the AIHelp support SDK. init starts the SDK once, and setLang changes its
 * language; both first map a short game language code through getElvaLang. showFaq opens the
 * support UI at a given entrance. showKf first pushes the player's identity and custom data and
 * then opens the "help" entrance. reset clears the pushed identity.
 */
package com.velrofen.sdk;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.init.AIHelpSupport;

public class AIHelpSdkDelegate {

    private boolean isInit = false;

    public String getElvaLang(String lang)
    {
        // "tw" and "hk" map to "zh-TW", "cn" maps to "zh-CN", and every other code maps to "en". A
        // null lang throws NullPointerException.
        return lang.equals("tw")||lang.equals("hk") ?"zh-TW":lang.equals("cn")?"zh-CN":"en";
    }

    public boolean init(String appkey, String domain, String appid) {
        // isInit is set only by this method, so later calls skip starting the SDK again and still
        // return true.
        if(isInit)
            return true;
        Context context =
                SdkManager.getInstance().getContext();
        String initLang = getElvaLang("cn");
        // The cast needs the manager's context to be an Activity; any other Context throws
        // ClassCastException.
        AIHelpSupport.init((Activity) context, appkey, appid, domain, initLang);
        setLang("cn");
        isInit=true;
        return true;
    }

    public void setLang(String lang) {
        AIHelpSupport.updateSDKLanguage(getElvaLang(lang));
    }

    public void showFaq(String entranceId) {
        AIHelpSupport.show(new ApiConfig.Builder().setEntranceId(entranceId).build());
    }

    /**
     * A null userID becomes the user id "null" through string concatenation. The server id is
     * zoneID + "_" + serverName, e.g. "s1_alice".
     */
    public boolean showKf(Integer gameID, String zoneID, String serverName, Long userID, String userName, Map<String,Object> customParams) {
        // customParams is wrapped in a fastjson object so it can be sent as one JSON string of
        // custom user data.
        JSON customData = new JSONObject(customParams);
        
        AIHelpSupport.updateUserInfo(
                new UserConfig.Builder()
                        .setUserId("" + userID)
                        .setUserName(userName)
                        .setServerId(zoneID + "_" + serverName)
                        .setCustomData(customData.toString())
                        .build()
        );

        // The entrance id is fixed to "help" here, while showFaq takes it from the caller.
        AIHelpSupport.show(
                new ApiConfig.Builder()
                        .setEntranceId("help")
                        .build());
        return true;
    }

    public void reset() {
        AIHelpSupport.resetUserInfo();
    }

}
