package com.vivo.unionsdk.g;

/** Stand-in for the vivo union SDK's network result callback, obfuscated name kept (not vivo's code). */
public interface b_2 {
    void onDataLoadSucceeded(f_2 data);

    void onDataLoadFailed(a_2 error);
}
