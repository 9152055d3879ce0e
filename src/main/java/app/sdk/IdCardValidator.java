/*
 * Checks whether a string is a well-formed 15- or 18-character identity number, and whether a name
 * is made only of Chinese characters. Both number formats need a two-digit prefix accepted by
 * IdAreaCodes and a birth date that survives a parse-and-format round trip. The 18-character form
 * also needs a matching weighted-sum check character at the end. Every failed check returns false,
 * and nothing throws.
 */
package app.sdk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public final class IdCardValidator {
    public static boolean isValidIdCard(String idCard) {
        // Stays false unless a branch returns true, so any length other than 15 or 18 ends as
        // false.
        boolean valid = false;
        if (idCard != "" && idCard != null && !"".equals(idCard)) {
            if (idCard.length() == 15) {
                if (idCard.length() != 15) {
                    return false;
                }
                // All 15 characters must be digits; the 18-character form checks only the first
                // 17, which leaves the last one free for the check character.
                if (!idCard.matches("^[0-9]*$")) {
                    return false;
                }
                String provinceId = idCard.substring(0, 2);
                if (!IdAreaCodes.isValidAreaCode(provinceId)) {
                    return false;
                }
                // Characters 7–12 hold a six-digit date.
                String birthday = idCard.substring(6, 12);
                DateFormat sdf = new SimpleDateFormat("yyMMdd");
                try {
                    Date birthdate = sdf.parse(birthday);
                    // A date the parser rolls over formats back to a different string and is
                    // rejected.
                    if (!sdf.format(birthdate).equals(birthday))
                        return false;
                } catch (ParseException e) {
                    return false;
                }
                return true;
            } else if (idCard.length() == 18) {
                if (idCard.length() != 18) {
                    return false;
                }
                String identity = idCard.substring(0, 17);
                if (!identity.matches("^[0-9]*$")) {
                    return false;
                }
                String provinceId = idCard.substring(0, 2);
                if (!IdAreaCodes.isValidAreaCode(provinceId)) {
                    return false;
                }
                // Characters 7–14 hold an eight-digit date.
                String birthday = idCard.substring(6, 14);
                DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                try {
                    Date birthdate = sdf.parse(birthday);
                    // With yyyyMMdd, "19900230" parses to 2 March and formats back as "19900302",
                    // which differs, so the result is false.
                    if (!sdf.format(birthdate).equals(birthday))
                        return false;
                } catch (ParseException e) {
                    return false;
                }
                String verifyCode = idCard.substring(17, 18);
                char[] identityChars = identity.toCharArray();
                int[] identityInts = new int[identityChars.length];
                int index = 0;
                for (char digit : identityChars) {
                    // Every char here is a digit because the regex above passed, so parseInt
                    // cannot fail.
                    identityInts[index++] = Integer.parseInt(String.valueOf(digit));
                }
                // the last character is a check code derived from the weighted digit sum modulo 11
                int sum = 0;
                if (17 == identityInts.length) {
                    for (int i = 0; i < identityInts.length; i++) {
                        // The inner loop only acts when j equals i, so each digit is multiplied by
                        // IdAreaCodes.weights at its own index and added to the sum.
                        for (int j = 0; j < 17; j++) {
                            if (i == j) {
                                sum = sum + identityInts[i] * IdAreaCodes.weights[j];
                            }
                        }
                    }
                }
                String checkCode = null;
                // Maps the remainder to the expected last character; for example, a sum of 101
                // gives 101 % 11 = 2, so the expected character is x.
                switch (sum % 11) {
                    case 1:
                        checkCode = "0";
                        break;
                    case 0:
                        checkCode = "1";
                        break;
                    case 10:
                        checkCode = "2";
                        break;
                    case 2:
                        checkCode = "x";
                        break;
                    case 9:
                        checkCode = "3";
                        break;
                    case 3:
                        checkCode = "9";
                        break;
                    case 8:
                        checkCode = "4";
                        break;
                    case 4:
                        checkCode = "8";
                        break;
                    case 7:
                        checkCode = "5";
                        break;
                    case 5:
                        checkCode = "7";
                        break;
                    case 6:
                        checkCode = "6";
                }
                // The comparison is case-insensitive, so both x and X match a remainder of 2; a
                // mismatch falls through to return valid, which is false.
                if (null != checkCode && verifyCode.equalsIgnoreCase(checkCode)) {
                    return true;
                }
            }
        } else {
            return false;
        }

        return valid;
    }

    public static boolean isChineseName(String userName) {
        if (userName != "" && userName != null) {
            // The middle dot is removed before matching, so names joined by it pass; a lone "·"
            // becomes empty and fails.
            if (userName.contains("·")) {
                userName = userName.replace("·", "");
            }
            // Matches one or more characters in the basic CJK unified ideograph range, so any
            // digit, Latin letter or space makes the result false.
            String regex = "[\u4e00-\u9fa5]+";
            return Pattern.matches(regex, userName);
        }
        return false;
    }
}
