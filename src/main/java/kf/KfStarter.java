/*
 * A runnable with no state; every run shows the same fixed toast through DialogUtil, whichever
 * thread posts it.
 */
package kf;

import app.sdk.DialogUtil;

/**
 * Posted by XimiKfDelegate.showKf when customer service is disabled: tells the player it is not open.
 */
public final class KfStarter implements Runnable {

    @Override
    public final void run() {
        DialogUtil.showToast("客服暂未开放");
    }
}
