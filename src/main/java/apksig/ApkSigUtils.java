/*
 * Locates and parses the APK signing block in three calls made in order, each feeding the next.
 * getEocd finds the End of Central Directory record, and getCentralDirOffset reads and
 * cross-checks where the central directory starts. findApkSigningBlock then reads the block just
 * before the directory and walks its id-value pairs for one id. Structural mismatches are thrown
 * as ApkSigningException, while read errors surface as IOException.
 */
package apksig;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

import app.account.NetCallback;
import apkinfo.ApkSigningResult;

/**
 * ZIP and APK signing block lookups for the channel readers. The signing block sits right before
 * the central directory: size (8 bytes), id-value pairs (8-byte length, 4-byte id, value), size
 * again, then the 16-byte magic "APK Sig Block 42".
 */
public final class ApkSigUtils {
    /**
     * The magic's two halves as little-endian longs, compared at footer offsets 8 and 16.
     */
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;
    /**
     * The footer read first: the trailing 8-byte size copy plus the 16-byte magic.
     */
    private static final int FOOTER_SIZE = 24;

    public static class ApkSigningException extends Exception {
        public ApkSigningException(String message) {
            super(message);
        }
    }

    public static Pair<ByteBuffer, Long> getEocd(RandomAccessFile f) throws IOException, ApkSigningException {
        Pair<ByteBuffer, Long> eocd = NetCallback.findEndOfCentralDirectory(f, 0xFFFF);
        // A null result means no record was found, which is treated as not a ZIP.
        if (eocd == null) {
            throw new ApkSigningException("Not a ZIP file: no End of Central Directory record");
        }
        return eocd;
    }

    /** The central directory offset kept 16 bytes into the EOCD, checked against the EOCD's place. */
    public static long getCentralDirOffset(ByteBuffer eocd, long eocdOffset) throws ApkSigningException {
        NetCallback.checkByteOrder(eocd);
        // Masking reads the unsigned 32-bit fields. Example: offset 1000 with size 200 must put
        // the EOCD at 1200.
        long offset = eocd.getInt(16) & 0xFFFFFFFFL;
        long size = eocd.getInt(12) & 0xFFFFFFFFL;
        if (offset + size != eocdOffset) {
            throw new ApkSigningException("Central directory at " + offset + " does not end at the EOCD " + eocdOffset);
        }
        return offset;
    }

    public static ApkSigningResult findApkSigningBlock(RandomAccessFile f, long centralDirOffset, int id)
            throws IOException, ApkSigningException {
        // There must be room for the 24-byte footer and the leading 8-byte size.
        if (centralDirOffset < FOOTER_SIZE + 8) {
            throw new ApkSigningException("No room for an APK signing block before " + centralDirOffset);
        }
        ByteBuffer footer = ByteBuffer.allocate(FOOTER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        f.seek(centralDirOffset - FOOTER_SIZE);
        f.readFully(footer.array());
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new ApkSigningException("No APK signing block before the central directory");
        }
        long size = footer.getLong(0);
        // The bounds keep the block inside the file before the directory and keep size + 8 within
        // an int array. Example: size 4096 reads 4104 bytes ending at the directory.
        if (size < FOOTER_SIZE || size + 8 > centralDirOffset || size > Integer.MAX_VALUE - 8) {
            throw new ApkSigningException("APK signing block size out of range: " + size);
        }
        // The stored size excludes the leading size field, hence the extra 8 bytes.
        ByteBuffer block = ByteBuffer.allocate((int) size + 8).order(ByteOrder.LITTLE_ENDIAN);
        long blockOffset = centralDirOffset - block.capacity();
        f.seek(blockOffset);
        f.readFully(block.array());
        // The leading size copy must equal the footer's copy, which catches a misread block.
        if (block.getLong(0) != size) {
            throw new ApkSigningException("APK signing block sizes at start and end differ");
        }

        ApkSigningResult result = new ApkSigningResult();
        result.signingBlockOffset = blockOffset;
        result.signingBlockSize = block.capacity();
        // Pairs start after the leading size and stop before the footer.
        int pos = 8;
        int end = block.capacity() - FOOTER_SIZE;
        while (pos < end) {
            // When fewer than 8 bytes are left, -1 is used so the check below rejects the trailing
            // fragment.
            long length = end - pos >= 8 ? block.getLong(pos) : -1;
            // Each length covers the 4-byte id plus the value, so it must be at least 4 and fit in
            // the bytes that remain.
            if (length < 4 || length > end - pos - 8) {
                throw new ApkSigningException("APK signing block entry size out of range: " + length);
            }
            if (block.getInt(pos + 8) == id) {
                // The value skips the 8-byte length and the 4-byte id. With duplicate ids the last
                // one wins, because the loop keeps going.
                result.value = Arrays.copyOfRange(block.array(), pos + 12, pos + 8 + (int) length);
            }
            // Example: an entry with length 12 at pos 8 has an 8-byte value (bytes 20 to 28), and
            // the next entry starts at 28.
            pos += 8 + (int) length;
        }
        return result;
    }
}
