/*
 * Lookup data for checking an 18-digit ID number: a set of allowed two-digit province prefixes and
 * the 17 per-position weights.
 */
package app.sdk;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Tables of the resident ID number: the two-digit province codes and the weights of the first 17
 * digits in the 18-digit check digit.
 */
public final class IdAreaCodes {
    /**
     * weights[i] multiplies the i-th digit. There are exactly 17 entries, one for each digit
     * before the check digit.
     */
    public static final int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    public static final HashSet<String> areaCodes = new HashSet<String>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82"));

    /**
     * Exact set membership: the argument must be the two-character prefix alone, so "1" or "110"
     * is rejected.
     */
    public static boolean isValidAreaCode(String provinceId) {
        return areaCodes.contains(provinceId);
    }
}
