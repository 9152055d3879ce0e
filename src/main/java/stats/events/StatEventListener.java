package stats.events;

public abstract interface StatEventListener
{

    public abstract void beforeBuyIap();

    public abstract void onDestroy();

    public abstract void onOpen();

    public abstract void onPause();

    public abstract void onReportCheat(String s, String s1);

    public abstract void onResume();

    public abstract void onStatAdsEvent(String s, String s1, int i);

    public abstract void onStatBuyItem(int i, int j, int k);

    public abstract void onStatEvent(String s, String s1, int i);

    public abstract void onStatFunnel(String s, String s1, String s2, int i);

    public abstract void onStatGameTime(int i);

    public abstract void onStatLogin(String s);

    public abstract void onStatLogout();

    public abstract void onStatPay(String s, String s1, String s2, int i, String s3, String s4, float f, float f1);

    public abstract void onStatRegister(String s);

    public abstract void onStop();

    public abstract void onVideoClick(String s);

    public abstract void onVideoRequest(String s);

    public abstract void onVideoShow(String s);

    public abstract void onXYAgree();

    public abstract void reset();

    public abstract void setChannel(String s);
}
