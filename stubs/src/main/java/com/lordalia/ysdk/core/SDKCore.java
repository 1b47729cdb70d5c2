/*
 * Stand-in for the ysdk core: keeps the launch parameter for SdkHelper and relays the plug-in's
 * event broadcast (action com.lordalia.stvgamesdk.plugin.EVENT, extras event and message) to the
 * game's SDKCallback.
 */
package com.lordalia.ysdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lordalia.ysdk.bridge.LaunchParameter;
import com.lordalia.ysdk.business.SDKCallback;
import com.lordalia.ysdk.business.SdkHelper;

public class SDKCore {

    public static final String PLUGIN_EVENT = "com.lordalia.stvgamesdk.plugin.EVENT";

    public interface LaunchListener {
        void onComplete();

        void onFail();
    }

    public static void main(LaunchParameter param, LaunchListener listener) {
        final SDKCallback callback = param.getSdkInterface();
        if (callback == null) {
            listener.onFail();
            return;
        }
        SdkHelper.setLaunchParameter(param);
        param.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String event = intent.getStringExtra("event");
                if ("message".equals(event)) {
                    callback.onPluginMessage(intent.getStringExtra("message"));
                } else if ("logout".equals(event)) {
                    callback.logoutSuccess();
                } else if ("exit".equals(event)) {
                    callback.onExit();
                }
            }
        }, new IntentFilter(PLUGIN_EVENT));
        listener.onComplete();
    }
}
