package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

/** Stand-in vivo service command (not vivo's code): the service keeps the reported role. */
public class RoleInfoReportCommand extends Command {
    public VivoRoleInfo roleInfo;

    public void setCommandParams(VivoRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

    @Override
    protected void onServer(String packageName) {
    }
}
