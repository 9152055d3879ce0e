/*
 * Appends a string, a char and another string, in that order, to the caller's builder, changing it
 * in place.
 */
package app.text;

public final class TextAppender {

    public static void appendAll(
            final StringBuilder builder,
            final String first,
            final char middleChar,
            final String last
    ) {
        builder.append(first).append(middleChar).append(last);
    }

}
