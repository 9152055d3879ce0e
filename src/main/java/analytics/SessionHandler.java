/*
 * Handles session timing messages on a Looper and keeps start and end times both in the
 * SessionTracker fields and in its cache. Message 150 records the app and user start times if they
 * are unset. Message 300 saves end times and reposts itself every 3 seconds. Message 200 computes
 * durations from the message time, reports them and resets every stored time. A negative start
 * time means unset, so a 150 must be handled before a 200 for any duration to be recorded.
 */
package analytics;

import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

public final class SessionHandler extends Handler {
    public final SessionTracker session;

    public SessionHandler(SessionTracker session,
                          Looper looper) {
        super(looper);
        this.session = session;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 150: {
                // After a reset, only the first 150 message sets the start; later ones find a
                // non-negative value and leave it alone.
                if (session.appStartTime < 0) {
                    session.appStartTime = msg.getData().getLong("time");
                    session.cache.setAppStartTime(session.appStartTime);
                }

                String userId = Analytics.getUserId();
                // The user start is set only once a user id exists, so a user who logs in later
                // gets a start from a later 150 message.
                if (userId != null && session.userStartTime < 0) {
                    session.userStartTime = msg.getData().getLong("time");
                    session.cache.setUserStartTime(session.userStartTime);
                }
                break;
            }
            case 300: {
                // Periodically store end times, then reschedule
                String userId = Analytics.getUserId();
                if (!TextUtils.isEmpty(userId)) {
                    session.cache.setAppUserId(userId);
                    session.cache.putValue("user_end_time", System.currentTimeMillis());
                }
                session.cache.putValue("app_end_time", System.currentTimeMillis());
                // Reposting keeps the end times at most about 3000 ms stale for as long as this
                // handler runs.
                session.handler.sendEmptyMessageDelayed(300, 3000L);
                break;
            }
            case 200: {
                BaseBundle data = msg.getData();
                if (data != null) {
                    long time = data.getLong("time");
                    long userDuration = time - session.userStartTime;
                    String userId = Analytics.getUserId();
                    // Example: a user start of 1000 and a time of 61000 give 60000, recorded only
                    // with a nonempty user id; a start of -1 fails the first check.
                    if (session.userStartTime > 0L && time > 0L && userDuration > 0L && !TextUtils.isEmpty(userId)) {
                        session.recordUserDuration(userDuration, userId);
                    }
                    long appStart = session.appStartTime;
                    long appDuration = time - appStart;
                    if (appStart > 0L && time > 0L && appDuration > 0L) {
                        session.recordAppDuration(appDuration);
                    }
                    // Both fields go back to -1, so the next 150 message starts a fresh session.
                    session.appStartTime = -1L;
                    session.userStartTime = -1L;
                }
                // The cached values are cleared even when the message carries no data bundle.
                session.cache.putValue("app_end_time", -1L);
                session.cache.setAppStartTime(-1L);
                session.cache.resetUserStartTime();
                session.cache.resetUserEndTime();
                session.cache.setAppUserId("");
                break;
            }
            default:
        }
    }
}
