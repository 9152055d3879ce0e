package org.cocos2dx.lib;

/**
 * Passes the mute enabled status to the native engine.
 */
public final class MuteEnabledTask implements Runnable {

    public final boolean muteEnabled;

    /**
     * The flag is fixed at construction, so a queued task sends that value.
     */
    public MuteEnabledTask(boolean muteEnabled) {
        this.muteEnabled = muteEnabled;
    }

    @Override
    public final void run() {
        Cocos2dxEngineDataManager.nativeOnChangeMuteEnabled(muteEnabled);
    }
}
