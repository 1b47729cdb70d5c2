/*
 * Splash screen built on the SDK's base activity; when it finishes, it opens the sg activity.
 */
package com.xy51.qmgsg;

import android.content.Intent;

import com.lordalia.ysdk.activity.SplashScreen2Activity;

public class SplashActivity extends SplashScreen2Activity {

    @Override
    public void toMainActivity() {
        startActivity(new Intent(this, sg.class));
    }

}
