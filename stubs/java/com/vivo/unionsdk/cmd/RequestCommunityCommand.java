package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.action.UnionManager;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.sdkplugin.account.LoginUser;

/**
 * Stand-in vivo service command (not vivo's code): answers the community request for the
 * signed-in account with the package's community page, or a failure when nobody is signed in.
 */
public class RequestCommunityCommand extends Command {
    @Override
    protected void onServer(String packageName) {
        UnionManager manager = UnionManager.getInstance();
        VivoCommunityCallback callback = UnionManager.getCommunityCallback(manager);
        UnionManager.setCommunityCallback(manager, null);
        if (callback == null) {
            return;
        }
        LoginUser user = (LoginUser) UnionManager.getUserManager(manager).getAccount();
        if (user == null) {
            callback.onCommunityResult(false, null, "not logged in");
        } else {
            callback.onCommunityResult(true, "vivounion://union.vivo.com/community?pkg=" + packageName, null);
        }
    }
}
