/*
 * Counts motion samples per slot: count picks the slot in states, and addToSlot adds to it.
 */
package app.device.monitor;

import org.json.JSONArray;
import org.json.JSONException;

public final class MotionRecord {

    public int count = 0;

    public JSONArray states = new JSONArray();

    public final void addToSlot(int amount) throws JSONException {
        // optInt yields 0 for a slot not yet written, so even addToSlot(0) creates the slot.
        int val = states.optInt(count);
        states.put(count, val + amount);
    }
}
