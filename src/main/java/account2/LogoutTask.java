/*
 * Runnable that asks the manager's account system to log out; the field is read when run, and a
 * null system makes it a no-op.
 */
package account2;

public final class LogoutTask implements Runnable {
    public final AccountManager accountManager;

    public LogoutTask(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final void run() {
        AccountSystem accountSystem = this.accountManager.accountSystem;
        if (accountSystem != null) {
            accountSystem.logout();
        }
    }
}
