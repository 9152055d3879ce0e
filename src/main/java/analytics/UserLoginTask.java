/*
 * Reports a user_login event, then sends has_user, the current login type and the open id as type
 * 3. When either first value is missing on the shared instance, it stores that value there and
 * sends it as type 2, so later runs skip it. Any exception silently stops the remaining steps.
 */
package analytics;

import app.device.IdentityUtils;

import org.json.JSONObject;

public final class UserLoginTask implements Runnable {
    public final JSONObject params;
    /**
     * Fixed at NONE, so the first login type stored below is NONE.
     */
    public final LoginState loginType = LoginState.NONE;

    public UserLoginTask() {
        this.params = null;
    }

    @Override
    public final void run() {
        try {
            Analytics.instance.track(1, "user_login", params);
            JSONObject props = new JSONObject();
            props.put("has_user", true);
            // The current login type comes from Analytics.userState, not from this task's
            // loginType field.
            props.put("current_login_type", Analytics.userState.loginState.getLoginType());
            props.put("current_open_id", IdentityUtils.getOpenId());

            Analytics.instance.track(3, null, props);

            // Record the first open id and login type once
            if (Analytics.instance.firstOpenId == null || Analytics.instance.firstLoginType == null) {
                JSONObject info = new JSONObject();
                if (Analytics.instance.firstOpenId == null) {
                    Analytics.instance.firstOpenId = IdentityUtils.getOpenId();
                    IdentityUtils.putValue(info, "first_open_id", Analytics.instance.firstOpenId);
                }
                if (Analytics.instance.firstLoginType == null) {
                    Analytics.instance.firstLoginType = loginType;
                    if (Analytics.instance.firstLoginType != null) {
                        IdentityUtils.putValue(info, "first_login_type", Analytics.instance.firstLoginType.getLoginType());
                    }
                }
                // Type 2 is sent only if at least one first value was added to info.
                if (info.length() > 0) {
                    Analytics.instance.track(2, null, info);
                }
            }

        } catch (Exception unused) {
        }
    }
}
