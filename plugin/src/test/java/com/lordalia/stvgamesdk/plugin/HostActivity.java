/*
 * Acts as the game side for the plug-in tests. onCreate sets an empty content view, calls
 * Launcher.init with a fixed name and id, builds keyListener as a dynamic proxy that sends every
 * call to a KeyEventInvocationHandler, and logs each PluginMessage.ACTION broadcast under the tag
 * Host. dispatchKeyEvent then offers each key to the proxy first, so the activity's own handling
 * runs only for keys the proxy answers false for.
 */
package com.lordalia.stvgamesdk.plugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.lordalia.stvgamesdk.plugin.bean.PluginMessage;
import com.lordalia.stvgamesdk.plugin.interceptor.KeyEventInvocationHandler;

import java.lang.reflect.Proxy;

/** The plug-in's host, as a game that loads it would be: it starts the plug-in and hands it its keys. */
public class HostActivity extends Activity {

    public interface KeyListener {
        boolean onKeyEvent(KeyEvent event);
    }

    /**
     * Package-private so PluginTest can call onKeyEvent directly and see the plug-in's own
     * verdict, without the activity's fallback.
     */
    KeyListener keyListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        Launcher.init(this, "test", 1001);
        keyListener = (KeyListener) Proxy.newProxyInstance(getClassLoader(), new Class<?>[]{KeyListener.class},
                new KeyEventInvocationHandler());
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // PluginTest.hostGot compares whole lines, so this "event <event> <message>"
                // format must stay as it is; a missing extra prints as null.
                Log.i("Host", "event " + intent.getStringExtra("event") + " " + intent.getStringExtra("message"));
            }
        }, new IntentFilter(PluginMessage.ACTION));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return keyListener.onKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
