/*
 * reportError takes the file, line, message and stack all as strings, so the line number arrives
 * as text too.
 */
package info;

/**
 * The "bug" role: error reports, tagged with the logged-in account.
 */
public interface BugDelegate {
    void setChannel(String channel);

    void setAccountID(String accountID);

    void onXYAgree();

    void reportError(String file, String line, String msg, String stack);
}
