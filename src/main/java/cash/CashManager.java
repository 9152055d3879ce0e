package cash;

import bridge.CashDelegate;

/**
 * Holds the "cash" slot that SdkManager.init fills.
 */
public final class CashManager {
    public static CashManager instance;

    public CashDelegate delegate;

    public static CashManager getInstance() {
        if (instance == null) {
            instance = new CashManager();
        }
        return instance;
    }
}
