/*
 * Show and hide commands plus notifications, all void, that the bbs delegate implements.
 */
package app.callback;

/**
 * The "bbs" role (community board): told of channel changes, the agreement, login and logout.
 */
public interface BbsListener {
    void showBBS();

    void hideBBS();

    void onChannelChange();

    void onXYAgree();

    void onInit();

    void onLogin();
}
