/*
 * Each instance derives a 128-bit AES key in its constructor, using PBKDF2 over the password and
 * salt fields. encrypt then reuses that key and the fixed IV for every message. getInstance lazily
 * creates and keeps one shared instance, and the static block registers the BouncyCastle provider
 * before any instance exists.
 */
package app.upload;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.spec.InvalidKeySpecException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import codec.Base64Codec;
import codec.Base64Encoder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public final class PayloadCipher
{
    static {
        try {
            Security.addProvider(new BouncyCastleProvider());
        } catch (Exception ex) {
        }
    }

    // Gzips the message, encrypts it with AES/CBC and returns it Base64-encoded.
    public final byte[] encrypt(String message) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] messageBytes = message.getBytes("UTF-8");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(baos);
        gz.write(messageBytes);
        // close() must come before toByteArray because it finishes the gzip stream and writes its
        // trailer; an empty message still yields a non-empty gzip header and trailer.
        gz.close();
        byte[] gzipped = baos.toByteArray();

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, aesKey, ivSpec);
        // PKCS7 padding always adds 1 to 16 bytes, so 30 gzipped bytes become 32 ciphertext bytes
        // and 32 become 48.
        byte[] encrypted = cipher.doFinal(gzipped);

        Base64Encoder base64 = Base64Codec.encoder;
        int numBytes = encrypted.length;
        // Pre-sizes the buffer to the padded Base64 length of 4 characters per started 3-byte
        // group: 48 bytes give (48 + 2) / 3 * 4 = 64.
        int encodedLength = (numBytes + 2) / 3 * 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream(encodedLength);
        try {
            base64.encode(encrypted, numBytes, out);
        } catch (IOException e) {
            throw new RuntimeException("exception encoding base64 string: " + e);
        }
        return out.toByteArray();
    }

    public PayloadCipher() {
        // Field initialisers run before this body, so keySpec already holds the password, the
        // salt, 10000 iterations and a 128-bit length, giving a 16-byte AES key.
        try {
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            secretKey = secretKeyFactory.generateSecret(keySpec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            e.printStackTrace();
        }

        byte[] encoded = secretKey.getEncoded();
        aesKey = new SecretKeySpec(encoded, "AES");
        ivSpec = new IvParameterSpec(ivBytes);
    }

    // placeholder password
    public char[] password = "PASSWORD_PLACEHOLDER".toCharArray();
    // placeholder salt
    public byte[] salt = new byte[16];
    public PBEKeySpec keySpec = new PBEKeySpec(password, salt, 10000, 128);
    public SecretKey secretKey = null;
    public SecretKeySpec aesKey = null;
    public byte[] ivBytes = new byte[]{10, 1, 11, 5, 4, 0xf, 7, 9, 0x17, 3, 1, 6, 8, 0xc, 0xd, 0x5b};
    public IvParameterSpec ivSpec;

    public static PayloadCipher getInstance()
    {
        if (instance==null)
        {
            instance = new PayloadCipher();
        }
        return instance;
    }

    public static PayloadCipher instance;
}
