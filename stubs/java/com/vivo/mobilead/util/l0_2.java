package com.vivo.mobilead.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the vivo ads SDK's ad-event reporter, obfuscated name kept (not vivo's code):
 * a(placement, source) reports a click, b(placement, source) a show. vivo's report service is not
 * rebuilt: each report is kept in {@link #reports} as "click|show placement source".
 */
public class l0_2 {
    public static final List<String> reports = new ArrayList<>();

    public static void a(String placementId, int sourceType) {
        reports.add("click " + placementId + " " + sourceType);
    }

    public static void b(String placementId, int sourceType) {
        reports.add("show " + placementId + " " + sourceType);
    }
}
