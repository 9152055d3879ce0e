package com.bytedance.sdk.openadsdk;

/** Stand-in type of the Pangle ad SDK (not Pangle's code): only the members this project calls. */
public interface TTClientBidding {
    void loss(Double lossPrice, String lossReason, String winAdnId);

    void setPrice(Double ecpm);

    void win(Double winPrice);
}
