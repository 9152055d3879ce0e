/*
 * Looks up the delegate only in run, so a task built early still reaches a delegate assigned
 * later.
 */
package xy;

/**
 * Calls delegate.showXy() when run; SdkManager posts it only when the delegate is set.
 */
public final class ShowXyTask implements Runnable {
    public final XyManager manager;

    @Override
    public final void run() {
        this.manager.delegate.showXy();
    }

    public ShowXyTask(XyManager manager) {
        this.manager = manager;
    }
}
