/*
 * Maps the numeric event types 1 to 7 to operation names and tells whether a type is the track
 * type. Codes 2–4 and 5–7 share names.
 */
package app.device;

public final class EventTypes {

    /**
     * Types 2 and 5, 3 and 6, and 4 and 7 give the same name. Any other value throws
     * NullPointerException, because throw null does that.
     */
    public static String typeName(int type) {
        if (type == 1) {
            return "track";
        }
        if (type == 2) {
            return "initialise";
        }
        if (type == 3) {
            return "update";
        }
        if (type == 4) {
            return "add";
        }
        if (type == 5) {
            return "initialise";
        }
        if (type == 6) {
            return "update";
        }
        if (type == 7) {
            return "add";
        }
        throw null;
    }

    /**
     * Only type 1 gives true; out-of-range values also throw NullPointerException.
     */
    public static boolean isTrackType(int type) {
        if (type == 1) {
            return true;
        }
        if (type == 2) {
            return false;
        }
        if (type == 3) {
            return false;
        }
        if (type == 4) {
            return false;
        }
        if (type == 5) {
            return false;
        }
        if (type == 6) {
            return false;
        }
        if (type == 7) {
            return false;
        }
        throw null;
    }
}
