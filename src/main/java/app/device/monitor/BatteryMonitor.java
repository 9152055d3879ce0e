/*
 * Runs as a self-rescheduling task that reads the battery level every three minutes and appends it
 * to TrackingUtil.electricityData. The samples, the window start and the session flag are static
 * fields shared through TrackingUtil. Once 30 minutes have passed since TrackingUtil.startTime, it
 * sends the samples as an "electricityDataEvent" if a session exists and then starts a new window.
 */
package app.device.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import app.deviceid.AppContextHolder;
import app.deviceid.TrackingExecutor;

public final class BatteryMonitor implements Runnable {
    public BatteryChangeReceiver receiver;
    public final Context context;
    public final TrackingExecutor executor;

    @Override
    public final void run() {

        Intent intent = null;
        try {
            // Registering for ACTION_BATTERY_CHANGED returns the current battery intent right
            // away.
            intent = context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception e) {

        }


        // Returning here skips the reschedule at the end, so a null intent or a failed
        // registration stops sampling.
        if(intent == null){
            return;
        }

        int current = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        // The scale defaults to 1, so a missing extra cannot divide by zero; a level of 45 with a
        // scale of 100 gives 0.45.
        int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 1);
        float percent = current * 1.0f / total;

        // A lastLevel of 0 counts as the first sample, which also happens at a 0% reading, and
        // then the window check is skipped.
        if (TrackingUtil.lastLevel == 0f) {
            TrackingUtil.lastLevel = percent;
            try {
                TrackingUtil.electricityData.put(percent);
            } catch (Exception e) {
            }

        } else {
            TrackingUtil.lastLevel = percent;
            try {
                TrackingUtil.electricityData.put(percent);
            } catch (Exception e) {

            }

            // 30 × 60 × 1000 = 1,800,000 ms.
            if (System.currentTimeMillis() - TrackingUtil.startTime >= 30 * 60 * 1000) {

                // The session is cleared after reporting, so at most one event is sent per
                // session.
                if (TrackingUtil.session != null) {
                    Map<String, Object> param = new HashMap<String, Object>();
                    param.put("electricityStartTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(TrackingUtil.startTime)));
                    param.put("electricityEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
                    param.put("electricityData", TrackingUtil.electricityData);

                    AppContextHolder.recordEvent("electricityDataEvent",param);
                    TrackingUtil.session = null;
                }
                // The window restarts even when no event was sent, so unreported samples are
                // dropped.
                TrackingUtil.startTime = System.currentTimeMillis();
                TrackingUtil.electricityData = new JSONArray();
            }
        }

        // Unregistering each time keeps the receiver from staying registered between samples.
        context.unregisterReceiver(receiver);
        // The next sample is taken after 180,000 ms, three minutes.
        executor.schedule(this, 3 * 60 * 1000);
    }

    public BatteryMonitor(Context context, TrackingExecutor executor) {
        this.context = context;
        this.executor = executor;
        receiver = new BatteryChangeReceiver();
    }
}
