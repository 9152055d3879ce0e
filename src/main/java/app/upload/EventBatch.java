/*
 * Holds a raw list of items together with a payload string in public, mutable fields.
 */
package app.upload;

import java.util.ArrayList;

public final class EventBatch {
    public EventBatch(ArrayList items, String payload) {
        this.items = items;
        this.payload = payload;
    }

    public ArrayList items;
    public String payload;
}
