/*
 * Keeps the XyManager, so the privacy page comes from whichever delegate fills its slot at run
 * time.
 */
package xy;

/**
 * Calls delegate.showPrivacy() when run; SdkManager posts it only when the delegate is set.
 */
public final class ShowPrivacyTask implements Runnable {
    public final XyManager manager;

    @Override
    public final void run() {
        this.manager.delegate.showPrivacy();
    }

    public ShowPrivacyTask(XyManager manager) {
        this.manager = manager;
    }
}
