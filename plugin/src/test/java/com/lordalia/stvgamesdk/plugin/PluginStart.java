/*
 * Runs the host under a television configuration through PluginTest.launchHost, then sends a MENU
 * press and release through the activity's dispatch. It idles the main looper so posted UI work
 * runs and prints whichever dialog came last; it asserts nothing.
 */
package com.lordalia.stvgamesdk.plugin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the server stand-in and the plug-in in its host on a TV, presses MENU and prints the log (see README). */
@RunWith(RobolectricTestRunner.class)
public class PluginStart {

    @Test
    @Config(qualifiers = "television")
    public void start() throws Exception {
        // Echoes Robolectric's captured log lines to standard output so they appear in the run.
        ShadowLog.stream = System.out;
        HostActivity host = PluginTest.launchHost();
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(getMainLooper()).idle();
        System.out.println("Showing: " + ShadowDialog.getLatestDialog());
    }
}
