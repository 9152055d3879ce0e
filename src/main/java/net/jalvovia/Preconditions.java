/*
 * Argument checks: requireNonNull throws IllegalArgumentException with "<message> should not be
 * null!", and check throws AssertionError, an Error that catch (Exception) blocks do not catch.
 */
package net.jalvovia;

public final class Preconditions {

    public static <T> T requireNonNull(T object, String message) {
        if (object == null)
            throw new IllegalArgumentException(message + " should not be null!");
        return object;
    }
    public static void check(boolean condition, String message) {
        if (!condition)
            throw new AssertionError(message);
    }
}
