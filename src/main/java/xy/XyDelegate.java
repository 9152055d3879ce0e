/*
 * Two boolean queries, one setter for the check flag, and three show calls.
 */
package xy;

/**
 * The "xy" role: the user agreement and privacy policy.
 */
public interface XyDelegate {
    boolean isAgreeXy();

    boolean isXyCheck();

    void setXyCheck(boolean check);

    void showAgreement();

    void showPrivacy();

    void showXy();
}
