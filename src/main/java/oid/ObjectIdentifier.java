/*
 * Wraps a dotted-number string once it passes a shape check, and makes equality and hashing follow
 * that string alone. The first arc must be one of 0, 1 or 2 followed by a dot; the rest is checked
 * by one backward scan, and anything else throws IllegalArgumentException.
 */
package oid;

public final class ObjectIdentifier extends OidBase {
    public String oid;

    public ObjectIdentifier(String identifier) {
        boolean valid = false;
        // Length of at least 3 with a dot at index 1 means the first arc is exactly one character,
        // as in "2.5".
        if (identifier.length() >= 3 && identifier.charAt(1) == '.') {
            char first = identifier.charAt(0);
            if (first >= '0' && first <= '2') {
                // scan backwards: only digits and dots, and every dot must be followed by a digit
                boolean digitSeen = false;
                int i;
                for (i = identifier.length() - 1; i >= 2; --i) {
                    char c = identifier.charAt(i);
                    if ('0' <= c && c <= '9') {
                        digitSeen = true;
                    } else if (c == '.' && digitSeen) {
                        digitSeen = false;
                    } else {
                        break;
                    }
                }
                // The loop falls below 2 only if every char was a digit or a dot with digits after
                // it; "1.2.840" passes, "1.2." breaks at its last dot, and "1..2" ends with
                // digitSeen false because index 2 is a dot.
                valid = i < 2 && digitSeen;
            }
        }
        if (!valid) {
            throw new IllegalArgumentException("string " + identifier + " not an OID");
        }
        this.oid = identifier;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any Encodable is compared through toOidBase, so a different wrapper that resolves to an
        // ObjectIdentifier with the same string still counts as equal.
        if (object instanceof Encodable) {
            OidBase oidBase = ((Encodable) object).toOidBase();
            return oidBase instanceof ObjectIdentifier && this.oid.equals(((ObjectIdentifier) oidBase).oid);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.oid.hashCode();
    }

    @Override
    public final String toString() {
        return this.oid;
    }
}
