/*
 * Decodes a Base64 string into bytes in two passes. First each input character is mapped to its
 * 6-bit value, then groups of four values are packed into three bytes. A tail step handles a final
 * group of two or three characters. Trailing padding is stripped before either pass, and the
 * output length is computed from the unpadded length.
 */
package app.sdk;

import java.io.UnsupportedEncodingException;

public final class Base64Decoder {

    /**
     * Translates the specified Base64 string into a byte array.
     *
     * @param data the Base64 string (not null)
     * @return the byte array, or null if only padding or a single character is left
     */
    public static final byte[] decode(final String data) throws UnsupportedEncodingException {

        // Works on the UTF-8 bytes, so each ASCII Base64 character becomes one byte and the
        // indexes below count characters.
        byte[] byteData = data.getBytes("UTF-8");

        if (byteData == null)
            throw new IllegalArgumentException(
                    "byteData cannot be null");

        int len = byteData.length;
        byte[] reverseData = new byte[byteData.length];

        /**
         * Strip off the padding '='
         */
        while (len - 1 > 0) {
            if (byteData[len - 1] == (byte) 61)
                len--;
            else
                break;
        }

        /**
         * We've reached a point, where there is only padding left or
         * there is a single byte left, which is invalid.
         */
        if ((len - 1) == 0)
            return null;

        // construct the "reverse data", a map of base64 chars to byte data
        byte r;
        // Three bytes per four characters, rounded down: "QQ==" strips to len 2 and gives 1 byte,
        // "TWE=" strips to len 3 and gives 2, and "TWFu" stays at 4 and gives 3.
        int outputLen = (len * 3) / 4;
        byte[] out = new byte[outputLen];


        // Maps each character to 0–63 by range: digits to 52–61, uppercase letters to 0–25,
        // lowercase letters to 26–51, and the two symbol characters to 62 and 63.
        for (int i = 0; i < len; i++) {
            if (byteData[i] == (byte) 43)
                reverseData[i] = 62;
            else if (byteData[i] == (byte) 47)
                reverseData[i] = 63;
            else if (byteData[i] < (byte) 58)
                reverseData[i] = (byte) (byteData[i] + 52 - 48);
            else if (byteData[i] < (byte) 91)
                reverseData[i] = (byte) (byteData[i] - 65);
            else if (byteData[i] < (byte) 123)
                reverseData[i] = (byte) (byteData[i] + 26 - 97);
        }

        int i = 0, n = 0;
        // Bounded by the largest multiple of three within outputLen, so only complete
        // four-character groups are handled here; for len 7, outputLen is 5 and the loop stops
        // after 3 bytes with i at 4.
        while (i < len && n < (outputLen / 3) * 3) {
            r = (byte) (((reverseData[i++] << 2) & 252) | ((reverseData[i] >>> 4) & 3));
            out[n++] = r;

            r = (byte) (((reverseData[i++] << 4) & 240) | ((reverseData[i] >>> 2) & 15));
            out[n++] = r;

            r = (byte) (((reverseData[i++] << 6) & 192) | (reverseData[i++] & 63));
            out[n++] = r;
        }

        // Three characters left give two bytes (18 bits, low 2 dropped), and two left give one
        // byte (12 bits, low 4 dropped). With "QQ==", len is 2 and i is 0, so the else branch
        // emits out[0].
        if (i < len) {
            if (i < len - 2) {
                r = (byte) (((reverseData[i++] << 2) & 252) | ((reverseData[i] >>> 4) & 3));
                out[n++] = r;

                r = (byte) (((reverseData[i++] << 4) & 240) | ((reverseData[i] >>> 2) & 15));
                out[n++] = r;
            } else {
                // a single remaining character cannot form a byte
                if (i >= len - 1)
                    throw new IllegalArgumentException(
                            "Warning: 1 input bytes left to process. This was not Base64 input");

                r = (byte) (((reverseData[i++] << 2) & 252) | ((reverseData[i] >>> 4) & 3));
                out[n++] = r;
            }
        }

        return out;
    }
}
