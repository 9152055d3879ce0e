/*
 * Turns the result of the real-name lookup started by FillRealNameTask into a status code on that
 * task's manager, or into a jump command. Existing ID card info gives 0. A Vivo user who must
 * supply a real name gives 4. A failed lookup gives 3.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.user.UnionUser;
import com.vivo.unionsdk.user.VivoUser;

import java.util.HashMap;

class RealNameInfoCallback implements VivoRealNameInfoCallback {
    public final FillRealNameTask parent;

    public RealNameInfoCallback(FillRealNameTask parent) {
        this.parent = parent;
    }

    @Override
    public void onGetRealNameInfoSucc(boolean hasIdCardInfo, int fromWhere) {
        if (hasIdCardInfo) {
            UnionManager.notifyRealNameStatus(this.parent.manager, 0);
            return;
        }

        // With no ID card info and an account that is not a VivoUser, null included, nothing is
        // reported at all.
        UnionUser account = UnionManager.getUserManager(this.parent.manager).getAccount();
        if (!(account instanceof VivoUser)) {
            return;
        }

        if (((VivoUser) account).isRealNameRequired()) {
            UnionManager.notifyRealNameStatus(this.parent.manager, 4);
            return;
        }

        // Otherwise a jump command with page 53 and from set to "7" is sent from the task's
        // activity, under that activity's package name.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("from", "7");
        JumpCommand cmd = new JumpCommand(this.parent.activity, 53, params);
        CommandClient.getInstance().sendCommandToServer(this.parent.activity.getPackageName(), cmd);
    }

    @Override
    public void onGetRealNameInfoFailed() {
        UnionManager.notifyRealNameStatus(this.parent.manager, 3);
    }
}
