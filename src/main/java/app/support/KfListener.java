/*
 * Callback contract for a support screen: channel, attribute and tag setup, show and hide requests
 * reporting a boolean, and activity lifecycle forwarding.
 */
package app.support;

public interface KfListener {

    void setChannel(String channel);

    void addAttrKf(String key, String value);
    void addTagKf(String value);

    void onXYAgree();
    void reset();

    boolean showKf();

    void showFaq(String faqId);

    boolean hideKf();

    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
}
