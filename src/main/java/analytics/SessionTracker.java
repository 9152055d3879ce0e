/*
 * Measures app time and per-user play time and queues play-time tasks for them, keeping a cached
 * total while the network is down. The constructor reports the durations that the previous run
 * left in PrefCache, resets every stored time and starts a handler thread. The activity callbacks
 * keep weak references to activities in a list. The first entry added to an empty list sends
 * messages 150 and 300, and stopping the last listed activity cancels pending 300 messages and
 * sends 200.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.device.ActivityCallbacks;
import app.device.TapDbExecutor;
import app.device.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONException;

public final class SessionTracker extends ActivityCallbacks {
	/**
	 * Guards resumedActivities; Java monitors are reentrant, so trackActivity can call
	 * containsActivity while holding it.
	 */
	public final Object activityLock = new Object();
	public final PrefCache cache;
	public final Context appContext;
	/**
	 * When its size goes up from zero it starts the 150/300 messages, and when it falls back to
	 * zero it sends 200.
	 */
	public final ArrayList resumedActivities = new ArrayList();
	public long appStartTime;
	public long userStartTime = -1L;
	public String appUserId = null;
	public SessionHandler handler;

	public SessionTracker(Context context) {
		if (PrefCache.instance == null) {
			PrefCache.instance = new PrefCache(context);
		}

		this.cache = PrefCache.instance;
		this.appContext = context;
		// The previous run's times; -1 means unset. The user duration is reported only when both
		// times are positive, the end comes after the start and a user id exists. Example: start
		// 1000 and end 61000 give 60000 ms.
		Object value = this.cache.getCached("user_start_time", Long.class);
		long startTime = value != null ? (Long) value : -1L;
		value = this.cache.getCached("user_end_time", Long.class);
		long endTime = value != null ? (Long) value : -1L;
		final long userDuration = endTime - startTime;
		value = this.cache.getCached("app_user_id", String.class);
		String userId = value != null ? (String) value : null;
		if (startTime > 0L && endTime > 0L && userDuration > 0L && !TextUtils.isEmpty(userId)) {
			this.recordUserDuration(userDuration, userId);
		}

		value = this.cache.getCached("app_start_time", Long.class);
		startTime = value != null ? (Long) value : -1L;
		value = this.cache.getCached("app_end_time", Long.class);
		endTime = value != null ? (Long) value : -1L;
		final long appDuration = endTime - startTime;
		// The same check for app time, without a user id.
		if (startTime > 0L && endTime > 0L && appDuration > 0L) {
			this.recordAppDuration(appDuration);
		}

		// Clearing the stored times keeps the next launch from reporting these durations again;
		// flush writes them now instead of waiting out the 30-second window.
		this.cache.resetUserStartTime();
		this.cache.resetUserEndTime();
		this.cache.setAppStartTime(-1L);
		this.cache.putValue("app_end_time", -1L);
		this.cache.setAppUserId("");
		this.cache.flush();
		// Messages from the activity callbacks are handled on this looper thread, not on the
		// caller's thread.
		HandlerThread thread = new HandlerThread("TAP_DB_DATA_THREAD");
		thread.start();
		this.handler = new SessionHandler(this, thread.getLooper());
		this.appStartTime = System.currentTimeMillis();
		// Stored after the reset, so app_start_time holds this launch's start.
		this.cache.setAppStartTime(this.appStartTime);
	}

	/**
	 * Duration in milliseconds; non-positive values do nothing. Tasks are queued only while
	 * Analytics.instance is set, yet the online path clears the cache either way.
	 */
	public final void recordAppDuration(long duration) {
		if (duration > 0L) {
			int cachedSeconds = 0;
			if (NetworkUtils.isNetworkAvailable(this.appContext)) {
				// Integer division drops the remainder: 59999 ms reports 59 seconds.
				final long seconds = duration / 1000L;
				if (Analytics.instance != null) {
					TapDbExecutor.execute(new DevicePlayGameTask(seconds));
				}

				// Report the durations cached while offline
				if (NetworkUtils.isNetworkAvailable(this.appContext)) {
					String cached = (String) this.cache.getCached("app_duration_cache", String.class);
					// A cache that parses as neither a number nor an array leaves cachedSeconds at
					// 0, and it is still cleared below, so that total is lost.
					if (cached != null) {
						try {
							if (cached.length() > 0) {
								cachedSeconds = Integer.parseInt(cached);
							}
						} catch (Exception e) {
							// Not a plain number: sum the values of a JSON array
							try {
								JSONArray array = new JSONArray(cached);
								int length = array.length();
								int total = 0;
								for (int index = 0; index < length; index++) {
									total += array.getInt(index);
								}
								cachedSeconds = total;
							} catch (Exception e1) {
								e1.printStackTrace();
							}
						}
					}

					if (cachedSeconds > 0) {
						if (Analytics.instance != null) {
							TapDbExecutor.execute(new DevicePlayGameTask(cachedSeconds));
						}
					}

					this.cache.putValue("app_duration_cache", "");
				}
			} else {
				// Offline: add the seconds to the cached total
				// Offline example: a cache of "120" plus 90 seconds stores "210".
				int seconds = (int) duration / 1000;
				String cached = (String) this.cache.getCached("app_duration_cache", String.class);
				StringBuilder builder = new StringBuilder();
				try {
					if (cached == null || cached.length() <= 0) {
						builder.append(seconds);
					} else {
						builder.append(Integer.parseInt(cached) + seconds);
					}
				} catch (Exception e) {
					try {
						JSONArray array = new JSONArray(cached);
						int length = array.length();
						int total = 0;
						for (int index = 0; index < length; index++) {
							total += array.getInt(index);
						}
						builder.append(total + seconds);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}

				// If the old cache parsed as neither format the builder is still empty, and the
				// cache is replaced by this duration alone.
				if (builder.length() == 0) {
					builder.append(seconds);
				}

				this.cache.putValue("app_duration_cache", builder.toString());
			}
		}

	}

	/**
	 * Online, it reports this user's seconds plus every user's cached entries and then clears the
	 * cache. Offline, it keeps one JSON array entry per user id and adds the seconds to it.
	 */
	public final void recordUserDuration(long duration, final String userId) {
		if (duration > 0L && !TextUtils.isEmpty(userId)) {
			int index = 0;
			if (NetworkUtils.isNetworkAvailable(this.appContext)) {
				long seconds = duration / 1000L;
				if (Analytics.instance != null) {
					TapDbExecutor.execute(new PlayGameTask(seconds, userId));
				}

				// Report the durations cached while offline
				if (NetworkUtils.isNetworkAvailable(this.appContext)) {
					String cached = (String) this.cache.getCached("user_duration_cache", String.class);
					List entries;
					if (TextUtils.isEmpty(cached)) {
						entries = Collections.emptyList();
					} else {
						try {
							JSONArray array = new JSONArray(cached);
							int length = array.length();
							ArrayList parsed = new ArrayList();
							for (int position = 0; position < length; position++) {
								parsed.add(array.get(position));
							}
							entries = parsed;
						} catch (Exception e) {
							e.printStackTrace();
							entries = null;
						}
					}

					if (entries != null && entries.size() > 0) {
						for (String entry : (List<String>) entries) {
							// Entries look like "<userId>_duration_split_<seconds>"
							int splitIndex = entry.indexOf("_duration_split_");
							String entryUserId = entry.substring(0, splitIndex);
							long entrySeconds = Integer.parseInt(entry.substring(splitIndex + "_duration_split_".length()));
							if (Analytics.instance == null) {
								continue;
							}
							TapDbExecutor.execute(new PlayGameTask(entrySeconds, entryUserId));
						}
					}

					this.cache.putValue("user_duration_cache", "");
				}
			} else {
				// Offline: add the seconds to this user's cached entry
				int seconds = (int) duration / 1000;
				String cached = (String) this.cache.getCached("user_duration_cache", String.class);
				try {
					JSONArray array;
					if (!TextUtils.isEmpty(cached)) {
						array = new JSONArray(cached);
					} else {
						array = new JSONArray();
					}

					int length = array.length();
					// Leaves index at the first entry that starts with this user's prefix, or sets
					// it to -1 when there is none or the array is empty.
					found: {
						if (length > 0) {
							for (; index < length; index++) {
								if (array.getString(index).startsWith(userId + "_duration_split_")) {
									break found;
								}
							}
						}
						index = -1;
					}

					// Example: "u1_duration_split_30" plus 15 seconds becomes
					// "u1_duration_split_45"; a new user "u2" appends "u2_duration_split_15".
					if (index > -1) {
						array.put(index, userId + "_duration_split_" + (Integer.parseInt(array.getString(index)
								.substring((userId + "_duration_split_").length())) + seconds));
					} else {
						array.put(userId + "_duration_split_" + seconds);
					}

					this.cache.putValue("user_duration_cache", array.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Stamps the message with the wall-clock time under "time", so the handler sees when the event
	 * happened and not when it runs.
	 */
	public final void sendTimedMessage(int what) {
		Message message = this.handler.obtainMessage();
		message.what = what;
		Bundle bundle = new Bundle();
		bundle.putLong("time", System.currentTimeMillis());
		message.setData(bundle);
		this.handler.sendMessage(message);
	}

	/**
	 * Null is ignored. The first activity added to an empty list sends a timestamped 150 and an
	 * empty 300, and an activity already listed is not added twice.
	 */
	public final void trackActivity(Activity activity) {
		if (activity == null) {
			return;
		}

		synchronized (this.activityLock) {
			if (this.resumedActivities.size() == 0) {
				this.sendTimedMessage(150);
				this.handler.sendEmptyMessage(300);
			}

			if (!this.containsActivity(activity, false)) {
				this.resumedActivities.add(new WeakReference(activity));
			}
		}
	}

	/**
	 * Compares each weak reference's live referent by identity; with remove true it also drops the
	 * first match.
	 */
	public final boolean containsActivity(Activity activity, boolean remove) {
		synchronized (this.activityLock) {
			Iterator iterator = this.resumedActivities.iterator();
			while (iterator.hasNext()) {
				if (((WeakReference) iterator.next()).get() == activity) {
					if (remove) {
						iterator.remove();
					}

					return true;
				}
			}

			return false;
		}
	}

	/**
	 * Paused, resumed and started all register the activity, so whichever callback arrives first
	 * begins tracking.
	 */
	@Override
	public final void onActivityPaused(Activity activity) {
		this.trackActivity(activity);
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		this.trackActivity(activity);
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		this.trackActivity(activity);
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		// Only stopping a listed activity that leaves the list empty cancels the queued 300s and
		// sends a timestamped 200; stopping an unlisted activity does nothing.
		if (this.containsActivity(activity, true) && this.resumedActivities.size() == 0) {
			this.handler.removeMessages(300);
			this.sendTimedMessage(200);
		}

	}
}
