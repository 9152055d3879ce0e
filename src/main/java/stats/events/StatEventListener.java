/*
 * Receiver for app statistics and lifecycle events: open, pause, resume, stop and destroy hooks,
 * login and register, purchases and payments, ads and video, funnels, cheat reports and channel
 * setup. StatEventDispatcher calls only onStatRegister and the three video methods, each with a
 * string id, but implementations must still provide every method.
 */
package stats.events;

public abstract interface StatEventListener
{

    public abstract void beforeBuyIap();

    public abstract void onDestroy();

    public abstract void onOpen();

    public abstract void onPause();

    public abstract void onReportCheat(String reason, String description);

    public abstract void onResume();

    public abstract void onStatAdsEvent(String adPosition, String status, int value);

    public abstract void onStatBuyItem(int iapID, int count, int price);

    public abstract void onStatEvent(String eventType, String status, int value);

    public abstract void onStatFunnel(String funnelID, String eventID, String extra, int level);

    public abstract void onStatGameTime(int time);

    public abstract void onStatLogin(String roleID);

    public abstract void onStatLogout();

    public abstract void onStatPay(String orderId, String actualCurrencyCode, String localizedPrice, int amountOfCurrency, String productIdentifier, String productName, float price, float priceAmount);

    /**
     * Called once for each dispatchStatRegister, with the role id passed to that call.
     */
    public abstract void onStatRegister(String roleID);

    public abstract void onStop();

    public abstract void onVideoClick(String adsPlatformId);

    public abstract void onVideoRequest(String adsPlatformId);

    public abstract void onVideoShow(String adsPlatformId);

    public abstract void onXYAgree();

    public abstract void reset();

    public abstract void setChannel(String channel);
}
