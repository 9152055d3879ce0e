/*
 * Collects device and app facts for the SDK: a stable device id, the phone IMEI, network state,
 * and whether the installed version is under channel review. The device id falls back through
 * several sources and is stored in PrefsStore under "device_id", so the first value found is kept
 * for later calls. Review detection reads the package version and the SDK's review_version and
 * review_state parameters, then compares them through versionToLong. The ConnectivityManager is
 * held in a static field, set by initConnectivityManager or lazily by isNetworkConnected.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

import com.velrofen.sdk.SdkManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;
import java.util.regex.Pattern;

public final class DeviceUtil {



    /**
     * Shared by isNetworkConnected; it stays null until initConnectivityManager receives a
     * non-null Activity.
     */
    public static ConnectivityManager connectivityManager;

    /**
     * Matches a whole string of an optional minus sign followed by digits, so "-12" passes while
     * "1.5" and "" fail; isNumeric relies on it.
     */
    public static final Pattern numberPattern = Pattern.compile("^-?[\\d]+$");

    static {
        Pattern.compile("^[\\d]+$");
    }

    /**
     * Lookup order is the SDK-provided id, the stored device_id, the IMEI, then an id derived from
     * ANDROID_ID, else a random one. A new result is saved so later calls return the same value.
     */
    public static String getDeviceId2() {
        String did = SdkManager.getInstance().getDeviceID();
        if(did!=null && ! "".equals(did))
            return did;
        Context context = SdkManager.getInstance().getContext();
        String imei = (String) PrefsStore.getInstance().get("device_id", "");
        if (imei == "") {
            String phoneImei = getPhoneImei();
            if(phoneImei!=null && !"".equals(phoneImei)){
                imei = phoneImei;
            } else {
                // Builds "35" followed by seven digits, each the last digit of a Build string's
                // length; for example, a BRAND of 12 characters contributes 2.
                String m_szDevIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
                String androidId =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                String serial = null;
                UUID uuid = null;

                    try {
                        if (!"9774d56d682e549c".equals(androidId)) {
                            // nameUUIDFromBytes is name-based, so the same ANDROID_ID yields the
                            // same UUID on every call.
                            uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            // 已知的无效 android_id，改用硬件信息与序列号生成
                            try {
                                serial = Build.class.getField("SERIAL").get(null).toString();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                            // Both halves come from string hashCode values, so the UUID repeats
                            // for the same hardware strings and serial.
                            uuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
                        }
                        if (uuid != null)
                            imei = uuid.toString();
                    } catch (UnsupportedEncodingException e) {
                    }
            }
            // Reached when no source produced a value; the random UUID is stored just below, so it
            // persists across calls.
            if (imei == null || "".equals(imei))
                imei = UUID.randomUUID().toString();
            PrefsStore.getInstance().put("device_id", imei);
        }
        return imei;
    }

    public static String getPhoneImei(){
        // From API level 30 the IMEI is not requested and an empty string is returned.
        if(Build.VERSION.SDK_INT>29) return "";
        // Any failure in the lookup, such as a missing permission, also yields an empty string,
        // which getDeviceId2 treats as no IMEI.
        try{
          TelephonyManager tm =   (TelephonyManager)SdkManager.getInstance().getContext()
                  .getSystemService(Context.TELEPHONY_SERVICE);
          return  tm.getDeviceId();
        }catch (Exception e){
        }
        return "";

    }
 

    /**功能：得到版本号中的Build数
	 * 参数：纯数字版本号
	 * 返回：version / 10000 为 major 数，余下部分就是build数，非数字返回0
	 * */
    public static int getVersionBuild(String version) {
    	if(!isNumeric(version))return 0;
    	int major = 0;
    	// For example, "10203" gives major 1 and build 203, and "-5" gives major 0 and build -5
    	// because integer division truncates toward zero.
    	if(isNumeric(version))major = (int)(Long.parseLong(version)/10000);
    	int build = (int)(Long.parseLong(version)-(major*10000));
    	return build;
    }

    /**
     * 仅供渠道审核使用
     * @return true 审核中
     */
    public static boolean isReviewNeeded() {
        Context activity = SdkManager.getInstance().getActivity();
        //兼容4位版本号
        String localVersion = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(),
                    0
            );
            String versionName = packageInfo.versionName == null ? "0.0.0" : packageInfo.versionName;
            // A shorter name gets its missing parts as 0, e.g. 1.0 reads as 1.0.0.
            while (versionName.split("\\.").length < 3) versionName += ".0";

            localVersion = versionName + "." + packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();
        }
        String reviewVersion = SdkManager.getInstance().getPackageParam("review_version");

        String reviewState = SdkManager.getInstance().getPackageParam("review_state");

        if("".equals(reviewVersion) || reviewVersion == null) reviewVersion = "0.0.0.0";
        // Review applies only when review_state is exactly "1" and the local version is not older
        // than review_version.
        if(("1").equals(reviewState) && versionToLong(localVersion)>=versionToLong(reviewVersion)){
            return  true;
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        if (str == null)
            return false;
        // Because the pattern is anchored at both ends, find still requires the whole string to
        // match.
        if (numberPattern.matcher(str).find())
            return true;
        return false;
    }


    /**
     * 判断当前网络是否已经连接
     */
    public static boolean isNetworkConnected() {
        // Fills the shared manager on first use from the SDK context, which the cast requires to
        // be an Activity.
        if(connectivityManager==null){
            initConnectivityManager((Activity)SdkManager.getInstance().getContext());
        }

        if (connectivityManager == null)
            return false;
        NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
        if (networkInfos != null) {
            for (int i = 0; i < networkInfos.length; i++) {
                // A single network reported as CONNECTED is enough; a null or empty list gives
                // false.
                if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }
        return false;
    }

    public static long versionToLong(String version){
        long v = 0;
        // The input needs at least four dot-separated integers; any parts after the fourth are
        // ignored.
        String[] parts = version.split("\\.");
        v = Integer.parseInt(parts[0]) * 100000000000L;
        v += Integer.parseInt(parts[1])*10000000;
        v += Integer.parseInt(parts[2])*1000;
        v += Integer.parseInt(parts[3])*1;
        return v;
    }

    public static void initConnectivityManager(Activity activity) {
        // A null activity leaves any existing manager in place.
        if (activity != null)
            connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
