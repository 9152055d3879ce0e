/*
 * Runnable that asks the manager's account system to log in; the field is read when run, not when
 * built, and a null system makes it a no-op.
 */
package account2;

public final class LoginTask implements Runnable {
    public final AccountManager accountManager;

    public LoginTask(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final void run() {
        AccountSystem accountSystem = this.accountManager.accountSystem;
        if (accountSystem != null) {
            accountSystem.login();
        }
    }
}
