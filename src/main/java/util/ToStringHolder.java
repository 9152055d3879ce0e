/*
 * Calls toString on the object and discards the result; null throws.
 */
package util;

public final class ToStringHolder {
    public ToStringHolder(Object obj) {
        obj.toString();
    }
}
