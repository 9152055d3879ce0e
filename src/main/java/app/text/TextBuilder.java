/*
 * Wraps the StringBuilder constructor; a null text throws NullPointerException, as that
 * constructor does.
 */
package app.text;

/**
 * Starts a StringBuilder with the given text.
 */
public final class TextBuilder {
    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }
}
