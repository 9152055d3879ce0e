/*
 * Login kinds, each carrying the string sent in events; NONE is the only constant so far.
 */
package analytics;

/**
 * How the current TapDB user logged in; its login type is the value the events carry.
 */
public enum LoginState {
    NONE("none");

    public final String loginType;

    LoginState(String loginType) {
        this.loginType = loginType;
    }

    public String getLoginType() {
        return loginType;
    }
}
