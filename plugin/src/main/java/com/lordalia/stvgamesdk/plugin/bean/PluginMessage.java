/*
 * Sends events to the host as broadcasts through Launcher's activity, so nothing may be sent
 * before Launcher.init has set it. Key events become small JSON messages: one with the key code
 * and action for every key, and an isTVOpt message whenever input switches between remote and
 * gamepad.
 */
package com.lordalia.stvgamesdk.plugin.bean;

import android.content.Intent;
import android.view.KeyEvent;

import com.lordalia.stvgamesdk.plugin.Launcher;

/**
 * The plug-in's line to its host: a broadcast with the extras event and message.
 */
public class PluginMessage {

    public static final String ACTION = "com.lordalia.stvgamesdk.plugin.EVENT";

    /**
     * This is null until the first key arrives, so the first key always sends a message.
     */
    private static Boolean lastTVOpt;

    /** Remote keys give isTVOpt true, gamepad buttons false; sent only when it changes. */
    public static void pushDeviceTypeByKeyEvent(KeyEvent keyEvent) {
        boolean isTVOpt = !KeyEvent.isGamepadButton(keyEvent.getKeyCode());
        if (lastTVOpt == null || lastTVOpt != isTVOpt) {
            lastTVOpt = isTVOpt;
            send("message", "{\"isTVOpt\":" + isTVOpt + "}");
        }
    }

    public static void pushKeyMessage(KeyEvent keyEvent) {
        send("key", "{\"keyCode\":" + keyEvent.getKeyCode() + ",\"action\":" + keyEvent.getAction() + "}");
    }

    public static void send(String event, String message) {
        Launcher.activity.sendBroadcast(new Intent(ACTION).putExtra("event", event).putExtra("message", message));
    }
}
