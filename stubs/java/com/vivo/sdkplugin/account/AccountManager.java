package com.vivo.sdkplugin.account;

import java.util.HashMap;

/** Stand-in for the vivo account plugin's account store (not vivo's code): one account per package. */
public class AccountManager {
    private static AccountManager instance = new AccountManager();
    private final HashMap<String, LoginUser> accounts = new HashMap<>();

    public static AccountManager getInstance() {
        return instance;
    }

    public void saveAccount(String packageName, LoginUser account, Runnable onSaved) {
        accounts.put(packageName, account);
        if (onSaved != null) {
            onSaved.run();
        }
    }

    public LoginUser getAccount(String packageName) {
        return accounts.get(packageName);
    }

    /** Test hook: forgets every account. */
    public static void reset() {
        instance = new AccountManager();
    }
}
