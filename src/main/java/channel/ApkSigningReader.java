/*
 * Opens an APK read-only, locates its end of central directory record through ApkSigUtils, and
 * rejects archives that NetCallback.hasZip64Locator flags. It then passes the central directory
 * offset and the caller's offset to ApkSigUtils.findApkSigningBlock. Failures come back inside the
 * result instead of being thrown.
 */
package channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import app.account.NetCallback;
import android.util.Pair;
import apkinfo.ApkSigningResult;
import apksig.ApkSigUtils;
import apksig.ApkSigUtils.ApkSigningException;

/**
 * Apk签名块读取
 */
public final class ApkSigningReader {

    /**
     * 读取数字签名块
     */
    public static ApkSigningResult readSigningBlock(File file, int offset) {
        // Created up front so that an IOException or ApkSigningException thrown before
        // findApkSigningBlock returns still yields a non-null result that carries the exception.
        ApkSigningResult result = new ApkSigningResult();
        RandomAccessFile f = null;
        try {
            f = new RandomAccessFile(file, "r");

            // 找到eocd部分
            Pair<ByteBuffer, Long> eocdAndOffsetInFile = ApkSigUtils.getEocd(f);
            ByteBuffer eocd = eocdAndOffsetInFile.first;
            long eocdOffset = eocdAndOffsetInFile.second;
            if (NetCallback.hasZip64Locator(f, eocdOffset)) {
                throw new ApkSigningException("ZIP64 APK not supported");
            }

            result = ApkSigUtils.findApkSigningBlock(f, ApkSigUtils.getCentralDirOffset(eocd, eocdOffset), offset);
            // Offset 16 in a ZIP end of central directory record is the central directory offset
            // field, so this is that field's absolute position in the file.
            result.centralDirOffsetPosition = eocdAndOffsetInFile.second + 16L;

        } catch (IOException | ApkSigningException e) {
            e.printStackTrace();
            result.exception = e;
        } finally {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
