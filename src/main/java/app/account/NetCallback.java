package app.account;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import android.util.Pair;

public abstract class NetCallback {

    /**
    * Checks the endianness of the given byte buffer.
    *
    * @param buffer ByteBuffer to validate endianness. Must be little-endian.
    * @throws IllegalArgumentException if buffer is not little-endian.
    */
    public static void checkByteOrder(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
    }

    /**
    * Locates the ZIP "End of Central Directory" record (signature {@code 0x06054b50}) within the
    * last {@code maxCommentSize + 22} bytes of the archive.
    *
    * @return the little-endian buffer starting at the record together with the record's offset in
    *     the file, or null if the file is too short or no record is found.
    * @throws IllegalArgumentException if {@code maxCommentSize} is negative or greater than 65535.
    */
    public static Pair<ByteBuffer, Long> findEndOfCentralDirectory(
        RandomAccessFile raf, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > 0xFFFF) {
            throw new IllegalArgumentException("maxCommentSize: " + maxCommentSize);
        }

        long fileSize = raf.length();
        // The record itself is 22 bytes long.
        if (fileSize < 22) {
            return null;
        }

        // Tail size is min(maxCommentSize, fileSize - 22) + 22. A 100-byte file reads all 100; a
        // 1,000,000-byte file with max 65535 reads 65557.
        ByteBuffer result = ByteBuffer.allocate((int) Math.min(maxCommentSize, fileSize - 22) + 22);
        result.order(ByteOrder.LITTLE_ENDIAN);
        // Buffer index i maps to file offset scanOffset + i.
        long scanOffset = fileSize - result.capacity();

        // Read the tail of the file into the buffer.
        raf.seek(scanOffset);
        raf.readFully(result.array(), result.arrayOffset(), result.capacity());

        checkByteOrder(result);
        int bytes = result.capacity();
        int signatureIndex = -1;

        // Always true, since capacity is at least 22.
        if (bytes >= 22) {
            // Try each comment length from the shortest, checking the signature and the
            // comment length stored in the record.
            int maxCommentLength = bytes - 22;
            int limit = Math.min(maxCommentLength, 0xffff);
            // Scans from the end: length 0 checks the last 22 bytes. A signature counts only if
            // its stored comment length equals its distance to the end, which rejects signature
            // bytes inside a comment. With capacity 30, length 0 checks index 8 and length 8
            // checks index 0.
            for (int expectedCommentLength = 0; expectedCommentLength <= limit; expectedCommentLength++) {
                int i = maxCommentLength - expectedCommentLength;
                if (result.getInt(i) == 0x06054b50
                        && (result.getShort(i + 20) & 0xffff) == expectedCommentLength) {
                    signatureIndex = i;
                    break;
                }
            }
        }

        if (signatureIndex == -1) {
            return null;
        }

        ((Buffer) result).position(signatureIndex);
        // slice() resets to big-endian, so the order is set again.
        ByteBuffer newResult = result.slice();
        newResult.order(ByteOrder.LITTLE_ENDIAN);
        Long offset = scanOffset + signatureIndex;
        return new Pair<>(newResult, offset);
    }

    /**
    * Returns true if the Zip64 End of Central Directory Locator signature is found 20 bytes
    * before the given End of Central Directory offset.
    *
    * @param centralDirOffset offset of the E.O.C.D. record.
    */
    public static final boolean hasZip64Locator(RandomAccessFile raf, long centralDirOffset) throws IOException {
        // The 20-byte Zip64 locator sits directly before the record.
        long locatorOffset = centralDirOffset - 20L;
        if (locatorOffset < 0) {
            return false;
        }
        raf.seek(locatorOffset);
        // readInt is big-endian, so this constant is written in file byte order. The little-endian
        // reads above work the other way.
        return raf.readInt() == 0x504b0607;
    }

    public abstract void onFail(String msg);
}
