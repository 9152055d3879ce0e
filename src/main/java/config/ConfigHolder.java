/*
 * A lazily created singleton. config starts as an empty ServerConfig, so get returns null until a
 * fetched one is stored; xyConfig starts as a fresh XyConfig.
 */
package config;

import app.remote.model.ServerConfig;
import prefs.XyConfig;

/**
 * Holds the online product parameters fetched at init and the stored agreement flags.
 */
public final class ConfigHolder {
    public static ConfigHolder instance;

    public ServerConfig config = new ServerConfig(null);
    public XyConfig xyConfig = new XyConfig();

    public static ConfigHolder getInstance() {
        if (instance == null) {
            instance = new ConfigHolder();
        }
        return instance;
    }
}
