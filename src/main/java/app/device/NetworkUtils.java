/*
 * Static helpers for connectivity and configured hosts. isNetworkAvailable asks the connectivity
 * service for the active network. getHost reads one key from a properties file bundled in the
 * assets and reloads the file on every call.
 */
package app.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** A host setting from the app's shipped config (assets/app.properties), or null. */
    public static String getHost(Context context, String key) {
        Properties props = new Properties();
        try (InputStream in = context.getAssets().open("app.properties")) {
            props.load(in);
        } catch (IOException e) {
            // A missing or unreadable file gives null, the same as an absent key.
            return null;
        }
        return props.getProperty(key);
    }
}
