/*
 * Holds a single lazily created AccountManager whose accountSystem may be null, in which case the
 * user-ID text is empty and the task classes in this package do nothing.
 */
package account2;

import android.os.Handler;

import app.text.TextBuilder;

public final class AccountManager {
    public static Handler handler;
    public static AccountManager instance;
    public AccountSystem accountSystem;

    static {
        // Created when the class loads, so the first use of AccountManager has to happen on a
        // thread that has a Looper, which new Handler() requires.
        handler = new Handler();
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public final String getUserIdString() {
        AccountSystem accountSystem = this.accountSystem;
        if (accountSystem != null) {
            return TextBuilder.of("").append(accountSystem.getUserID()).toString();
        }
        return "";
    }
}
