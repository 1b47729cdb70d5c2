/*
 * Records an event only by writing its id and label to the info log; the context is not used.
 */
package com.lordalia.stvgamesdk.plugin.ad;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt: an event is only logged.
 */
public class UMEvent {

    public static void onEvent(Context context, String eventId, String label) {
        Log.i("UMEvent", eventId + " " + label);
    }
}
