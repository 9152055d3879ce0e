/*
 * Synchronized in-memory cookie jar kept in a TreeSet ordered by cookie identity (name, domain and
 * path), so it holds at most one cookie per identity. Adding a cookie replaces any cookie with the
 * same identity, and a cookie that is already expired is not added.
 */
package httpclient;

import cz.msebera.android.httpclient.cookie.Cookie;
import cz.msebera.android.httpclient.cookie.CookieIdentityComparator;
import cz.msebera.android.httpclient.annotation.GuardedBy;
import cz.msebera.android.httpclient.annotation.ThreadSafe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

@ThreadSafe
public final class CookieStore implements cz.msebera.android.httpclient.client.CookieStore, Serializable {

  @GuardedBy("this")
  public final TreeSet<Cookie> cookies = new TreeSet<>(new CookieIdentityComparator());

  @Override
  public final synchronized void addCookie(Cookie cookie) {
    if(cookie != null) {
      // TreeSet.add keeps an existing equal element, so the old cookie is removed first; an
      // already expired cookie therefore just deletes its predecessor.
      this.cookies.remove(cookie);
      if(!cookie.isExpired(new Date())) {
        this.cookies.add(cookie);
      }
    }

  }

  @Override
  public final synchronized List<Cookie> getCookies() {
    // Returns a copy in identity order, so callers can iterate over it while other threads change
    // the store.
    return new ArrayList<>(this.cookies);
  }

  @Override
  public final synchronized boolean clearExpired(Date date) {
    boolean removed = false;
    for (java.util.Iterator<Cookie> it = cookies.iterator(); it.hasNext(); ) {
      if (it.next().isExpired(date)) {
        it.remove();
        removed = true;
      }
    }
    return removed;
  }

  @Override
  public final synchronized void clear() {
    cookies.clear();
  }

  @Override
  public final synchronized String toString() {
    return this.cookies.toString();
  }
}
