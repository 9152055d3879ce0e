/*
 * Turns the comma-separated "ads_param" preference into consecutive show-probability ranges on the
 * XMAdsMedian objects held in medians, so that each listed platform gets a range as wide as its
 * weight.
 */
package app.ads.selector;

import com.velrofen.sdk.core.XMAdsMedian;

import java.util.ArrayList;

import app.util.DeviceUtil;
import app.util.Logger;
import app.util.PrefsStore;

/**
 * 聚合SDK(媒介)选择器
 */
public final class AdsMedianSelector {
    public ArrayList medians = new ArrayList();
    public Integer counter = 0;

    public final void applyStrategy() {
        // A missing or empty strategy returns before the reset below, so ranges set by an earlier
        // call stay in place.
        String strategy = (String) PrefsStore.getInstance().get("ads_param","");
        if (strategy == null || strategy.equals("")) {
            log("联网策略为空");
            return;
        }
        log("清空策略");
        // Every range is cleared to -1 first, so medians not named in the strategy end up with no
        // range.
        for (int i = 0; i < medians.size(); i++) {
            XMAdsMedian median = (XMAdsMedian) medians.get(i);
            median.setShowProbLow(-1);
            median.setShowProbHigh(-1);
        }
        log("设置策略：" + strategy);
        int currentLow = 0;
        // Entries look like "id_weight"; for example "3_20,5_30" gives platform 3 the range 0–20
        // and platform 5 the range 20–50.
        for (String item : strategy.split(",")) {
            String[] kv = item.split("_");
            // Malformed, non-numeric or unmatched entries are skipped without moving currentLow,
            // so they leave no gap.
            if (kv.length < 2) {
                continue;
            }

            String platformId = kv[0];
            String weightText = kv[1];
            if (!DeviceUtil.isNumeric(platformId) || !DeviceUtil.isNumeric(weightText)) {
                continue;
            }

            int weight = Integer.parseInt(weightText);
            for (int i = 0; i < medians.size(); i++) {
                XMAdsMedian median = (XMAdsMedian) medians.get(i);
                // A repeated id is assigned again: "3_20,3_30" leaves platform 3 at 20–50, and
                // 0–20 belongs to no platform.
                if (median.getAdsPlatformID().equals(platformId)) {
                    median.setShowProbLow(currentLow);
                    currentLow += weight;
                    median.setShowProbHigh(currentLow);
                    break;
                }
            }
        }
    }

    public static void log(String msg) {
        Logger.info("[median selector]: " + msg);
    }
}
