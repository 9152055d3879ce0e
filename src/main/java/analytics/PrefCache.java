/*
 * Write-behind cache over a SharedPreferences file named after the package plus "_app_time".
 * putValue stores into an in-memory map and writes the whole map to preferences once more than 30
 * seconds have passed since the last flush. getCached answers from the map first, then from
 * preferences with a default for each type. The named setters all go through putValue, and the
 * static instance is created lazily by its callers.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class PrefCache {
	public static PrefCache instance;
	public final SharedPreferences preferences;
	/**
	 * Holds every value ever put under its key; flush never empties it, so a value put here always
	 * wins over the stored one on read.
	 */
	public final HashMap<String, Object> pendingValues;
	/**
	 * Starts at zero, so the first putValue always flushes because the current time minus 0
	 * exceeds 30000.
	 */
	public long lastFlushTime = 0L;

	public PrefCache(Context context) {
		this.preferences = context.getSharedPreferences(context.getPackageName() + "_app_time", 0);
		this.pendingValues = new HashMap<>();
	}

	/**
	 * Returns null for an empty key or an unsupported type. A missing stored key gives "" for
	 * String, 0 for Integer and Float, false for Boolean and -1 for Long. A pending value is
	 * returned as it is, whatever type was asked for.
	 */
	public final Object getCached(String key, Class type) {
		if (TextUtils.isEmpty(key)) {
			return null;
		} else if (this.pendingValues.containsKey(key)) {
			return this.pendingValues.get(key);
		} else if (type == String.class) {
			return this.preferences.getString(key, "");
		} else if (type == Integer.class) {
			return this.preferences.getInt(key, 0);
		} else if (type == Float.class) {
			return this.preferences.getFloat(key, 0.0F);
		} else if (type == Boolean.class) {
			return this.preferences.getBoolean(key, false);
		} else {
			return type == Long.class ? this.preferences.getLong(key, -1L) : null;
		}
	}

	public final void setAppUserId(String userId) {
		this.putValue("app_user_id", userId);
	}

	/**
	 * Example: a put at t=0 flushes, a put at t=10s only updates the map, and the next put after
	 * t=30s flushes both.
	 */
	public final synchronized void putValue(String key, Object value) {
		long now = System.currentTimeMillis();
		this.pendingValues.put(key, value);
		// Write through to preferences at most every 30 seconds
		if (now - this.lastFlushTime > 30000L) {
			this.flush();
			this.lastFlushTime = now;
		}

	}

	public final void setAppStartTime(long time) {
		this.putValue("app_start_time", time);
	}

	public final void setUserStartTime(long time) {
		this.putValue("user_start_time", time);
	}

	public final void resetUserEndTime() {
		this.putValue("user_end_time", -1L);
	}

	public final void resetUserStartTime() {
		this.setUserStartTime(-1L);
	}

	/**
	 * Writes the whole map each time, not only the entries changed since the last flush, and
	 * apply() commits asynchronously; values of any other type are skipped.
	 */
	public final void flush() {
		if (this.pendingValues.size() > 0) {
			SharedPreferences.Editor editor = this.preferences.edit();
			for (Map.Entry<String, Object> entry : this.pendingValues.entrySet()) {
				Object value = entry.getValue();
				String key = entry.getKey();
				if (value instanceof Long) {
					editor.putLong(key, (Long) value);
				} else if (value instanceof String) {
					editor.putString(key, (String) value);
				} else if (value instanceof Boolean) {
					editor.putBoolean(key, (Boolean) value);
				} else if (value instanceof Integer) {
					editor.putInt(key, (Integer) value);
				} else if (value instanceof Float) {
					editor.putFloat(key, (Float) value);
				} else {
					Objects.toString(value);
				}
			}

			editor.apply();
		}

	}
}
