// Stand-in for the TkDna device-fingerprint SDK (package tkdna), which no registry serves. init
// takes the app key, channel and listener; cc() computes the device's fingerprint id (SHA-256 of
// the build properties and the Android id) on a worker thread and hands it to the listener, with
// the channel as extra.
package tkdna;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class TkDna {
    static Context context;
    static String channel;
    static TkDnaListener listener;

    /** False (nothing kept) without a context, an app key or a listener. */
    public static boolean init(Context context, String appKey, String token, String channel, TkDnaListener listener) {
        if (context == null || appKey == null || appKey.isEmpty() || listener == null) {
            return false;
        }
        TkDna.context = context;
        TkDna.channel = channel;
        TkDna.listener = listener;
        return true;
    }

    public static void cc() {
        final Context context = TkDna.context;
        final TkDnaListener listener = TkDna.listener;
        new Thread(() -> {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            String seed = Build.BRAND + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.HARDWARE + "|" + androidId;
            try {
                StringBuilder id = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                    id.append(String.format("%02x", b));
                }
                listener.onSuccess(id.toString(), channel);
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }, "tkdna").start();
    }
}
