package org.cocos2dx.lib;

/**
 * Passes the special effect level to the native engine.
 */
public final class SpecialEffectLevelTask implements Runnable {

    public final int specialEffectLevel;

    /**
     * The level is fixed at construction and passed on unchanged when run.
     */
    public SpecialEffectLevelTask(int specialEffectLevel) {
        this.specialEffectLevel = specialEffectLevel;
    }

    @Override
    public final void run() {
        Cocos2dxEngineDataManager.nativeOnChangeSpecialEffectLevel(specialEffectLevel);
    }
}
