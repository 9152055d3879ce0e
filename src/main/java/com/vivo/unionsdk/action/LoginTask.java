/*
 * Runnable that completes a login for the given account. It saves the account under the host
 * package name, then sends a register-login command carrying openId, token, extra parameter and
 * nickname. Finally it runs the manager's login steps for the activity.
 */
package com.vivo.unionsdk.action;

import android.app.Activity;

import com.vivo.sdkplugin.account.AccountManager;
import com.vivo.sdkplugin.account.LoginUser;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;

class LoginTask implements Runnable {
    public final UnionManager manager;
    public final LoginUser account;
    public final String openId;
    public final String token;
    public final String extraParam;
    public final String nickname;
    public final Activity activity;

    public LoginTask(UnionManager manager, LoginUser account, String openId, String token, String extraParam,
                     String nickname, Activity activity) {
        this.manager = manager;
        this.account = account;
        this.openId = openId;
        this.token = token;
        this.extraParam = extraParam;
        this.nickname = nickname;
        this.activity = activity;

    }

    @Override
    public void run() {
        AccountManager accountManager = AccountManager.getInstance();
        // The third argument to saveAccount is passed as null.
        accountManager.saveAccount(UnionManager.getContext(manager).getPackageName(), account,
                null);
        RegisterLoginCommand command = new RegisterLoginCommand();
        command.setCommandParams(openId, token, extraParam, nickname);
        CommandClient.getInstance().sendCommandToServer(UnionManager.getContext(manager)
                        .getPackageName(),
                command);
        // Runs only after the account has been saved and the command handed to CommandClient.
        UnionManager.prepareLogin(manager, activity);

        // Set after prepareLogin returns and before finishLogin, so finishLogin always runs with
        // the logging-in flag already true.
        UnionManager.setLoggingIn(manager, true);

        UnionManager.finishLogin(manager, activity);
    }
}
