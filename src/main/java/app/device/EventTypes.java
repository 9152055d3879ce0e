package app.device;

public final class EventTypes {

    /**
     * Codes 2–4 and 5–7 map to the same names; any code outside 1–7 throws NullPointerException.
     */
    public static String typeName(int i) {
        if (i == 1) {
            return "track";
        }
        if (i == 2) {
            return "initialise";
        }
        if (i == 3) {
            return "update";
        }
        if (i == 4) {
            return "add";
        }
        if (i == 5) {
            return "initialise";
        }
        if (i == 6) {
            return "update";
        }
        if (i == 7) {
            return "add";
        }
        throw null;
    }

    /**
     * Only code 1 is a track type; codes outside 1–7 throw NullPointerException.
     */
    public static boolean isTrackType(int i) {
        if (i == 1) {
            return true;
        }
        if (i == 2) {
            return false;
        }
        if (i == 3) {
            return false;
        }
        if (i == 4) {
            return false;
        }
        if (i == 5) {
            return false;
        }
        if (i == 6) {
            return false;
        }
        if (i == 7) {
            return false;
        }
        throw null;
    }
}
