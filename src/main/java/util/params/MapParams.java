/*
 * Puts four boxed int values into a raw map under their keys in order, so a repeated key keeps the
 * later value.
 */
package util.params;

import java.util.HashMap;

public final class MapParams {
  public static void putIntParams(int value1, HashMap params, String key1, int value2,
      String key2, int value3, String key3, int value4, String key4) {
    params.put(key1, value1);
    params.put(key2, value2);
    params.put(key3, value3);
    params.put(key4, value4);
  }
}
