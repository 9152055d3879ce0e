/*
 * Runnable that sends the vibration effect named by effectId to the server side under the host
 * app's package name.
 */
package com.vivo.unionsdk.action;

import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.utils.ChannelLog;

class GameVibrateTask implements Runnable {
    public final UnionManager manager;
    public final int effectId;

    public GameVibrateTask(UnionManager manager, int effectId) {
        this.manager = manager;
        this.effectId = effectId;
    }

    @Override
    public void run() {
        // Skipped silently before initialization; a client without vibrate support gets a warning
        // log instead of a command.
        if (UnionManager.isInitialized(manager)) {
            if (!UnionManager.getCapabilities(manager).supportsVibrate()) {
                ChannelLog.w("UnionManager", "gameVibrate is not support, please update the apk version");
                return;
            }
            GameVibrateCommand command = new GameVibrateCommand();
            // The effect id is forwarded as given, with no range check here.
            command.setEffectID(effectId);
            CommandClient.getInstance().sendCommandToServer(UnionManager.getContext(manager).getPackageName(), command);
        }
    }
}
