/*
 * Reads the manager's delegate when run, not when built, so whichever delegate holds the slot then
 * shows the agreement.
 */
package xy;

/**
 * Calls delegate.showAgreement() when run; SdkManager posts it only when the delegate is set.
 */
public final class ShowAgreementTask implements Runnable {
    public final XyManager manager;

    @Override
    public final void run() {
        this.manager.delegate.showAgreement();
    }

    public ShowAgreementTask(XyManager manager) {
        this.manager = manager;
    }
}
