/*
 * Computes the CRC-32 of a whole file by memory-mapping it read-only in chunks of at most
 * Integer.MAX_VALUE bytes and feeding them to one CRC32 in file order. A missing file or any
 * exception yields 0, so 0 can mean failure as well as a real checksum.
 */
package themis;

import java.io.File;
import java.io.FileInputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.CRC32;

public final class FileCrc {
    public static long computeFileCrc(String path) {
        File file = new File(path);
        if (file.exists()) {
            try (FileChannel fc = new FileInputStream(file).getChannel())
            {
                long filesize = fc.size();
                CRC32 mCRC = new CRC32();
                // The chunk count rounds up: 3,000,000,000 bytes gives 2 maps of 2,147,483,647 and
                // 852,516,353 bytes, while an empty file gives no maps and a result of 0.
                int reCount = (int) Math.ceil(filesize / (double)Integer.MAX_VALUE);
                MappedByteBuffer[] mbbA = new MappedByteBuffer[reCount];
                long i=0;
                long remaining = Integer.MAX_VALUE;
                for (int j = 0; j < mbbA.length; j++)
                {
                    remaining = Math.min(filesize -i , Integer.MAX_VALUE);
                    mbbA[j] = fc.map(FileChannel.MapMode.READ_ONLY, i, remaining);
                    i += remaining;
                }

                for (int j = 0; j < mbbA.length; j++)
                {
                    // Copies each mapped chunk into a heap array of its full size before updating
                    // the checksum.
                    byte[] blockData = new byte[mbbA[j].remaining()];
                    mbbA[j].get(blockData);
                    mCRC.update(blockData);
                }
                return mCRC.getValue();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        } else {
            ThemisLog.logInfo(String.format("file %s doesn't not exist.", file.getAbsolutePath()));
            return 0;
        }
    }
}
