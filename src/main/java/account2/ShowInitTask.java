/*
 * Runnable that calls showInit on the manager's account system; the field is read when run, and a
 * null system makes it a no-op.
 */
package account2;

public final class ShowInitTask implements Runnable {
    public final AccountManager accountManager;

    public ShowInitTask(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final void run() {
        AccountSystem accountSystem = this.accountManager.accountSystem;
        if (accountSystem != null) {
            accountSystem.showInit();
        }
    }
}
