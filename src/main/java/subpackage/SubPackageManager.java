/*
 * Lazily created singleton whose public delegate is null until assigned; getInstance returns that
 * same object on every later call.
 */
package subpackage;

/**
 * Holds the "subpackage" slot that SdkManager.init fills.
 */
public final class SubPackageManager {
    public static SubPackageManager instance;

    public SubPackageDelegate delegate;

    public static SubPackageManager getInstance() {
        if (instance == null) {
            instance = new SubPackageManager();
        }
        return instance;
    }
}
