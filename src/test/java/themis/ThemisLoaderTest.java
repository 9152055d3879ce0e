/*
 * Checks ThemisLoader's update step against files the test lays out: a packaged library in
 * nativeLibraryDir, the current copy and a staged .tmp replacement in the THEMIS app directory,
 * and an update_<crc>.inf that records the replacement's CRC-32. Loading always ends in
 * UnsatisfiedLinkError because none of these files is a real library, but the update is expected
 * to run first. A mismatched CRC must leave every file as it was, while a matching one swaps in
 * the replacement.
 */
package themis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.zip.CRC32;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ThemisLoaderTest {

    static long crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }

    // Writes update_<crc of packaged lib>.inf naming one replacement whose recorded CRC is fileCrc.
    static File writeUpdate(File updateDir, String lib, byte[] packaged, long fileCrc) throws Exception {
        // The 260-byte entry holds the file CRC as a little-endian int, then the ASCII name,
        // zero-padded; with the 4-byte CRC of the entry in front, the file is 264 bytes, and the
        // mismatch case checks that it keeps that length.
        ByteBuffer entry = ByteBuffer.allocate(260).order(ByteOrder.LITTLE_ENDIAN);
        entry.putInt((int) fileCrc).put(lib.getBytes("US-ASCII"));
        ByteArrayOutputStream inf = new ByteArrayOutputStream();
        inf.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt((int) crc(entry.array())).array());
        inf.write(entry.array());
        // The name carries the packaged library's CRC-32 as eight lowercase hex digits,
        // zero-padded.
        File file = new File(updateDir, String.format("update_%08x.inf", crc(packaged)));
        Files.write(file.toPath(), inf.toByteArray());
        return file;
    }

    static void load(Application app) {
        try {
            ThemisLoader.loadThemis(app);
            fail("no real library to load here");
        } catch (UnsatisfiedLinkError expected) {
        }
    }

    // Each case uses its own ABI: a library name the process once tried to load stays in its maps.
    static File[] update(String abi, String lib, boolean crcMatches) throws Exception {
        ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        Application app = RuntimeEnvironment.getApplication();
        File libDir = Files.createTempDirectory("lib").toFile();
        app.getApplicationInfo().nativeLibraryDir = libDir.getPath();
        File updateDir = app.getDir("THEMIS", Context.MODE_PRIVATE);
        File current = new File(updateDir, lib);
        File tmp = new File(updateDir, lib + ".tmp");
        byte[] newLib = "new".getBytes("US-ASCII");
        Files.write(current.toPath(), "old".getBytes("US-ASCII"));
        Files.write(tmp.toPath(), newLib);
        // The packaged library's bytes are its own name, so each case gets its own CRC and
        // therefore its own .inf name.
        byte[] packaged = lib.getBytes("US-ASCII");
        Files.write(new File(libDir, lib).toPath(), packaged);
        // Adding 1 on a mismatch still changes the low 32 bits kept by the int cast; even a CRC of
        // 0xFFFFFFFF, which wraps to 0, ends up differing from the real one.
        File inf = writeUpdate(updateDir, lib, packaged, crc(newLib) + (crcMatches ? 0 : 1));
        load(app);
        return new File[] {current, tmp, inf, new File(updateDir, lib + ".bak")};
    }

    static String text(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "US-ASCII");
    }

    @Test
    public void appliesUpdateOnlyWhenEveryFileChecksumMatches() throws Exception {
        // A replacement whose CRC differs from the recorded one is not applied.
        File[] f = update("x86", "libthemis-x86.so", false);
        assertEquals("old", text(f[0]));
        assertTrue(f[1].exists());
        assertEquals(264, f[2].length());

        // A matching one replaces the library (old copy kept as .bak) and empties the .inf file.
        f = update("x86_64", "libthemis-x64.so", true);
        assertEquals("new", text(f[0]));
        assertFalse(f[1].exists());
        assertEquals(0, f[2].length());
        assertEquals("old", text(f[3]));
    }
}
