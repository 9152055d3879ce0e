package purchase;

/**
 * Marker kept by VivoSdkDelegate for a purchase in progress; it carries no methods.
 */
public interface BuyIapCallback {
}
