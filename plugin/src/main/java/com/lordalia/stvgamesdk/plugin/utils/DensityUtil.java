/*
 * Tells TVs from other devices by the UI mode type in the configuration.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lordalia.stvgamesdk.plugin.Launcher;

public class DensityUtil {

    /** Anything but a TV, by its UI mode. A null context stands for Launcher's activity. */
    public static boolean isPhone(Context context) {
        if (context == null) {
            context = Launcher.activity;
        }
        // With neither a given context nor Launcher's activity, the system resources supply the
        // configuration.
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        // The mask keeps only the type bits, so night mode bits do not affect the result.
        return (resources.getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) != Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
