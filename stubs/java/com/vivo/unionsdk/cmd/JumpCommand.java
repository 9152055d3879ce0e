package com.vivo.unionsdk.cmd;

import android.app.Activity;

import com.vivo.sdkplugin.account.LoginUser;
import com.vivo.unionsdk.action.UnionManager;

import java.util.HashMap;

/**
 * Stand-in vivo service command (not vivo's code): opens a service page. Page 53 is the
 * fill-real-name page; the stand-in user fills it in, the account gets its ID card on file and
 * the game's fill-real-name callback gets status 0.
 */
public class JumpCommand extends Command {
    public static final int PAGE_FILL_REAL_NAME = 53;

    public final Activity activity;
    public final int page;
    public final HashMap<String, String> params;

    public JumpCommand(Activity activity, int page, HashMap<String, String> params) {
        this.activity = activity;
        this.page = page;
        this.params = params;
    }

    @Override
    protected void onServer(String packageName) {
        UnionManager manager = UnionManager.getInstance();
        LoginUser user = (LoginUser) UnionManager.getUserManager(manager).getAccount();
        if (page == PAGE_FILL_REAL_NAME && user != null) {
            user.idCardInfo = true;
            UnionManager.notifyRealNameStatus(manager, 0);
        }
    }
}
