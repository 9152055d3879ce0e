package com.vivo.mobilead.manager;

import com.vivo.mobilead.unified.base.VivoAdError;

/** Stand-in for the vivo ads SDK's init callback (not vivo's code); the SDK spells the success method "suceess". */
public interface VInitCallback {
    void suceess();

    void failed(VivoAdError error);
}
