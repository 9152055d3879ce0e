/*
 * Base class for SDK delegates. It holds a name and a fastjson config, and its default init only
 * stores that config and returns true, so subclasses can read the config in later callbacks.
 */
package com.velrofen.sdk;

import com.alibaba.fastjson.JSONObject;

public abstract class SdkDelegate {

    public String name;
    public JSONObject config;

    public JSONObject getConfig() {
        return config;
    }

    public void setConfig(JSONObject config) {
        this.config=config;
    }

    public String getName() {
        return name;
    }

    public boolean init(JSONObject config) {
        setConfig(config);
        return true;
    }

    public void setName(String name) {
        this.name=name;
    }
}
