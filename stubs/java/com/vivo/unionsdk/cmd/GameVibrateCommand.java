package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.vivo.unionsdk.action.UnionManager;

/** Stand-in vivo service command (not vivo's code): plays the given vibration effect. */
public class GameVibrateCommand extends Command {
    public int effectId;

    public void setEffectID(int effectId) {
        this.effectId = effectId;
    }

    @Override
    protected void onServer(String packageName) {
        Vibrator vibrator = (Vibrator) UnionManager.getContext(UnionManager.getInstance())
                .getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(VibrationEffect.createPredefined(effectId));
    }
}
