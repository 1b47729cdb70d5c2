/* Stand-in for the ysdk splash screen: it shows nothing of its own and hands off to the game. */
package com.lordalia.ysdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class SplashScreen2Activity extends Activity {

    private static final long SPLASH_MILLIS = 1000;

    public abstract void toMainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            toMainActivity();
            finish();
        }, SPLASH_MILLIS);
    }
}
