package app.holder;

import client.AsyncClient;

public final class ClientHolder {

  public static final ClientHolder INSTANCE = new ClientHolder();

  /**
   * Every caller shares this one AsyncClient, created once with the singleton.
   */
  public final AsyncClient client = new AsyncClient();

}
