package app.sdk2;

import java.util.HashMap;

/**
 * Neither field is initialized here, so values and instance start null.
 */
public final class SettingsStore {
    public HashMap values;
    public static SettingsStore instance;
}
