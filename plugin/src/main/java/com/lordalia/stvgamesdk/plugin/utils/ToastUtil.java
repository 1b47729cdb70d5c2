/*
 * Shows short toasts. getInstance makes a new wrapper on every call and keeps no shared state, and
 * makeText forwards to the static show.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private final Context context;

    private ToastUtil(Context context) {
        this.context = context;
    }

    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void makeText(String text) {
        show(context, text);
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
