package httpclient;

import client.CookieJar;
import cookie.Cookie;
import cookie.CookieComparator;
import cz.msebera.android.httpclient.annotation.GuardedBy;
import cz.msebera.android.httpclient.annotation.ThreadSafe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

@ThreadSafe
public final class CookieStore implements CookieJar, Serializable {

  @GuardedBy("this")
  public final TreeSet<Cookie> cookies = new TreeSet<>(new CookieComparator());

  @Override
  public final synchronized void addCookie(Cookie cookie) {
    // A null cookie is ignored.
    if(cookie != null) {
      // Removing first replaces any cookie equal under the comparator; an expired cookie only
      // deletes the old one.
      this.cookies.remove(cookie);
      if(!cookie.isExpired(new Date())) {
        this.cookies.add(cookie);
      }
    }

  }

  @Override
  public final synchronized List<Cookie> getCookies() {
    // Returns a copy in comparator order, so callers cannot change the stored set.
    return new ArrayList<>(this.cookies);
  }

  @Override
  public final synchronized String toString() {
    return this.cookies.toString();
  }
}
