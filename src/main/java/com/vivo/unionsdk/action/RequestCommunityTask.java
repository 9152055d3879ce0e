/*
 * Runnable that requests community access for the current user once the manager is initialized. It
 * stores the caller's callback first. A VivoUser flagged as banned gets an immediate false result,
 * and the stored callback is cleared. Any other user has a request command sent, and the callback
 * stays stored.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.user.UnionUser;
import com.vivo.unionsdk.user.VivoUser;

class RequestCommunityTask implements Runnable {
    public final VivoCommunityCallback callback;
    public final UnionManager manager;

    public RequestCommunityTask(UnionManager manager, VivoCommunityCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Uninitialized: the callback is neither stored nor called.
        if (UnionManager.isInitialized(this.manager)) {
            UnionManager.setCommunityCallback(this.manager, this.callback);
            UnionUser accountObject = UnionManager.getUserManager(this.manager).getAccount();
            // Accounts that are not a VivoUser, null included, skip the ban check and go straight
            // to the request.
            if (accountObject instanceof VivoUser) {
                if (((VivoUser) accountObject).isCommunityBanned()) {
                    UnionManager.getCommunityCallback(this.manager).onCommunityResult(false, null, null);
                    // Cleared so the manager no longer holds this callback once its result has
                    // been delivered.
                    UnionManager.setCommunityCallback(this.manager, null);
                    return;
                }
            }
            RequestCommunityCommand command = new RequestCommunityCommand();
            CommandClient.getInstance().sendCommandToServer(UnionManager.getContext(this.manager).getPackageName(),
                    command);
        }
    }
}
