/*
 * Any version other than 3, not only 2, gets the v2 label.
 */
package app.device.monitor;

/** The name of an MSA SDK version (2 or 3) as logged. */
public final class MsaVersionNames {
    public static String of(int version) {
        return version == 3 ? "(msa v3)" : "(msa v2)";
    }
}
