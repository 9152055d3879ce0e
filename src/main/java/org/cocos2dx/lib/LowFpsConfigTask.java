/*
 * Holds a low-fps mode and threshold fixed at construction; running it hands both values,
 * unchanged and in that order, to Cocos2dxEngineDataManager's native hook.
 */
package org.cocos2dx.lib;

/**
 * Passes the low fps configuration to the native engine.
 */
public final class LowFpsConfigTask implements Runnable {

    public final int lowFpsMode;
    public final float lowFpsThreshold;

    public LowFpsConfigTask(int lowFpsMode, float lowFpsThreshold) {
        this.lowFpsMode = lowFpsMode;
        this.lowFpsThreshold = lowFpsThreshold;
    }

    @Override
    public final void run() {
        Cocos2dxEngineDataManager.nativeOnChangeLowFpsConfig(lowFpsMode, lowFpsThreshold);
    }
}
