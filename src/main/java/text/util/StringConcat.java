/*
 * Appends a suffix to an identifier's string form; a null on either side becomes the text null.
 */
package text.util;

import oid.ObjectIdentifier;

public final class StringConcat {
    public static String concat(ObjectIdentifier identifier, String suffix) {
        return identifier + suffix;
    }
}
