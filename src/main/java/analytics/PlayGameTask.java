/*
 * Reports a play_game event of type 1 with the given duration and ties it to the given session id
 * through trackWithSession. Failures, including a null shared instance, are swallowed.
 */
package analytics;

import org.json.JSONObject;

public final class PlayGameTask implements Runnable {
    public final long duration;
    public final String sessionId;

    public PlayGameTask(long duration, String sessionId) {
        this.duration = duration;
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        try {
            JSONObject props = new JSONObject();
            props.put("duration", duration);
            Analytics.instance.trackWithSession(1, "play_game", props, sessionId);
        } catch (Exception unused) {
        }
    }
}
