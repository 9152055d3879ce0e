/*
 * Copies two prefs entries into public fields when constructed; callers edit the fields and call
 * update() to write both back.
 */
package prefs;

import app.util.PrefsStore;

/**
 * Agreement flags as "1"/"0" strings, read from the SDK prefs on creation; update() stores them.
 */
public final class XyConfig {
    public String agreeXy;
    public String xyCheck;

    public XyConfig() {
        // A key never stored reads as "0".
        agreeXy = (String) PrefsStore.getInstance().get("agree_xy", "0");
        xyCheck = (String) PrefsStore.getInstance().get("xy_check", "0");
    }

    public void update() {
        PrefsStore.getInstance().put("agree_xy", agreeXy);
        PrefsStore.getInstance().put("xy_check", xyCheck);
    }
}
