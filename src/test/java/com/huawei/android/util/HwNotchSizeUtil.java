/*
 * hasNotchInScreen always answers true, and getNotchSize returns a new two-element array on each
 * call.
 */
package com.huawei.android.util;

/** A Huawei device's notch API as the notch test plays it: a 200 x 80 px notch. */
public class HwNotchSizeUtil {
    public static boolean hasNotchInScreen() {
        return true;
    }

    public static int[] getNotchSize() {
        return new int[] {200, 80};
    }
}
