package listener;

/**
 * The game's share listener, kept in SdkConfig.
 */
public interface ShareListener {
}
