/*
 * Collects TapDB events in two stages. Init stores the region, host and client settings once,
 * registers a session tracker on the application and queues a device-login task. Each track call
 * then builds a JSON body of client, type, device, user and time, adds merged properties and hands
 * it to EventUploader. The static user state supplies the default user id, and a per-app
 * preference file keeps one random device id across launches.
 */
package analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.UUID;

import app.device.TapDbExecutor;
import app.device.EventTypes;
import app.device.IdentityUtils;
import app.device.NetworkUtils;
import app.device.TapDbAnalytics;

/**
 * TapDB facade. init keeps the client settings, starts the session tracker on the application's
 * activity callbacks and reports the device login; track builds one event and posts it through
 * EventUploader on the calling (background) thread.
 */
public final class Analytics {
    /**
     * Set by init; once it is non-null, later init calls return at once.
     */
    public static Analytics instance;
    /**
     * Created in init; until then getUserId returns null.
     */
    public static UserState userState;
    public static SessionTracker sessionTracker;
    /** 2 selects the SG host. */
    public static int region;
    /** Base URL from the app's setting "tapdb_host"; when set it replaces the TapDB hosts. */
    public static String host;
    public static String firstTapDid;
    public static String firstTapDidSource;

    public final Context context;
    public final String clientId;
    public final String channel;
    public final String version;
    public String firstOpenId;
    public LoginState firstLoginType;

    /** The logged-in user: its id and how it logged in. */
    public static final class UserState {
        public String userId;
        public LoginState loginState;
    }

    public Analytics(Context context, String clientId, String channel, String version) {
        this.context = context;
        this.clientId = clientId;
        this.channel = channel;
        this.version = version;
    }

    /** Starts TapDB once; later calls do nothing. */
    public static void init(Context context, String clientId, String channel, String version, int region) {
        if (instance != null) {
            return;
        }
        // The cast to Application below relies on this being the application context.
        Context app = context.getApplicationContext();
        Analytics.region = region;
        // Null when the setting or the config file is missing.
        host = NetworkUtils.getHost(app, "tapdb_host");
        userState = new UserState();
        instance = new Analytics(app, clientId, channel, version);
        sessionTracker = new SessionTracker(app);
        ((Application) app).registerActivityLifecycleCallbacks(sessionTracker);
        // Queued only after the instance exists, because the task is handed that instance.
        TapDbExecutor.execute(new DeviceLoginTask(app, instance));
    }

    /** A random id made once and kept in the app's preferences. */
    public static synchronized String getDeviceId(Context context) {
        // Mode 0 opens a private preference file named after the package.
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_tapdb_device", 0);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // commit writes synchronously, and the method lock stops concurrent first calls in
            // this process from storing two different ids.
            prefs.edit().putString("device_id", id).commit();
        }
        return id;
    }

    public static String getUserId() {
        return userState == null ? null : userState.userId;
    }

    public void track(int type, String event, JSONObject props) {
        // Uses the current logged-in user id, which is null before init or login.
        trackWithSession(type, event, props, getUserId());
    }

    /**
     * type is an EventTypes code: 1 tracks the named event, the others set properties. The event
     * goes out under the given user id (none when null).
     */
    public void trackWithSession(int type, String event, JSONObject props, String userId) {
        JSONObject body = new JSONObject();
        try {
            body.put("client_id", clientId);
            // Example: a track type adds a "name" entry, while a property-setting type sends no
            // name and ignores event.
            body.put("type", EventTypes.typeName(type));
            if (EventTypes.isTrackType(type)) {
                body.put("name", event);
            }
            body.put("device_id", getDeviceId(context));
            body.put("user_id", userId);
            body.put("time", System.currentTimeMillis());
            JSONObject properties = new JSONObject();
            properties.put("channel", channel);
            properties.put("app_version", version);
            properties.put("device", IdentityUtils.getDeviceInfo(context));
            // Order matters: the game-wide fields overwrite the built-in channel, version and
            // device keys, and the caller's props overwrite both. For example, props
            // {"channel":"x"} win over the configured channel.
            copy(TapDbAnalytics.fields, properties);
            copy(props, properties);
            body.put("properties", properties);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        EventUploader.sendEvent(body);
    }

    /**
     * A null source adds nothing, and keys already present in to are overwritten.
     */
    static void copy(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) {
            return;
        }
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            to.put(key, from.get(key));
        }
    }
}
