package com.vivo.unionsdk.cmd;

/**
 * Stand-in vivo service command (not vivo's code): the phone's light effect at a level. The
 * lights are device hardware, not rebuilt: the command is only kept in CommandClient.received.
 */
public class ShowCoolLightCommand extends Command {
    public int level;

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    protected void onServer(String packageName) {
    }
}
