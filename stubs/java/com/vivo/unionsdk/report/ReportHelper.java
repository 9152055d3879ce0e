package com.vivo.unionsdk.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the vivo union SDK's analytics reporter (not vivo's code). vivo's report service is
 * not rebuilt: each report is kept in {@link #reports} with the values it was sent.
 */
public class ReportHelper {
    public static final List<HashMap<String, String>> reports = new ArrayList<>();

    public static void report(HashMap<String, String> params, Context context, int appType, String packageName,
                              String openId, String token) {
        HashMap<String, String> report = new HashMap<>(params);
        report.put("appType", String.valueOf(appType));
        report.put("pkgName", packageName);
        report.put("openId", openId);
        report.put("token", token);
        reports.add(report);
    }

    public static void reportEvent(Context context, String eventId, String[] values) {
        HashMap<String, String> report = new HashMap<>();
        report.put("eventId", eventId);
        for (int i = 0; i < values.length; i++) {
            report.put("value" + i, values[i]);
        }
        reports.add(report);
    }
}
