/*
 * Chooses a checker once, when the shared instance is built on first use of the class, going by
 * API level first and by manufacturer name only on API 26 and 27.
 */
package notch;

import android.os.Build;

/**
 * Holds the notch checker for this device: the platform cut-out API from Android 9, else the
 * vendor's own API (Huawei, Xiaomi, Oppo) from Android 8. checker stays null where none applies.
 */
public final class NotchProvider {
    public static final NotchProvider instance = new NotchProvider();

    public NotchChecker checker;

    private NotchProvider() {
        // A null manufacturer becomes an empty string, so the contains() checks match nothing
        // instead of throwing.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        if (Build.VERSION.SDK_INT >= 28) {
            checker = new NotchChecker(new PieNotchProvider());
        } else if (Build.VERSION.SDK_INT >= 26) {
            if (maker.contains("huawei")) {
                checker = new NotchChecker(new HwNotchProvider());
            } else if (maker.contains("xiaomi")) {
                checker = new NotchChecker(new MiuiNotchProvider());
            } else if (maker.contains("oppo")) {
                checker = new NotchChecker(new OppoNotchProvider());
            }
        }
    }
}
