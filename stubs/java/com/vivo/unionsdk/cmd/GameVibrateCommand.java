package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.vivo.unionsdk.action.UnionManager;

/**
 * Stand-in vivo service command (not vivo's code): plays the given vibration effect, or a short
 * one-shot for an id Android doesn't predefine.
 */
public class GameVibrateCommand extends Command {
    public int effectId;

    public void setEffectID(int effectId) {
        this.effectId = effectId;
    }

    @Override
    protected void onServer(String packageName) {
        Vibrator vibrator = (Vibrator) UnionManager.getContext(UnionManager.getInstance())
                .getSystemService(Context.VIBRATOR_SERVICE);
        VibrationEffect effect;
        try {
            effect = VibrationEffect.createPredefined(effectId);
        } catch (IllegalArgumentException e) {
            // Not an effect Android predefines: a short one-shot.
            effect = VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
        }
        vibrator.vibrate(effect);
    }
}
