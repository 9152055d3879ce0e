/*
 * AuthenticationStrategy for the HTTP client that works through two context attributes: the
 * credentials provider under http.auth.credentials-provider and the auth cache under
 * http.auth.auth-cache. After an authentication completes, it decides whether the scheme is worth
 * caching and creates a fresh AuthCache in the context when none is there yet.
 */
package httpclient;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpHost;
import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.auth.AuthOption;
import cz.msebera.android.httpclient.auth.AuthScheme;
import cz.msebera.android.httpclient.auth.MalformedChallengeException;
import cz.msebera.android.httpclient.client.AuthenticationStrategy;
import cz.msebera.android.httpclient.client.CredentialsProvider;
import cz.msebera.android.httpclient.annotation.Immutable;
import cz.msebera.android.httpclient.protocol.HttpContext;
import cz.msebera.android.httpclient.util.Args;

import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

@Deprecated
@Immutable
public final class AuthChallengeHandler implements AuthenticationStrategy {

  @Override
  public final boolean isAuthenticationRequested(HttpHost host, HttpResponse response, HttpContext context) {
    throw null;
  }

  @Override
  public final Map getChallenges(HttpHost host, HttpResponse response, HttpContext context) throws MalformedChallengeException {
    throw null;
  }

  @Override
  public final Queue<AuthOption> select(Map<String, Header> challenges, HttpHost host, HttpResponse response, HttpContext context) throws MalformedChallengeException {
    // select needs a non-null host and a context that holds a credentials provider, and it throws
    // before any option is built if either is missing.
    Args.notNull(host, "Host");
    Queue<AuthOption> options = new LinkedList<>();
    Objects.requireNonNull((CredentialsProvider) context.getAttribute("http.auth.credentials-provider"));
    throw null;
  }

  @Override
  public final void authSucceeded(HttpHost host, AuthScheme authScheme, HttpContext context) {
    cz.msebera.android.httpclient.client.AuthCache authCache = (cz.msebera.android.httpclient.client.AuthCache) context.getAttribute("http.auth.auth-cache");
    boolean supported = false;
    // Only a complete scheme named Basic or Digest, in any letter case, counts. A null or
    // incomplete scheme, or any other name, leaves supported false, and the method returns without
    // touching the context.
    if (authScheme != null && authScheme.isComplete()) {
      String scheme = authScheme.getSchemeName();
      supported = scheme.equalsIgnoreCase("Basic") || scheme.equalsIgnoreCase("Digest");
    }
    if (supported) {
      // The new cache is stored under the same attribute it was read from, so later steps of this
      // exchange find it.
      if (authCache == null) {
        context.setAttribute("http.auth.auth-cache", new AuthCache());
      }
      throw null;
    }
  }

  @Override
  public final void authFailed(HttpHost host, AuthScheme authScheme, HttpContext context) {
    cz.msebera.android.httpclient.client.AuthCache authCache = (cz.msebera.android.httpclient.client.AuthCache) context.getAttribute("http.auth.auth-cache");
    if (authCache != null) {
      throw null;
    }
  }
}
