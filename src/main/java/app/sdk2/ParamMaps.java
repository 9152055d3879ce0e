/*
 * Two shared static maps, null until some code assigns them.
 */
package app.sdk2;

import java.util.HashMap;

public final class ParamMaps {
    public static HashMap headers;
    public static HashMap extras;
}
