/*
 * Sorts accelerometer events into moving or still samples at least three seconds apart and adds 1
 * or 0 to the current MotionRecord slot. Every three minutes it moves to the next slot. Every 30
 * minutes it submits a MotionReportTask carrying this listener and then empties the record. The
 * three timers and the record are created on the first event.
 */
package app.device.monitor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import app.deviceid.TrackingExecutor;

public final class MotionSensorListener implements SensorEventListener {


    public long periodStartTime = 0;

    public long lastSampleTime = 0;
    public long lastReportTime = 0;

    public MotionRecord motionRecord;

    public float lastX, lastY, lastZ;

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {

        if (periodStartTime == 0) {
            periodStartTime = System.currentTimeMillis();
        }

        if (lastReportTime == 0) {
            lastReportTime = System.currentTimeMillis();
        }

        if (lastSampleTime == 0) {
            lastSampleTime = System.currentTimeMillis();
        }

        if (motionRecord == null) {
            motionRecord = new MotionRecord();
        }


        // Events that arrive between samples only update the last x, y and z values.
        if (System.currentTimeMillis() - lastSampleTime >= 3 * 1000) {

            float accelerations = Math.abs(sensorEvent.values[0])
                    + Math.abs(sensorEvent.values[1])
                    + Math.abs(sensorEvent.values[2]);

            // Readings whose summed absolute axis values fall below 0.004, or that match the
            // previous event exactly, count as still.
            if (accelerations < 0.004f || (sensorEvent.values[0] == lastX && sensorEvent.values[1] == lastY && sensorEvent.values[2] == lastZ)) {
                try {
                    motionRecord.addToSlot(0);
                } catch (JSONException e) {

                }

            } else {

                try {
                    motionRecord.addToSlot(1);
                } catch (JSONException e) {
                }
            }
            lastSampleTime = System.currentTimeMillis();
        }

        // With samples three seconds apart, one three-minute slot holds at most about 60 samples.
        if (System.currentTimeMillis() - periodStartTime >= 3 * 60 * 1000) {

            motionRecord.count++;

            periodStartTime = System.currentTimeMillis();
        }

        if (System.currentTimeMillis() - lastReportTime >= 30 * 60 * 1000) {
            //上报本次的motionRecord数据
            TrackingExecutor.getInstance().submit(new MotionReportTask(this));

            lastReportTime = System.currentTimeMillis();
            motionRecord.states = new JSONArray();
            motionRecord.count = 0;
        }

        // These values are updated on every event, so the unchanged check compares against the
        // previous event rather than the previous sample.
        lastX = sensorEvent.values[0];
        lastY = sensorEvent.values[1];
        lastZ = sensorEvent.values[2];
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.e("Sensor", "onAccuracyChanged:" + accuracy);
    }

}
