package com.vivo.unionsdk.cmd;

/**
 * Stand-in vivo service command (not vivo's code): opens the service's game secretary panel, a
 * vivo app screen that is not rebuilt; the command is kept in CommandClient.received.
 */
public class ShowSecretaryCommand extends Command {
    @Override
    protected void onServer(String packageName) {
    }
}
