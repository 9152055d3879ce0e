package app.ads;

/**
 * Information about the ad a median is loading; a new one is made for each load.
 */
public final class AdsInfo {
}
