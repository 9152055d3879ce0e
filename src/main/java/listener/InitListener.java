package listener;

/**
 * The game's init listener, kept in SdkConfig.
 */
public interface InitListener {
}
