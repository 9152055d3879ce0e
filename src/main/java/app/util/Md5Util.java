/*
 * Produces lowercase hex MD5 digests of strings, encoded as UTF-8, or of byte arrays. md5 encodes
 * the string and delegates to md5Hex, and both methods return null when anything throws.
 */
package app.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class Md5Util {
    public static String md5(String data) {
        try {
            byte[] temp = null;
            if (data != null) {
                try {
                    temp = data.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return Md5Util.md5Hex(temp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String md5Hex(byte[] data) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(data);
            byte[] md5 = md.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < md5.length; offset++) {
                int i = md5[offset];
                // Maps the signed byte to 0..255 and pads values below 16 with a zero, so each
                // byte gives two hex digits: -1 becomes "ff", 10 becomes "0a", and the full result
                // is 32 characters.
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
