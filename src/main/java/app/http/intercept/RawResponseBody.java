/*
 * Provides a ResponseBody over an already-open source, keeping the content type as a raw string
 * that is parsed only when asked.
 */
package app.http.intercept;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;

public final class RawResponseBody extends ResponseBody {


    @Nullable
    public final String contentType;
    public final long declaredLength;
    public final BufferedSource bodySource;

    public RawResponseBody(@Nullable String contentType, long declaredLength, BufferedSource source) {
        this.contentType = contentType;
        this.declaredLength = declaredLength;
        this.bodySource = source;
    }

    /**
     * The declared length is returned without checking it against the source, and -1 means
     * unknown.
     */
    @Override public final long contentLength() {
        return declaredLength;
    }

    @Override public final MediaType contentType() {
        // MediaType.parse runs on every call and gives null for a malformed string as well as for
        // a missing one.
        return contentType != null ? MediaType.parse(contentType) : null;
    }

    /**
     * Each call returns the same source object, so every reader shares one read position.
     */
    @Override public final BufferedSource source() {
        return bodySource;
    }
}
