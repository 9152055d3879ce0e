/*
 * Runnable that sends a light-animation command at the given level to the server side under the
 * host app's package name.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.utils.ChannelLog;

class ShowLightAnimTask implements Runnable {
    public final UnionManager manager;
    public final int level;

    public ShowLightAnimTask(UnionManager manager, int level) {
        this.manager = manager;
        this.level = level;
    }

    @Override
    public void run() {
        // Before initialization nothing happens; a client without light-animation support gets a
        // warning log and no command.
        if (UnionManager.isInitialized(manager)) {
            if (!UnionManager.getCapabilities(manager).supportsLightAnim()) {
                ChannelLog.w("UnionManager", "showLightAnim is not support, please update the apk version");
                return;
            }
            ShowCoolLightCommand command = new ShowCoolLightCommand();
            // The level is forwarded as given, with no range check here.
            command.setLevel(level);
            CommandClient.getInstance().sendCommandToServer(UnionManager.getContext(manager).getPackageName(), command);
        }
    }
}
