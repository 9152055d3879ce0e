package httpclient;

import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.auth.AuthScheme;
import cz.msebera.android.httpclient.conn.SchemePortResolver;
import cz.msebera.android.httpclient.conn.UnsupportedSchemeException;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import cz.msebera.android.httpclient.impl.conn.DefaultSchemePortResolver;
import cz.msebera.android.httpclient.util.Args;

import java.util.HashMap;

/**
 * Keys are normalized hosts, so a host without a port and the same host with its scheme's default
 * port share one entry.
 */
@NotThreadSafe
public final class AuthCache implements cz.msebera.android.httpclient.client.AuthCache {

  public final HashMap<HttpHost, AuthScheme> authStates = new HashMap<>();
  public final SchemePortResolver portResolver = DefaultSchemePortResolver.INSTANCE;

  @Override
  public final void remove(HttpHost host) {
    Args.notNull(host, "HTTP host");
    authStates.remove(normalizeHost(host));
  }

  @Override
  public final AuthScheme get(HttpHost host) {
    // No null check here, so a null host throws in normalizeHost.
    return authStates.get(normalizeHost(host));
  }

  @Override
  public final void put(HttpHost host, AuthScheme state) {
    Args.notNull(host, "HTTP host");
    authStates.put(normalizeHost(host), state);
  }

  @Override
  public final void clear() {
    authStates.clear();
  }

  @Override
  public final String toString() {
    return this.authStates.toString();
  }

  // Fills in the default port when the host has none; unknown schemes are left as they are.
  public final HttpHost normalizeHost(HttpHost host) {
    // Zero and negative ports both count as unset.
    if (host.getPort() <= 0) {
      int port = -1;
      try {
        // The cast requires the resolver to be a DefaultPortResolver.
        port = ((DefaultSchemePortResolver) portResolver).resolve(host);
      }
      catch(UnsupportedSchemeException e) {
        return host;
      }

      String hostName = host.getHostName();
      HttpHost resolved = new HttpHost(hostName, port, host.getSchemeName());
      return resolved;
    }

    return host;
  }
}
