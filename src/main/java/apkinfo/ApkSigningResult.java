/*
 * Mutable holder with public fields and no logic; any field the reader does not set keeps its
 * default of zero or null.
 */
package apkinfo;

/**
 * What ApkSigningReader found: the APK signing block's offset and size, the value stored in it
 * under the requested id (null when absent), where the EOCD keeps the central directory offset,
 * or the error that stopped the read.
 */
public final class ApkSigningResult {
    public long signingBlockOffset;
    public long signingBlockSize;
    public byte[] value;
    public long centralDirOffsetPosition;
    public Exception exception;
}
