/*
 * Holds the single HTTP client that ClientErrorStatTask posts through, created at class load.
 */
package app.sdk2;

import net.jalvovia.HttpClient;

public final class StatClientHolder {
    public static HttpClient client = new HttpClient();
}
