/*
 * Writes small APK-shaped files: a real one-entry ZIP with an optional signing block spliced in
 * before its central directory and an optional channel trailer as its comment. ZipFileReader and
 * ApkSigningReader are checked for the values and file positions they report, and
 * VivoUnionSDK.getChannelInfo for taking the channel from the file, else from d_2.attributions.
 */
package channel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vivo.unionsdk.action.UnionManager;
import com.vivo.unionsdk.g.d_2;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.utils.f_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apkinfo.ApkSigningResult;
import apkinfo.ZipInfo;
import app.util2.ChannelMagic;
import apksig.ApkSigUtils;

/** The channel readers on APK-shaped ZIP files the test writes, and the attribution request. */
@RunWith(RobolectricTestRunner.class)
public class ChannelReaderTest {
    private static final int ID = 0x7109871a;
    private static final byte[] VALUE = {9, 8, 7};

    /** A one-entry ZIP with the signing block before its central directory and the comment at its end. */
    static File apk(byte[] block, String payload) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
        }
        byte[] zip = out.toByteArray();
        // Without a comment the end-of-central-directory record is the last 22 bytes; its
        // central-directory offset is the little-endian int 16 bytes in.
        int eocd = zip.length - 22;
        int cd = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16);
        ByteArrayOutputStream comment = new ByteArrayOutputStream();
        // Trailer layout: payload bytes, their length as two little-endian bytes, then
        // ChannelMagic.bytes; for "渠道-7" that is 8 UTF-8 bytes, then 8 and 0, then the magic.
        if (payload != null) {
            byte[] bytes = payload.getBytes(StandardCharsets.UTF_8);
            comment.write(bytes);
            comment.write(bytes.length & 0xff);
            comment.write(bytes.length >> 8);
            comment.write(ChannelMagic.bytes);
        }
        ByteBuffer file = ByteBuffer.allocate(zip.length + block.length + comment.size()).order(ByteOrder.LITTLE_ENDIAN);
        file.put(zip, 0, cd).put(block).put(zip, cd, zip.length - cd).put(comment.toByteArray());
        // The end record now sits block.length later, so its offset field is rewritten to cd +
        // block.length and its comment-length field to the trailer size, letting readers find
        // both.
        file.putInt(eocd + block.length + 16, cd + block.length);
        file.putShort(eocd + block.length + 20, (short) comment.size());
        File apk = File.createTempFile("test", ".apk");
        Files.write(apk.toPath(), file.array());
        return apk;
    }

    static byte[] signingBlock() {
        // Standard signing-block layout: size excluding this first field, one pair whose length
        // counts the 4-byte ID plus the value, the size again, then the 16-byte magic. Here 8 + 12
        // + 3 + 24 = 47 bytes, so both sizes hold 39 and the pair length is 7.
        ByteBuffer block = ByteBuffer.allocate(8 + 12 + VALUE.length + 24).order(ByteOrder.LITTLE_ENDIAN);
        block.putLong(block.capacity() - 8).putLong(4 + VALUE.length).putInt(ID).put(VALUE)
                .putLong(block.capacity() - 8).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        return block.array();
    }

    @Test
    public void zipCommentTrailerGivesThePayload() throws IOException {
        File apk = apk(new byte[0], "渠道-7");
        ZipInfo info = ZipFileReader.readZipInfo(apk);
        assertNull(info.exception);
        assertEquals("渠道-7", info.payload);
        assertEquals(0, info.payloadOffset);
        // commentLengthPosition is 20 bytes into the end record, which begins 22 bytes plus the
        // 18-byte comment (8 payload, 2 length, 8 magic) before the end of the file.
        assertEquals(apk.length() - 22 - (8 + 2 + 8), info.commentLengthPosition - 20);

        ZipInfo plain = ZipFileReader.readZipInfo(apk(new byte[0], null));
        assertNull(plain.exception);
        assertNull(plain.payload);

        File notZip = File.createTempFile("test", ".apk");
        Files.write(notZip.toPath(), new byte[100]);
        // 100 zero bytes hold no end record; the failure comes back in the result's exception
        // field instead of being thrown.
        assertTrue(ZipFileReader.readZipInfo(notZip).exception instanceof ApkSigUtils.ApkSigningException);
        assertNull(ZipFileReader.readZipInfo(new File(notZip.getPath() + ".missing")).payload);
    }

    @Test
    public void signingBlockIsFoundBeforeTheCentralDirectory() throws IOException {
        File apk = apk(signingBlock(), "ch");
        ApkSigningResult result = ApkSigningReader.readSigningBlock(apk, ID);
        assertNull(result.exception);
        assertArrayEquals(VALUE, result.value);
        assertEquals(signingBlock().length, result.signingBlockSize);
        // Here the comment is 12 bytes: 2 for "ch", 2 for its length, 8 for the magic.
        long eocd = apk.length() - 22 - (2 + 2 + 8);
        assertEquals(eocd + 16, result.centralDirOffsetPosition);
        assertNull(ApkSigningReader.readSigningBlock(apk, 1).value);

        ApkSigningResult unsigned = ApkSigningReader.readSigningBlock(apk(new byte[0], null), ID);
        assertTrue(unsigned.exception instanceof ApkSigUtils.ApkSigningException);
        // With no block found, centralDirOffsetPosition stays 0.
        assertEquals(0, unsigned.centralDirOffsetPosition);
    }

    @Test
    public void channelComesFromTheApkElseFromTheAttributionService() throws IOException {
        UnionManager.reset();
        Application app = RuntimeEnvironment.getApplication();
        VivoUnionSDK.initSdk(app, "app1", false, new VivoConfigInfo());
        List<String> channels = new ArrayList<>();
        app.getApplicationInfo().sourceDir = apk(new byte[0], "apk-channel").getPath();
        VivoUnionSDK.getChannelInfo(channels::add);

        // This file has no trailer and the map holds nothing yet, so this delivery is the empty
        // entry.
        app.getApplicationInfo().sourceDir = apk(new byte[0], null).getPath();
        VivoUnionSDK.getChannelInfo(channels::add);
        // The attribution map is keyed by f_2.始(app).驶(); seeding it makes the next lookup on the
        // trailer-less file give "ad-channel".
        d_2.attributions.put(f_2.始(app).驶(), "ad-channel");
        VivoUnionSDK.getChannelInfo(channels::add);
        new ChannelInfoRequest(app, "", channels::add).OnIdsAvalid(null);
        assertEquals("[apk-channel, , ad-channel, ]", channels.toString());
    }
}
