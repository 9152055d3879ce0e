package com.vivo.unionsdk.open;

/** Stand-in callback type of the community request (not vivo's code). */
public interface VivoCommunityCallback {
    void onCommunityResult(boolean success, String pageUrl, String message);
}
