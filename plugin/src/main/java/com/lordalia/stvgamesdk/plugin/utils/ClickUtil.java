/*
 * Debounces clicks with one time shared by all callers.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.os.SystemClock;

public class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /** A click within MIN_INTERVAL of the last one that counted. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // A rejected click does not move lastClickTime. With clicks at 1000, 1300 and 1600 ms, the
        // second is fast and the third counts, 600 ms after the first.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
