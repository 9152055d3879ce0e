package com.vivo.unionsdk.open;

/** Stand-in for the vivo pay result callback type (not vivo's code). 0 paid, -1 not paid. */
public interface VivoPayCallback {
    void onVivoPayResult(int code, OrderResultInfo orderResultInfo);
}
