package bug;

import info.AccountInfo;

/**
 * Holds the "bug" slot that SdkManager.init fills.
 */
public final class BugManager {
    public static BugManager instance;

    public AccountInfo accountInfo;

    public static BugManager getInstance() {
        if (instance == null) {
            instance = new BugManager();
        }
        return instance;
    }
}
