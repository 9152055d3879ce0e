package app.holder;

import net.jalvovia.HttpClient;

public final class ClientHolder {

  public static final ClientHolder INSTANCE = new ClientHolder();

  /**
   * Every caller shares this one HttpClient, created once with the singleton.
   */
  public final HttpClient client = new HttpClient();

}
