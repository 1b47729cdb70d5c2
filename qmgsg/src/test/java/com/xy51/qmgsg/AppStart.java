/*
 * Reuses QmgsgTest.launch to get sg past the splash, asks its sdk to log in with an empty
 * argument, and idles the main looper so the posted login callback gets logged.
 */
package com.xy51.qmgsg;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app under Robolectric and prints its log (see README). Not part of the test run. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        QmgsgTest.launch().sdk.loginSDK("");
        shadowOf(getMainLooper()).idle();
    }
}
