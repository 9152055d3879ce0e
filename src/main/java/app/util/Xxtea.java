/*
 * Decrypts XXTEA data: the bytes are packed into little-endian ints and the key is fitted to 16
 * bytes. The rounds then run backwards from the final sum, and the last int is read as the
 * plaintext length to trim the output.
 */
package app.util;

public final class Xxtea {
    private static final int DELTA = 0x9e3779b9;

    public static int mix(int sum, int y, int z, int p, int e, int[] key) {
        // The expression p & 3 ^ e picks one of the four key words for each position and round.
        return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (key[p & 3 ^ e] ^ z));
    }

    /**
     * XXTEA 解密，密钥不足或超过 16 字节时补零或截断；
     * 最后一个 int 记录原始长度，长度不合法时返回 null
     */
    public static final byte[] decrypt(byte[] data, byte[] key) {
        int[] v, k;
        int n;
        if (data.length == 0)
            return data;
        v = toIntArray(data);
        if (key.length != 16) {
            byte[] tmpKey = new byte[16];
            if (key.length < 16)
                System.arraycopy(key, 0, tmpKey, 0, key.length);
            else
                System.arraycopy(key, 0, tmpKey, 0, 16);
            key = tmpKey;
        }
        k = toIntArray(key);
        n = v.length - 1;

        // With a single int there is nothing to decrypt, and only the length check runs.
        if (n >= 1) {
            int p, q, y, z, sum, e;
            // The round count grows as the block shrinks: 16 bytes give n = 3 and q = 6 + 52/4 =
            // 19 rounds.
            q = 6 + 52 / (n + 1);
            z = v[n];
            y = v[0];
            sum = q * DELTA;
            // sum starts at q * DELTA and drops by DELTA each round, reaching zero after q rounds
            // through int wraparound.
            while (sum != 0) {
                e = sum >>> 2 & 3;
                for (p = n; p > 0; p--) {
                    z = v[p - 1];
                    y = v[p] -= mix(sum, y, z, p, e, k);
                }
                z = v[n];
                y = v[0] -= mix(sum, y, z, p, e, k);
                sum -= DELTA;
            }
        }

        int rawSize = v.length << 2;
        int lastInt = v[v.length - 1];
        byte[] result = new byte[0];
        // The length must lie in rawSize-7..rawSize-4; for 16 bytes of data (rawSize 16) it must
        // be 9 to 12, so the plaintext fits in the ints before the length word.
        if (lastInt < rawSize - 7 || lastInt > rawSize - 4)
            return null;
        else {
            result = new byte[lastInt];
            for (int i = 0; i < lastInt; i++)
                result[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }

    public static int[] toIntArray(byte[] data) {
        // Rounds the length up to whole ints: 5 bytes give 2 ints, with byte 4 in the low byte of
        // result[1] and the rest left zero.
        int n = (((data.length & 3) == 0) ? (data.length >>> 2) : ((data.length >>> 2) + 1));
        int[] result = new int[n];
        n = data.length;
        for (int i = 0; i < n; ++i)
            result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        return result;
    }
}
