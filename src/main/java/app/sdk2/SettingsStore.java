package app.sdk2;

import java.util.HashMap;

/**
 * Neither field is initialized here, so delegateClasses and instance start null.
 */
public final class SettingsStore {
    public HashMap delegateClasses;
    public static SettingsStore instance;
}
