/*
 * Holds one shared HttpClient that AdsParamTask posts ad-parameter requests through.
 */
package app.account;

import net.jalvovia.HttpClient;

public final class AdsHolder {

  public static HttpClient cache = new HttpClient();
  
}
