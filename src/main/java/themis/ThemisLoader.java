/*
 * Loads the native themis library for the primary CPU ABI, trying in turn a copy already mapped
 * into this process, an updated copy in the app-private THEMIS directory, and finally the packaged
 * library by name. The update step is driven by an index file named after the packaged library's
 * CRC: its own checksum and every staged .tmp file's CRC are verified, existing files are moved to
 * .bak, the .tmp files are renamed into place, and the backups are renamed back if that swap
 * fails. The static fields pass names and directories between these steps and keep their values
 * after the call.
 */
package themis;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.zip.CRC32;

public final class ThemisLoader {
    /**
     * Nothing resets these fields, so a later call starts from the values an earlier call left
     * behind.
     */
    public static String libraryName = "";
    public static String soFileName = "";
    public static String nativeLibDir = "";
    public static String updateDir = "";

    public static void loadThemis(Context context) {
        boolean isLoadSucc = false;
        boolean isThemisLoaded = false;
        // Build.CPU_ABI is only the primary ABI; any value not listed leaves both names as they
        // were, which on a first call means empty.
        switch(Build.CPU_ABI) {
            case "arm64-v8a":
                libraryName = "themis-v8";
                soFileName = "libthemis-v8.so";
                break;
            case "armeabi-v7a":
                libraryName = "themis-v7";
                soFileName = "libthemis-v7.so";
                break;
            case "x86":
                libraryName = "themis-x86";
                soFileName = "libthemis-x86.so";
                break;
            case "x86_64":
                libraryName = "themis-x64";
                soFileName = "libthemis-x64.so";
                break;
            default:
        }

        // Returning here skips even the packaged fallback at the end, so on an unknown ABI no
        // library is loaded.
        if (TextUtils.isEmpty(soFileName) || TextUtils.isEmpty(libraryName)) {
            ThemisLog.logError("not find themis name");
            return;
        }

        boolean canLoad = true;
        // A null context skips the directory lookup but leaves canLoad true, so the maps scan
        // still runs and the update branch depends on directories stored by an earlier call.
        if (context != null) {
            nativeLibDir = context.getApplicationInfo().nativeLibraryDir;
            if (TextUtils.isEmpty(nativeLibDir)) {
                ThemisLog.logError("mNativeLibDir is Empty");
                canLoad = false;
            } else {
                // Context.getDir creates the directory when it is absent, so the not-found branch
                // is rarely taken.
                File updateDirFile = context.getDir("THEMIS", Context.MODE_PRIVATE);
                if (!updateDirFile.exists()) {
                    ThemisLog.logInfo("not find themis dir");
                    canLoad = false;
                } else {
                    updateDir = updateDirFile.getAbsolutePath();
                }
            }
        }

        if (canLoad) {
            String soFilePath;
            if (!TextUtils.isEmpty(soFileName)) {
                // Each line of /proc/self/maps describes one mapping of this process; a line
                // ending in the library file name means the library is already mapped, and the
                // text from the first '/' onward is its absolute path, which is then handed to
                // System.load.
                soFilePath = "/proc/self/maps";
                File procFile = new File(soFilePath);
                if (procFile.exists()) {
                    try {
                        InputStream inputStream = new FileInputStream(procFile);
                        InputStreamReader reader = new InputStreamReader(inputStream);
                        BufferedReader bufReader = new BufferedReader(reader);
                        while(true) {
                            String line = bufReader.readLine();
                            if (line == null) {
                                inputStream.close();
                                break;
                            }

                            line = line.trim();
                            if (!TextUtils.isEmpty(line) && line.endsWith(soFileName)) {
                                line = line.substring(line.indexOf('/'));
                                inputStream.close();
                                System.load(line);
                                isThemisLoaded = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        ThemisLog.logError(e.getMessage());
                    }
                } else {
                    ThemisLog.logInfo("proc maps File doesn't not exist.");
                }
            }

            // Finding a mapped copy counts as success and skips the update branch entirely.
            if (isThemisLoaded) {
                // themis is loaded
                ThemisLog.logInfo("themis is loaded");
                isLoadSucc = true;
            } else {
                // themis has not been loaded, try loading here
                if (!TextUtils.isEmpty(nativeLibDir) && !TextUtils.isEmpty(updateDir)) {
                    RandomAccessFile randomAccessFile = null;
                    try {
                        soFilePath = nativeLibDir + "/" + soFileName;
                        String msg = "package lib themis path=" + soFilePath;
                        ThemisLog.logInfo(msg);

                        // The index is keyed to the packaged library's content: a CRC of
                        // 0x1a2b3c4d gives update_1a2b3c4d.inf, and a CRC that cannot be computed
                        // comes back as 0 and gives update_00000000.inf.
                        long fileCrc = FileCrc.computeFileCrc(soFilePath);
                        String strUpdatePath = String.format("%s/update_%08x.inf", updateDir, fileCrc);
                        ThemisLog.logInfo("strUpdatePath = " + strUpdatePath);

                        File updateFile = new File(strUpdatePath);
                        if (!updateFile.exists()) {
                            ThemisLog.logInfo("file " + strUpdatePath + " not exists");
                        } else {

                            // Opened read-write so the index can be locked and later truncated;
                            // lock() waits for an exclusive lock on the whole file, which is held
                            // until close in the finally block.
                            randomAccessFile = new RandomAccessFile(updateFile, "rw");
                            FileChannel fileChannel = randomAccessFile.getChannel();
                            fileChannel.lock();
                            // Index layout, little-endian: a 4-byte CRC32 of everything after it,
                            // then 260-byte records, each holding a 4-byte CRC of a staged file
                            // followed by a 256-byte name whose padding is removed by trim.
                            int length = (int)fileChannel.size();
                            boolean checksumFailed = false;
                            // At least one record is needed, 4 + 260 = 264 bytes; a shorter or
                            // emptied index skips all the update steps without marking a checksum
                            // failure, so an update applied on an earlier start is still loaded
                            // below.
                            if (length >= 4 + 1 * (4 + 256)) {
                                MappedByteBuffer mapBuf = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, (long)length);
                                mapBuf.order(ByteOrder.LITTLE_ENDIAN);
                                int checksum = mapBuf.getInt();
                                byte[] data = new byte[length - 4];
                                mapBuf.position(4);
                                mapBuf.get(data, 0, data.length);
                                CRC32 crc = new CRC32();
                                crc.update(data);
                                // Both sides are compared as signed ints holding the low 32 bits,
                                // so a getValue of 0xFFFFFFFF becomes -1 and matches stored bytes
                                // FF FF FF FF.
                                int crcValue = (int) crc.getValue();
                                if (crcValue != checksum) {
                                    ThemisLog.logError(String.format("checksum failed, s = %08x, m = %08x", checksum, crcValue));
                                    // A failed index checksum also blocks loading from the update
                                    // directory, leaving the packaged library to be used.
                                    checksumFailed = true;
                                } else {
                                    int i;
                                    // Trailing bytes that don't fill a whole record are ignored: a
                                    // length of 600 gives (600 - 4) / 260 = 2 records.
                                    int fileNumer = (length - 4) / (1 * (4 + 256));
                                    byte[] updateTempFileName = new byte[256];
                                    for (i = 0; i < fileNumer; i++) {
                                        int offsetStart = 4 + 1 * (4 + 256) * i;
                                        mapBuf.position(offsetStart + 4);
                                        mapBuf.get(updateTempFileName, 0, 256);
                                        String tempFileName = new String(updateTempFileName).trim();
                                        // Each staged file is read from name.tmp; a missing one
                                        // makes FileCrc return 0, which fails the check unless the
                                        // record's CRC is also 0.
                                        int crcInFile = (int) FileCrc.computeFileCrc(updateDir + "/" + tempFileName + ".tmp");
                                        mapBuf.position(offsetStart);
                                        int srcCrc = mapBuf.getInt();
                                        if (crcInFile != srcCrc) {
                                            ThemisLog.logError(String.format(
                                                    "inf themis checksum failed src_file=%08x, new_file=%08x", srcCrc, crcInFile));
                                            // One mismatch stops verification with i below
                                            // fileNumer, so no file is renamed.
                                            break;
                                        }
                                    }

                                    // Phase two moves every existing target to .bak so it can be
                                    // restored; a target that doesn't exist yet needs no backup.
                                    if (i == fileNumer) {
                                        int j;
                                        for (j = 0; j < fileNumer; j++) {
                                            int nOffset = 4 + 1 * (4 + 256) * j;
                                            mapBuf.position(nOffset + 4);
                                            mapBuf.get(updateTempFileName, 0, 256);
                                            String tempFileName = new String(updateTempFileName).trim();
                                            String oldPath = updateDir + "/" + tempFileName;
                                            String bakPath = updateDir + "/" + tempFileName + ".bak";
                                            File oldF = new File(oldPath);
                                            File bakF = new File(bakPath);
                                            if (oldF.exists() && !oldF.renameTo(bakF)) {
                                                ThemisLog.logError(String.format("rename: %s failed", oldPath));
                                                break;
                                            }
                                        }

                                        // Phase three runs only when every backup rename
                                        // succeeded.
                                        if (j == fileNumer) {
                                            for (i = 0; i < fileNumer; i++) {
                                                int startIdx = 4 + 1 * (4 + 256) * i;
                                                mapBuf.position(startIdx + 4);
                                                mapBuf.get(updateTempFileName, 0, 256);
                                                String tempFileName = new String(updateTempFileName).trim();
                                                String nTmpPath = updateDir + "/" + tempFileName + ".tmp";
                                                String nOldPath = updateDir + "/" + tempFileName;
                                                File oldF = new File(nTmpPath);
                                                File newF = new File(nOldPath);
                                                // A failed rename stops the swap with i below
                                                // fileNumer, which sends control to the restore loop
                                                // below.
                                                if (!oldF.renameTo(newF)) {
                                                    ThemisLog.logError(String.format("rename: %s failed", nTmpPath));
                                                    break;
                                                }

                                                ThemisLog.logInfo(String.format("start setExecutable file %s ", nOldPath));
                                                // Marked executable for the owner only; a failure is
                                                // logged but doesn't stop the swap.
                                                if (!newF.setExecutable(true, true)) {
                                                    ThemisLog.logError(String.format("setExecutable file %s failed", nOldPath));
                                                }
                                            }

                                            if (i == fileNumer) {
                                                // With every file swapped, the index is emptied, so
                                                // the next start takes the short-index path and
                                                // loads the new library without applying the update
                                                // again.
                                                randomAccessFile.seek(0L);
                                                randomAccessFile.setLength(0L);

                                            } else {
                                                // Restore: each record's .bak is renamed back to its
                                                // plain name, and a failed rename is logged without
                                                // stopping the loop.
                                                i = 0;
                                                while (i < fileNumer) {
                                                    j = 4 + 1 * (4 + 256) * i;
                                                    mapBuf.position(j + 4);
                                                    mapBuf.get(updateTempFileName, 0, 256);
                                                    String tempFileName = new String(updateTempFileName).trim();
                                                    String nOldPath = updateDir + "/" + tempFileName;
                                                    String bakPath = updateDir + "/" + tempFileName + ".bak";
                                                    File oldF = new File(nOldPath);
                                                    File bakF = new File(bakPath);
                                                    if (!bakF.renameTo(oldF)) {
                                                        ThemisLog.logError(String.format("renameTo file %s failed", nOldPath));
                                                    }

                                                    i++;
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Reached whenever the index exists and its checksum passed, including
                            // a short index, a failed staged CRC and a restored swap, so whatever
                            // file sits at updateDir/soFileName is loaded.
                            if (!checksumFailed) {
                                String nLibPath = updateDir + "/" + soFileName;
                                File oldF = new File(nLibPath);
                                if (oldF.exists()) {
                                    // Loaded by absolute path from the update directory rather
                                    // than from nativeLibraryDir.
                                    System.load(nLibPath);
                                    isLoadSucc = true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An Exception leaves isLoadSucc as it was, so the packaged fallback still
                        // runs if nothing was loaded.
                        ThemisLog.logError(e.getMessage());
                    } finally {
                        // Closing the file also releases its lock.
                        if (randomAccessFile != null) {
                            try {
                                randomAccessFile.close();
                            } catch (Exception e) {
                                ThemisLog.logError(e.getMessage());
                            }
                        }
                    }
                }
            }
        }
        // Reached when neither the mapped nor the updated copy loaded, including after canLoad
        // turned false; themis-v8 is resolved by the platform to libthemis-v8.so in the packaged
        // library directory.
        if (!isLoadSucc) {
            ThemisLog.logInfo("load from package");
            System.loadLibrary(libraryName);
        } else {
            ThemisLog.logInfo("load from update success");
        }
    }
}
