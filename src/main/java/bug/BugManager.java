/*
 * A lazily created holder of one BugDelegate slot. getInstance is not synchronized, so the first
 * call must not race across threads.
 */
package bug;

import info.BugDelegate;

/**
 * Holds the "bug" slot that SdkManager.init fills.
 */
public final class BugManager {
    public static BugManager instance;

    public BugDelegate accountInfo;

    public static BugManager getInstance() {
        if (instance == null) {
            instance = new BugManager();
        }
        return instance;
    }
}
