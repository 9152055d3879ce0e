/*
 * Reads the ZIP end of central directory record of an APK and looks for a payload appended at the
 * end of the archive comment. findEndOfCentralDir opens the file, locates the record through
 * ApkSigUtils and rejects ZIP64 archives. readZipInfo takes the comment length from that record,
 * then reopens the file and checks the final 8 bytes against ChannelMagic.bytes. It reads a
 * little-endian payload length just before them and the payload just before that. Results and
 * errors are stored in a ZipInfo instead of being thrown.
 */
package channel;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.account.NetCallback;
import app.util2.ChannelMagic;
import android.util.Pair;
import apkinfo.ZipInfo;
import apksig.ApkSigUtils;
import apksig.ApkSigUtils.ApkSigningException;

/**
 * zip文件读取类
 */
public final class ZipFileReader {

    /**
     * Finds the "end of central directory" record in the provided file.
     * @return end of central directory record and its offset in the file, or null if the file is missing
     */
    public static Pair<ByteBuffer, Long> findEndOfCentralDir(File apkFile)
            throws IOException, ApkSigningException {
        // A missing path or a directory returns null instead of throwing, and readZipInfo turns
        // that into an empty ZipInfo.
        if (!apkFile.exists() || !apkFile.isFile()) {
            return null;
        }

        RandomAccessFile f = null;
        Pair<ByteBuffer, Long> eocdAndOffsetInFile = null;
        try {
            // 使用RandomAccessFile随机读取文件
            f = new RandomAccessFile(apkFile, "r");

            // 找到eocd部分
            eocdAndOffsetInFile = ApkSigUtils.getEocd(f);

            // The finally block closes the file even when this throws, so the caller gets the
            // exception without an open handle.
            if (NetCallback.hasZip64Locator(f, eocdAndOffsetInFile.second)) {
                throw new ApkSigningException("ZIP64 APK not supported");
            }
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return eocdAndOffsetInFile;
    }

    /**
     * 普通读取Apk文件
     */
    public static ZipInfo readZipInfo(File file) {
        ZipInfo zipInfo = new ZipInfo();
        RandomAccessFile f = null;

        try {
            Pair<ByteBuffer, Long> eocdAndOffset = findEndOfCentralDir(file);
            if (eocdAndOffset == null) {
                return zipInfo;
            }

            // Offset 20 in the record is the comment length field, so a record that starts at 1000
            // gives 1020.
            zipInfo.commentLengthPosition = eocdAndOffset.second + 20L;

            short commentLength = 0;
            ByteBuffer buffer = eocdAndOffset.first;

            ((Buffer)buffer).position(20);
            commentLength = buffer.getShort();

            // 使用RandomAccessFile随机读取文件
            f = new RandomAccessFile(file, "r");

            long fileSize = f.length();
            byte[] bytes = new byte[8];
            // The expected layout at the end of the file is the payload bytes, then a 2-byte
            // little-endian payload length, then the 8 magic bytes. In a file shorter than 8
            // bytes, seek gets a negative position and throws an IOException, which lands in
            // zipInfo.exception.
            long apkStructStart = fileSize - 8;
            f.seek(apkStructStart);
            f.readFully(bytes);
            boolean isUnionMagic = true;
            for (int i = 0; i < 8; i++) {
                if (bytes[i] != ChannelMagic.bytes[i]) {
                    isUnionMagic = false;
                    break;
                }
            }

            if (isUnionMagic) {
                long commentStructStart = apkStructStart - 2;
                f.seek(commentStructStart);
                short commentLen = readShortLittleEndian(f);

                // The length is signed, so zero, or a stored value of 32768 or more that reads as
                // negative, skips the payload.
                if (commentLen > 0) {
                    f.seek(commentStructStart - commentLen);

                    // Example for the offset below: a 50-byte comment with a 12-byte payload
                    // gives 50 - 12 - 2 - 8 = 28, the payload's start within the comment.
                    byte[] commentBytes = new byte[commentLen];
                    f.readFully(commentBytes);

                    // 前两个字节是透传信息长度，后8个字节是透传信息的标识，故去掉
                    zipInfo.payload = new String(commentBytes, "UTF-8");
                    // 透传信息在zip comment中的起始位置，注意减去透传信息的头部长度2
                    zipInfo.payloadOffset = (short) (commentLength - commentLen - 2 - 8);
                }
            }

        } catch (ApkSigningException | IOException e) {
            e.printStackTrace();
            zipInfo.exception = e;
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return zipInfo;
    }

    /**
     * 读取2字节小端整数
     */
    public static short readShortLittleEndian(DataInput in) throws IOException {
        // Reads exactly two bytes and advances the input by two; bytes 0x34 0x12 give 0x1234, and
        // values above 0x7FFF come back negative.
        byte bytes[]=new byte[2];
        in.readFully(bytes);
        ByteBuffer byteBuffer= ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);

        return byteBuffer.getShort(0);
    }
}
