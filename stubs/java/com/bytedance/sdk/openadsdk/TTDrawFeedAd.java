package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;

/** Stand-in type of the Pangle ad SDK (not Pangle's code): only the members this project calls. */
public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    void setDrawVideoListener(DrawVideoListener listener);

    void setPauseIcon(Bitmap pauseIcon, int targetSizeDp);

    interface DrawVideoListener {
    }
}
