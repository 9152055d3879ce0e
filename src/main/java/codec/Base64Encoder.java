/*
 * Adds an overload that encodes the first length bytes starting at offset 0 and returns what the
 * four-argument encode returns.
 */
package codec;

import java.io.IOException;
import java.io.OutputStream;

/** BouncyCastle's Base64 encoder, with the whole-array-prefix form the payload cipher calls. */
public class Base64Encoder extends org.bouncycastle.util.encoders.Base64Encoder {
    public int encode(byte[] data, int length, OutputStream out) throws IOException {
        return encode(data, 0, length, out);
    }
}
