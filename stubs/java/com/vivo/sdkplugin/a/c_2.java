package com.vivo.sdkplugin.a;

import com.vivo.sdkplugin.account.AccountManager;

/**
 * Stand-in for the vivo account plugin's account lookup, obfuscated name kept (not vivo's code):
 * 驶() = the instance, 始(pkg) = the account saved for that package (AccountManager's store).
 */
public class c_2 {
    private static final c_2 instance = new c_2();

    public static c_2 驶() {
        return instance;
    }

    public d_2 始(String packageName) {
        return AccountManager.getInstance().getAccount(packageName);
    }
}
