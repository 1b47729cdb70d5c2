/*
 * Holds the guest login answer as gson reads it and keeps the token in the plugin_user
 * preferences, so code without the object can still read it. The instance getter gives this
 * answer's token. The static getter gives the kept token, or an empty string when none was kept.
 */
package com.lordalia.stvgamesdk.plugin.bean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The account that the login gives: userType 0 is a guest. The token is kept for the other calls.
 */
public class InitInfo {

    private int userType;
    private String userTk;

    public int getUserType() {
        return userType;
    }

    public String getUserTk() {
        return userTk;
    }

    public static String getUserTk(Context context) {
        return prefs(context).getString("userTk", "");
    }

    public static void keepUserTk(Context context, String userTk) {
        prefs(context).edit().putString("userTk", userTk).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("plugin_user", Context.MODE_PRIVATE);
    }
}
