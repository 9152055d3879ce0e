package com.vivo.mobilead.model;

/** Stand-in for the vivo ads SDK's privacy switches (not vivo's code): the app says what the SDK may use. */
public abstract class VCustomController {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanPersonalRecommend();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUseImsi();
}
