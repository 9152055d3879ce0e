package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.provider.Settings;

import com.vivo.unionsdk.action.UnionManager;

/**
 * Stand-in vivo service command (not vivo's code): answers whether vibration feedback is switched
 * on in the system settings, to the callback the game registered.
 */
public class QueryVibrateEnableStatusCommand extends Command {
    @Override
    protected void onServer(String packageName) {
        Context context = UnionManager.getContext(UnionManager.getInstance());
        boolean enabled = Settings.System.getInt(context.getContentResolver(),
                Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
        UnionManager.getInstance().reportVibrateStatus(0, enabled);
    }
}
