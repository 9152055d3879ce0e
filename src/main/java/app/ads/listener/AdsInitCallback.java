/*
 * Single-method callback that receives a text description of what failed.
 */
package app.ads.listener;

/**
 * Told when the ads setup (ads.json) or a median's init fails.
 */
public interface AdsInitCallback {
    void onInitError(String error);
}
