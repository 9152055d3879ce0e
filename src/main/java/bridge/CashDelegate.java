/*
 * The contract a purchase provider implements: registering items, starting and checking purchases,
 * receiving the channel and the agreement event, and following pause, resume and stop.
 */
package bridge;

/**
 * The "cash" role: the delegate in CashManager's slot takes the game's purchases.
 */
public interface CashDelegate {
    /**
     * Most ids are boxed Integer, so callers may pass null, unlike the int acId in buyIap.
     */
    void registerIapItem(Integer itemId, String productName, Integer itemType, String productDesc, String productId, String sign, String currency, Integer paySdkId, Integer productPrice);

    void buyIap(Integer itemId, Integer zoneId, Integer subZoneId, String roleName, int acId, String data);

    void checkIaps();

    void setChannel(String channel);

    void onXYAgree();

    void reset();

    void onPause();

    void onResume();

    void onStop();
}
