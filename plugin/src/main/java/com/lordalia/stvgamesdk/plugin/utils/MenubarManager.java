/*
 * Adds a text guide at the bottom centre over an activity's content and can hide it. One instance
 * is kept and replaced whenever a different context is passed, which ties the guide to the
 * activity it was shown in.
 */
package com.lordalia.stvgamesdk.plugin.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The guide over the game that tells a TV's user to press MENU.
 */
public class MenubarManager {

    private static MenubarManager instance;

    private final Context context;
    private TextView guide;

    private MenubarManager(Context context) {
        this.context = context;
    }

    public static MenubarManager getInstance(Context context) {
        // Contexts are compared by identity, so a new activity gets a new manager and the old
        // guide can no longer be reached through it.
        if (instance == null || instance.context != context) {
            instance = new MenubarManager(context);
        }
        return instance;
    }

    /**
     * The context must be an Activity, because it is cast to add the view.
     */
    public void showGuide() {
        guide = new TextView(context);
        guide.setText("按菜单键打开用户中心");
        guide.setTextColor(Color.WHITE);
        guide.setBackgroundColor(0xCC202233);
        guide.setPadding(24, 12, 24, 12);
        ((Activity) context).addContentView(guide, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void hideGuide() {
        if (guide != null) {
            guide.setVisibility(View.GONE);
        }
    }
}
