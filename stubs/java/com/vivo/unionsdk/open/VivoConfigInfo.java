package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's init options (not vivo's code). */
public class VivoConfigInfo {
    private boolean passPrivacy;
    private int appType;

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public int getAppType() {
        return appType;
    }
}
