package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxEngineDataManager (the engine is not part of this
 * project): only the natives through which the engine-data tasks hand their values to the game.
 */
public class Cocos2dxEngineDataManager {
    static native void nativeOnChangeContinuousFrameLostConfig(int lostFrameLimit, int recoverFrameLimit);

    static native void nativeOnChangeExpectedFps(int expectedFps);

    static native void nativeOnChangeLowFpsConfig(int lowFpsMode, float lowFpsThreshold);

    static native void nativeOnChangeMuteEnabled(boolean muteEnabled);

    static native void nativeOnChangeSpecialEffectLevel(int specialEffectLevel);
}
