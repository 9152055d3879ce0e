/*
 * Holds two header limits, maximum line length and maximum header count, in final fields, with a
 * bracketed toString and a clone.
 */
package app.headers;

import app.strings.StringBuilderUtil;
import app.text.TextBuilder;

/** Limits on header line length and header count. */
public final class HeaderLimits implements Cloneable {
    public final int maxLineLength;
    public final int maxHeaderCount;

    public HeaderLimits(int maxLineLength, int maxHeaderCount) {
        this.maxLineLength = maxLineLength;
        this.maxHeaderCount = maxHeaderCount;
    }

    @Override
    public final String toString() {
        // Produces text shaped like [maxLineLength=N, maxHeaderCount=M], with appendAndGet adding
        // the count and the closing bracket.
        return StringBuilderUtil.appendAndGet(TextBuilder.of("[maxLineLength=").append(maxLineLength).
                append(", maxHeaderCount="), maxHeaderCount, "]");
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone copies field by field, and both fields are final ints, so the copy shares
        // nothing with the original.
        return super.clone();
    }
}
