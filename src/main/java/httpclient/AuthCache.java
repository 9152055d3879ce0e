package httpclient;

import auth.AuthScheme;
import client.AuthSchemeCache;
import conn.PortResolveException;
import conn.PortResolver;
import cz.msebera.android.httpclient.annotation.NotThreadSafe;
import http.HttpHost;
import httputil.Args;
import resolver.DefaultPortResolver;

import java.util.HashMap;

/**
 * Keys are normalized hosts, so a host without a port and the same host with its scheme's default
 * port share one entry.
 */
@NotThreadSafe
public final class AuthCache implements AuthSchemeCache {

  public final HashMap<HttpHost, AuthScheme> authStates = new HashMap<>();
  public final PortResolver portResolver = DefaultPortResolver.INSTANCE;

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
  public final String toString() {
    return this.authStates.toString();
  }

  // Fills in the default port when the host has none; unknown schemes are left as they are.
  public final HttpHost normalizeHost(HttpHost host) {
    // Zero and negative ports both count as unset.
    if (host.port <= 0) {
      int port = -1;
      try {
        // The cast requires the resolver to be a DefaultPortResolver.
        port = ((DefaultPortResolver) portResolver).resolve(host);
      }
      catch(PortResolveException e) {
        return host;
      }

      String hostName = host.hostName;
      HttpHost resolved = new HttpHost(hostName, port, host.schemeName);
      return resolved;
    }

    return host;
  }
}
