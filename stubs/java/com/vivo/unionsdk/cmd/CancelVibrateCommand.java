package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.Vibrator;

import com.vivo.unionsdk.action.UnionManager;

/** Stand-in vivo service command (not vivo's code): stops the vibration. */
public class CancelVibrateCommand extends Command {
    @Override
    protected void onServer(String packageName) {
        ((Vibrator) UnionManager.getContext(UnionManager.getInstance()).getSystemService(Context.VIBRATOR_SERVICE))
                .cancel();
    }
}
