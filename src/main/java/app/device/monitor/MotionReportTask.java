/*
 * Runnable that sends a snapshot of motion slots as one custom TrackingIO event named
 * motionDataEvent, under the parameter motionData. The constructor only keeps the array reference
 * taken from the listener's record.
 */
package app.device.monitor;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

import app.deviceid.AppContextHolder;

/**
 * Reports one 30-minute window of motion slots. The slots are taken when the task is made, since
 * the listener starts a new window right after submitting it.
 */
public final class MotionReportTask implements Runnable {
    public final JSONArray states;

    public MotionReportTask(MotionSensorListener listener) {
        this.states = listener.motionRecord.states;
    }

    @Override
    public void run() {
        Map<String, Object> param = new HashMap<>();
        param.put("motionData", states);
        // recordEvent drops the report with a warning when TrackingIO has not been initialised.
        AppContextHolder.recordEvent("motionDataEvent", param);
    }
}
