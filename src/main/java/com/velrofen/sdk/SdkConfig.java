/*
 * A plain mutable holder with public fields; until they are set, the ids are 0, the flags false
 * and the strings and listeners null.
 */
package com.velrofen.sdk;

import listener.AccountListener;
import listener.InitListener;
import listener.ShareListener;

/**
 * What the game hands SdkManager.init: init copies the ids and switches into every sdk.json entry's
 * params, and the listeners are handed out through SdkManager's getters.
 */
public class SdkConfig {
    public int appId;
    public String appKey;
    /**
     * packageID, appId and zoneID are ints; AppActivity fills them from text with
     * Integer.parseInt.
     */
    public int packageID;
    public String packageVersion;
    public boolean useHor;
    public boolean useInner;
    public int zoneID;

    public InitListener initListener;
    public AccountListener accountListener;
    public ShareListener shareListener;
}
