/*
 * Per-host store of authentication schemes for the HTTP client, keyed by host after a missing port
 * is replaced with the scheme's default. Each lookup, insert and removal normalizes the host
 * first, so a host given with and without its default port maps to the same entry. It is backed by
 * a plain HashMap and is marked not thread-safe.
 */
package httpclient;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.auth.AuthScheme;
import cz.msebera.android.httpclient.conn.SchemePortResolver;
import cz.msebera.android.httpclient.conn.UnsupportedSchemeException;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.impl.conn.DefaultSchemePortResolver;
import cz.msebera.android.httpclient.util.Args;

import java.util.HashMap;

@NotThreadSafe
public final class AuthCache implements cz.msebera.android.httpclient.client.AuthCache {

  public final HashMap<HttpHost, AuthScheme> authSchemes = new HashMap<>();
  public final SchemePortResolver portResolver = DefaultSchemePortResolver.INSTANCE;

  @Override
  public final void remove(HttpHost host) {
    Args.notNull(host, "HTTP host");
    authSchemes.remove(normalizeHost(host));
  }

  @Override
  public final AuthScheme get(HttpHost host) {
    return authSchemes.get(normalizeHost(host));
  }

  @Override
  public final void put(HttpHost host, AuthScheme authScheme) {
    Args.notNull(host, "HTTP host");
    authSchemes.put(normalizeHost(host), authScheme);
  }

  @Override
  public final void clear() {
    authSchemes.clear();
  }

  @Override
  public final String toString() {
    return this.authSchemes.toString();
  }

  // Fills in the default port when the host has none; unknown schemes are left as they are.
  public final HttpHost normalizeHost(HttpHost host) {
    // Port -1 means unset, so an https host with -1 becomes 443 and an http host becomes 80, and
    // the rebuilt host equals one given with that explicit port.
    if (host.getPort() <= 0) {
      int port = -1;
      try {
        port = portResolver.resolve(host);
      }
      catch(UnsupportedSchemeException e) {
        return host;
      }

      String hostName = host.getHostName();
      return new HttpHost(hostName, port, host.getSchemeName());
    }

    return host;
  }
}
