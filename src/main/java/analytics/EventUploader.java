/*
 * Posts one JSON event to the analytics event endpoint and blocks the calling thread until it is
 * done. Each attempt sends the event as UTF-8 JSON with 5-second connect and read timeouts. A 200
 * or 400 response returns. A 302 or 307 switches to the Location URL and tries again at once. Any
 * other response or exception waits 5 seconds before the next attempt.
 */
package analytics;

import android.text.TextUtils;

import java.io.IOException;

import org.json.JSONObject;

import app.device.HttpRequest;

public final class EventUploader {
	public static void sendEvent(JSONObject event) {
		// The host setting, when set, replaces both hosts; otherwise region 2 picks the first host and
		// any other value picks the second.
		StringBuilder builder = new StringBuilder(TextUtils.isEmpty(Analytics.host) ? (Analytics.region == 2 ? "https://e.tapdb.ap-sg.tapapis.com/" : "https://e.tapdb.net/") : Analytics.host);
		if (!TextUtils.isEmpty("v2/event")) {
			builder.append("v2/event");
		}

		String url = builder.toString();
		event.toString();

		// The pre-decrement allows at most 999 attempts; after the last failure the method returns
		// without any signal to the caller.
		int attempts = 1000;
		while (--attempts > 0) {
			boolean badRequest = false;
			// Stays true when the next attempt should start without waiting
			boolean retryNow = true;
			// Breaking out of failed reaches the cause lookup below, breaking out of attempt skips
			// it, and both fall through to the wait check.
			attempt: {
				Throwable failure;
				failed: {
					HttpRequest request;
					boolean success;
					try {
						request = new HttpRequest(url);
						request.open();
						request.getConnection().setRequestProperty("Content-Type", "application/json");
						request.getConnection().setReadTimeout(5000);
						request.getConnection().setConnectTimeout(5000);
						request.write(event.toString().getBytes("UTF-8"));
						// Only exactly 200 counts as success; any other code, 2xx included, goes
						// down the failure path.
						success = 200 == request.getResponseCode();
					} catch (Exception e) {
						failure = e;
						retryNow = false;
						break failed;
					}

					try {
						if (success) {
							request.getResponseCode();
							return;
						}

						// A 400 returns at once, so a rejected event is never resent.
						if (400 == request.getResponseCode()) {
							badRequest = true;
						}

						if (badRequest) {
							request.getResponseCode();
							return;
						}

						int code = request.getResponseCode();
						// Other codes read the body and then leave with retryNow false, so the
						// loop sleeps before trying again.
						if (code != 302 && code != 307) {
							try {
								request.readResponse();
								request.getConnection().getResponseMessage();
								retryNow = success;
								break attempt;
							} catch (IOException e) {
								throw new HttpRequest.RequestException(e);
							}
						}
					} catch (Exception e) {
						failure = e;
						retryNow = success;
						break failed;
					}

					// Redirect: retry right away at the new location
					try {
						request.getLocation();
						// url outlives the iteration, so every later attempt posts to the
						// redirected address.
						url = request.getLocation();
						break attempt;
					} catch (Exception e) {
						failure = e;
					}
				}

				failure.getCause().getMessage();
			}

			// An interrupted sleep is swallowed and the loop simply continues.
			if (!retryNow) {
				try {
					Thread.sleep(5000L);
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}
	}
}
