// Stand-in for the AIHelp customer-service SDK (net.aihelp.init.AIHelpSupport). Not the vendor's code: it keeps
// what it is initialised and told about, and its support screen is a plain dialog showing the entrance it was
// asked to open, the app it was initialised for, the language and the current user.
package net.aihelp.init;

import android.app.Activity;
import android.app.AlertDialog;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;

public class AIHelpSupport {

    private static Activity activity;
    private static String appKey;
    private static String domain;
    private static String appId;
    private static String language;
    private static UserConfig user;

    public static void init(Activity activity, String appKey, String domain, String appId, String language) {
        AIHelpSupport.activity = activity;
        AIHelpSupport.appKey = appKey;
        AIHelpSupport.domain = domain;
        AIHelpSupport.appId = appId;
        AIHelpSupport.language = language;
    }

    public static void updateSDKLanguage(String language) {
        AIHelpSupport.language = language;
    }

    public static void updateUserInfo(UserConfig user) {
        AIHelpSupport.user = user;
    }

    public static void resetUserInfo() {
        user = null;
    }

    /** Opens the support screen; before init there is nothing to open. */
    public static void show(ApiConfig config) {
        if (activity == null) {
            return;
        }
        String text = "app: " + appKey + " / " + appId + " @ " + domain + "\nlanguage: " + language
                + "\n" + (user == null ? "anonymous user" : user.toString());
        new AlertDialog.Builder(activity)
                .setTitle("Support: " + config.getEntranceId())
                .setMessage(text)
                .setPositiveButton("Close", null)
                .show();
    }
}
