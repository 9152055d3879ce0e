/*
 * Gathers helpers used across the SDK. It builds agreement and privacy page addresses from the
 * product base URL plus SdkManager's product and package IDs. It also looks up resource IDs by
 * name in the host package, checks numeric strings and network state, and parses dotted versions.
 * In inner mode, the base URLs switch to the host from HttpClient.getServerHost on fixed ports;
 * otherwise fixed public hosts are used.
 */
package app.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velrofen.sdk.SdkManager;

import java.util.regex.Pattern;

public final class SdkUtil {

    /**
     * An optional leading minus, then one or more digits, anchored at both ends, so find() acts as
     * a full match: "-12" passes, while "1.5" and "" do not.
     */
    public static final Pattern numberPattern = Pattern.compile("^-?[\\d]+$");

    /**
     * Must be assigned before isNetworkConnected can report true; while it is null, that method
     * returns false.
     */
    public static ConnectivityManager connectivityManager;

    public static String getAgreementUrl() {
        return getProductBaseUrl() + "/sdk.do?m=agreement&pid=" +
                SdkManager.getInstance().getProductID() + "&package_id=" + SdkManager.getInstance().getPackageID();
    }

    public static String getPrivacyUrl() {
        return getProductBaseUrl() + "/sdk.do?m=privacy&pid=" + SdkManager.getInstance().getProductID() +
                "&package_id=" + SdkManager.getInstance().getPackageID();
    }

    /**
     * Lookups by name return 0 when no resource of that name and type exists in the package.
     */
    public static int getIdResId(String name) {
        Context context = SdkManager.getInstance().getContext();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getAnimResId(String name) {
        Context context = SdkManager.getInstance().getContext();
        return context.getResources().getIdentifier(name, "anim", context.getPackageName());
    }

    public static int getLayoutResId(String name) {
        Context context = SdkManager.getInstance().getContext();
        // This lookup alone tolerates a missing SdkManager context by returning 0.
        if (context == null) return 0;
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getStringResId(String name) {
        Context context = SdkManager.getInstance().getContext();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static String getString(String name) {
        // getString with ID 0 throws Resources.NotFoundException, so the named string must exist.
        return SdkManager.getInstance().getContext().getString(getStringResId(name));
    }

    public static boolean isNumeric(String string) {
        if (string == null) {
            return false;
        }

        if (numberPattern.matcher(string).find()) {
            return true;
        }
        return false;
    }

    public static boolean isNetworkConnected() {
        if (connectivityManager == null) {
            return false;
        }
        // Returns true as soon as any network reports CONNECTED; a null array, or none connected,
        // gives false.
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        if (networkInfos != null) {
            for (int i = 0; i < networkInfos.length; i++) {
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Packs major.minor.patch into one number, with three decimal places each for minor and patch:
     * "1.2.3" gives 1,000,000 + 2,000 + 3 = 1002003. It needs at least three dot-separated
     * integers, or the indexing or parseInt throws; extra parts are ignored.
     */
    public static long parseVersionCode(String text) {
        String[] verArray = text.split("\\.");
        long versionCode = 0;
        versionCode += Integer.parseInt(verArray[0]) * 1000000;
        versionCode += Integer.parseInt(verArray[1]) * 1000;
        versionCode += Integer.parseInt(verArray[2]) * 1;
        return versionCode;
    }

    public static String getAccountBaseUrl() {
        // In inner mode, account calls go to the server host on port 20001, while product calls
        // use port 20003.
        if (SdkManager.getInstance().isUseInner()) {
            return "http://" + net.jalvovia.HttpClient.getServerHost() + ":20001";
        }
        return "http://account.api.sdk.example";
    }

    public static String getProductBaseUrl() {
        if (SdkManager.getInstance().isUseInner()) {
            return "http://" + net.jalvovia.HttpClient.getServerHost() + ":20003";
        }
        return "http://product.api.sdk.example";
    }
}
