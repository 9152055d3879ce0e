/*
 * Runnable that sends the game's role info to the server side in a role-info report command,
 * tagged with the host app's package name.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.open.VivoRoleInfo;

class ReportRoleInfoTask implements Runnable {
    public final VivoRoleInfo roleInfo;
    public final UnionManager manager;

    public ReportRoleInfoTask(UnionManager manager, VivoRoleInfo roleInfo) {
        this.manager = manager;
        this.roleInfo = roleInfo;
    }

    @Override
    public void run() {
        // Before initialization the report is dropped with no log and no callback.
        if (UnionManager.isInitialized(this.manager)) {
            RoleInfoReportCommand command = new RoleInfoReportCommand();
            command.setCommandParams(this.roleInfo);
            CommandClient.getInstance().sendCommandToServer(UnionManager.getContext(this.manager).getPackageName(),
                    command);
        }
    }
}
