package com.vivo.unionsdk.open;

/** Stand-in callback type of the channel read (not vivo's code); "" when there is none. */
public interface ChannelInfoCallback {
    void onReadResult(String channel);
}
