package stats.events;

public abstract interface StatEventListener
{

    public abstract void beforeBuyIap();

    public abstract void onDestroy();

    public abstract void onOpen();

    public abstract void onPause();

    public abstract void onReportCheat(String reason, String description);

    public abstract void onResume();

    public abstract void onStatAdsEvent(String statVersion, String eventCode, int actionType);

    public abstract void onStatBuyItem(int shopId, int shopItemId, int buyCount);

    public abstract void onStatEvent(String statVersion, String eventCode, int eventData);

    public abstract void onStatFunnel(String statVersion, String funnelCode, String funnelItemCode, int funnelCount);

    public abstract void onStatGameTime(int secs);

    public abstract void onStatLogin(String roleID);

    public abstract void onStatLogout();

    public abstract void onStatPay(String orderId, String productId, String productName, int quantity, String accountType, String currency, float unitPrice, float amount);

    public abstract void onStatRegister(String roleID);

    public abstract void onStop();

    public abstract void onVideoClick(String adsPlatformId);

    public abstract void onVideoRequest(String adsPlatformId);

    public abstract void onVideoShow(String adsPlatformId);

    public abstract void onXYAgree();

    public abstract void reset();

    public abstract void setChannel(String channel);
}
