package org.cocos2dx.lib;

/**
 * Passes the expected fps to the native engine.
 */
public final class ExpectedFpsTask implements Runnable {

    public final int expectedFps;

    /**
     * The value is captured now and forwarded as is when run.
     */
    public ExpectedFpsTask(int expectedFps) {
        this.expectedFps = expectedFps;
    }

    @Override
    public final void run() {
        Cocos2dxEngineDataManager.nativeOnChangeExpectedFps(expectedFps);
    }
}
