/*
 * Computes MD5 digests and renders them as lowercase hex: md5 encodes the text as UTF-8, and
 * toMd5Hex does the hashing and formatting. Failures are printed and turned into a null result
 * instead of being thrown.
 */
package app.sdk;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public final class Md5Util {
    public static String md5(String text) {
        try {
            byte[] bytes = null;
            if (text != null)
                try {
                    bytes = text.getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            String hex = toMd5Hex(bytes);
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 通过字节数组获取MD5值 返回32位的16进制字符串
     */
    public static String toMd5Hex(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input);
            byte[] bytes = digest.digest();
            StringBuffer buffer = new StringBuffer("");
            int i = 0;
            while (true) {
                int j = bytes.length;
                if (i >= j)
                    break;
                // Java bytes are signed, so negative values get 256 added to read as 0–255; byte
                // -1 becomes 255, written "ff".
                int k = bytes[i];
                if (k < 0)
                    k += 256;
                // Values under 16 get a leading zero, so byte 10 gives "0a" and the 16-byte digest
                // always yields 32 characters.
                if (k < 16)
                    buffer.append("0");
                buffer.append(Integer.toHexString(k));
                i += 1;
            }
            String hex = buffer.toString();
            return hex;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
