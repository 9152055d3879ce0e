/*
 * Mutable holder with public fields only; unset fields stay zero or null, and payloadOffset is a
 * short.
 */
package apkinfo;

/**
 * What ZipFileReader found: where the ZIP comment length sits, the channel payload of the
 * comment trailer and its offset in the comment, or the error that stopped the read.
 */
public final class ZipInfo {
    public long commentLengthPosition;
    public String payload;
    public short payloadOffset;
    public Exception exception;
}
