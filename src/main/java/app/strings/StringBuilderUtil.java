/*
 * Appends an integer, then a suffix, to the given builder and returns its whole contents,
 * including any earlier text.
 */
package app.strings;

public final class StringBuilderUtil {
    public static String appendAndGet(StringBuilder sb, Integer time, String suffix) {
        sb.append(time);
        sb.append(suffix);
        return sb.toString();
    }
}
