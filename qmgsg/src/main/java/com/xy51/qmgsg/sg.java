/*
 * Ties the activity lifecycle to basic_sdk. onCreate builds the sdk with a listener that logs
 * every rock(type, code, message) under the tag sg, runs rawInit and starts CCNotifitionService.
 * Each later lifecycle callback and onActivityResult forwards to the matching sdk method after the
 * framework's own call.
 */
package com.xy51.qmgsg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * The game's main activity. The game engine behind it is a host program and is not rebuilt here;
 * its end of the bridge is the lambda, which logs each rock.
 */
public class sg extends Activity {

    /**
     * Package-private so tests can reach it as game.sdk; it stays null until onCreate, which
     * Android runs before the other callbacks.
     */
    basic_sdk sdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = new basic_sdk(new basic_sdk.lambda() {
            @Override
            public void rock(int type, int code, String message) {
                // QmgsgTest parses these lines, so this format must stay; a login, for example,
                // logs "rock 2 0" followed by its JSON.
                Log.i("sg", "rock " + type + " " + code + " " + message);
            }
        }, this);
        sdk.rawInit();
        startService(new Intent(this, CCNotifitionService.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.exitSDK();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.processResult(requestCode, resultCode, data);
    }
}
