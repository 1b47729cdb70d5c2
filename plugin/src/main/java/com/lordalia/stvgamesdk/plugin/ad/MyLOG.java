/*
 * Writes a message to the debug log under the fixed tag CC.
 */
package com.lordalia.stvgamesdk.plugin.ad;

import android.util.Log;

public class MyLOG {

    public static void CC(String msg) {
        Log.d("CC", msg);
    }
}
