package httpclient;

import auth.AuthOption;
import auth.AuthScheme;
import auth.ChallengeException;
import client.AuthSchemeCache;
import client.AuthStrategy;
import client.CredentialsProvider;
import cz.msebera.android.httpclient.annotation.Immutable;
import http.ErrorResponse;
import http.FileItem;
import http.HttpHost;
import httputil.Args;
import protocol.HttpContext;

import java.util.LinkedList;
import java.util.Map;
import java.util.Objects;
import java.util.Queue;

@Deprecated
@Immutable
public final class AuthChallengeHandler implements AuthStrategy {

  @Override
  public final boolean isAuthenticationRequested(ErrorResponse response) {
    throw null;
  }

  @Override
  public final Map getChallenges(ErrorResponse response) throws ChallengeException {
    throw null;
  }

  @Override
  public final Queue<AuthOption> select(Map<String, FileItem> challenges, HttpHost host, ErrorResponse response, HttpContext context) throws ChallengeException {
    // The host is validated before the context is read.
    Args.notNull(host, "Host");
    Queue<AuthOption> options = new LinkedList<>();
    // The credentials provider must be present in the context under this attribute.
    Objects.requireNonNull((CredentialsProvider) context.getAttribute("http.auth.credentials-provider"));
    throw null;
  }

  @Override
  public final void authSucceeded(HttpHost host, AuthScheme state, HttpContext context) {
    AuthSchemeCache authCache = (AuthSchemeCache) context.getAttribute("http.auth.auth-cache");
    boolean supported = false;
    // A null or incomplete scheme returns without touching the context.
    if (state != null && state.isComplete()) {
      String scheme = state.getSchemeName();
      // Only Basic and Digest qualify; the names are compared case-insensitively.
      supported = scheme.equalsIgnoreCase("Basic") || scheme.equalsIgnoreCase("Digest");
    }
    if (supported) {
      // When absent, a new cache is stored in the context.
      if (authCache == null) {
        context.setAttribute("http.auth.auth-cache", new AuthCache());
      }
      throw null;
    }
  }

  @Override
  public final void authFailed(HttpHost host, HttpContext context) {
    AuthSchemeCache authCache = (AuthSchemeCache) context.getAttribute("http.auth.auth-cache");
    if (authCache != null) {
      throw null;
    }
  }
}
