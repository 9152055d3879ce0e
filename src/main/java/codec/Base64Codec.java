/*
 * One shared encoder instance, so callers need not create their own.
 */
package codec;

/** Shared Base64 encoder. */
public final class Base64Codec {
    public static final Base64Encoder encoder = new Base64Encoder();
}
