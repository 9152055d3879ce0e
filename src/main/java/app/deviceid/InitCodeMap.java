/*
 * A fixed two-entry table: the entry at each position is the switch case number used for that
 * position.
 */
package app.deviceid;

/**
 * Switch map of MsaOaidTask over the MSA version ordinals (MsaVersionOrdinals): version 2 needs
 * JLibrary.InitEntry (case 1), version 3 does not.
 */
public final class InitCodeMap {
    public static final int[] cases = {1, 2};
}
