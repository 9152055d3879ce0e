/*
 * Thread-safe credentials provider backed by a ConcurrentHashMap from AuthScope to credentials. A
 * lookup first tries the exact scope; if that fails, it scores every stored scope and returns the
 * credentials of the best match, or null if none fits.
 */
package httpclient;

import cz.msebera.android.httpclient.auth.AuthScope;
import cz.msebera.android.httpclient.auth.Credentials;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.annotation.ThreadSafe;
import cz.msebera.android.httpclient.util.LangUtils;

import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;

@ThreadSafe
public final class CredentialsStore implements CredentialsProvider {

  public final ConcurrentHashMap<AuthScope, Credentials> credentials = new ConcurrentHashMap<>();

  @Override
  public final void setCredentials(AuthScope scope, Credentials creds) {
    credentials.put(scope, creds);
  }

  @Override
  public final void clear() {
    credentials.clear();
  }

  @Override
  public final Credentials getCredentials(AuthScope scope) {
    Credentials result = credentials.get(scope);
    if (result == null) {
      AuthScope bestMatch = null;
      int bestFactor = -1;
      // Score each stored scope against the requested one; -1 marks a conflicting field.
      for (AuthScope current : ((AbstractMap<AuthScope, Credentials>) credentials).keySet()) {
        int factor;
        // Weights are scheme 1, realm 2, port 4 and host 8, and a null field or a port of -1 on
        // either side matches anything for 0 points. For example, a request with scheme basic,
        // realm null, port 80 and host h against a stored scope with scheme null, realm r, port -1
        // and host h scores 0+0+0+8 = 8.
        match: {
          if (LangUtils.equals(scope.getScheme(), current.getScheme())) {
            factor = 1;
          } else {
            if (scope.getScheme() != null && current.getScheme() != null) {
              factor = -1;
              break match;
            }
            factor = 0;
          }
          if (LangUtils.equals(scope.getRealm(), current.getRealm())) {
            factor += 2;
          } else if (scope.getRealm() != null && current.getRealm() != null) {
            factor = -1;
            break match;
          }
          int port = scope.getPort();
          int otherPort = current.getPort();
          if (port == otherPort) {
            factor += 4;
          } else if (port != -1 && otherPort != -1) {
            factor = -1;
            break match;
          }
          if (LangUtils.equals(scope.getHost(), current.getHost())) {
            factor += 8;
          } else if (scope.getHost() != null && current.getHost() != null) {
            factor = -1;
          }
        }
        // A score must be strictly greater to win. So a conflicting scope (-1) is never chosen, a
        // scope that matches only through wildcards (0) can be, and among equal scores the first
        // one met in the map's unordered iteration is kept.
        if (factor > bestFactor) {
          bestMatch = current;
          bestFactor = factor;
        }
      }

      if (bestMatch != null) {
        result = credentials.get(bestMatch);
      }
    }

    return result;
  }

  @Override
  public final String toString() {
    return this.credentials.toString();
  }
}
