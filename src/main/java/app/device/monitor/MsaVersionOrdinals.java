/*
 * Maps 3 to 1, and every other value, not only 2, to 0.
 */
package app.device.monitor;

/** The ordinal of an MSA SDK version (2 or 3), the index into InitCodeMap.cases. */
public final class MsaVersionOrdinals {
    public static int of(int version) {
        return version == 3 ? 1 : 0;
    }
}
