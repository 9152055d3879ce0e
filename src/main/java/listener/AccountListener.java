package listener;

/**
 * The game's account listener, kept in SdkConfig.
 */
public interface AccountListener {
}
