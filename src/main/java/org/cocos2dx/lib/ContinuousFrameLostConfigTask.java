/*
 * Holds a lost-frame limit and a recover-frame limit, fixed at construction, and when run forwards
 * both unchanged, in that order, to Cocos2dxEngineDataManager's native change hook.
 */
package org.cocos2dx.lib;

/**
 * Passes the continuous frame lost configuration to the native engine.
 */
public final class ContinuousFrameLostConfigTask implements Runnable {

    public final int lostFrameLimit;
    public final int recoverFrameLimit;

    public ContinuousFrameLostConfigTask(int lostFrameLimit, int recoverFrameLimit) {
        this.lostFrameLimit = lostFrameLimit;
        this.recoverFrameLimit = recoverFrameLimit;
    }

    @Override
    public final void run() {
        Cocos2dxEngineDataManager.nativeOnChangeContinuousFrameLostConfig(lostFrameLimit, recoverFrameLimit);
    }
}
