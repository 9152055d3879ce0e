/*
 * Builds, once at class initialization, the User-Agent string from the version.properties resource
 * of the HTTP client package. If the resource is missing or cannot be read, no VersionInfo is made
 * and the release part reads UNAVAILABLE.
 */
package httpclient;

import cz.msebera.android.httpclient.annotation.NotThreadSafe;

import cz.msebera.android.httpclient.util.VersionInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

@NotThreadSafe
public final class UserAgent {
	public static final String userAgent;

	static {
		VersionInfo vi = null;
		ClassLoader cl = UserAgent.class.getClassLoader();
		// Falls back to the thread's context loader when the class has no loader of its own.
		if (cl == null)
			cl = Thread.currentThread().getContextClassLoader();
		Properties info = null;
		try {
			InputStream is = cl.getResourceAsStream(("cz.msebera.android.httpclient.client").replace('.', '/') + "/version.properties");
			if (is != null) {
				try {
					info = new Properties();
					info.load(is);
				} catch (Throwable ex) {
					is.close();
					throw ex;
				}
				try {
					is.close();
				} catch (IOException ex) {
					// a failed close keeps the loaded properties
				}
			}
		} catch (IOException ex) {
			info = null;
		}
		if (info != null) {
			String release = (String)info.get("info.release");
			// Empty values and the unreplaced build placeholder are treated as absent.
			if ((release == null) || ((release.length() < 1) || (release.equals("${pom.version}")))) {
				release = null;
			}
			String timestamp = (String)info.get("info.timestamp");
			if ((timestamp == null) || ((timestamp.length() < 1) || (timestamp.equals("${mvn.timestamp}")))) {
				timestamp = null;
			}
			String clsldr = (cl != null) ? cl.toString() : null;

			String module = (String)info.get("info.module");
			// Unlike release and timestamp, a missing module stays null, and only an empty module
			// is cleared.
			if ((module != null) && (module.length() < 1)) {
				module = null;
			}

			vi = new VersionInfo("cz.msebera.android.httpclient.client", module, release, timestamp, clsldr) {};
		}

		// Gives "Apache-HttpClient/" plus the release, then " (java 1.5)"; without properties this
		// is "Apache-HttpClient/UNAVAILABLE (java 1.5)".
		userAgent = "Apache-HttpClient/" + ((vi != null) ? vi.getRelease() : "UNAVAILABLE") + " (java 1.5)";
	}

}
