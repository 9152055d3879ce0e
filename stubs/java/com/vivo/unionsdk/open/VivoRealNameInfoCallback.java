package com.vivo.unionsdk.open;

/** Stand-in callback type of the real-name info query (not vivo's code). */
public interface VivoRealNameInfoCallback {
    void onGetRealNameInfoSucc(boolean hasIdCardInfo, int fromWhere);

    void onGetRealNameInfoFailed();
}
