/*
 * Keeps one menu button over the activity's content and fades it to 0.3 alpha once 5 seconds pass
 * without a reset. resetFloatMenuBtn restores full alpha and restarts the timer. show must run
 * first, because the reset and the fade task both use the static button.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.lordalia.stvgamesdk.plugin.interceptor.KeyEventInvocationHandler;

/**
 * The small 菜单 button over the game. Left alone it weakens; a click opens the user centre.
 */
public class FloatMenuBtnWindow {

    private static final long WEAKEN_DELAY = 5000;
    private static final float WEAK_ALPHA = 0.3f;

    private static Button menuBtn;
    private static boolean floatingWeaken;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so removeCallbacks can cancel the pending fade before a new one is
     * posted.
     */
    private static final Runnable weaken = () -> {
        floatingWeaken = true;
        menuBtn.setAlpha(WEAK_ALPHA);
    };

    public static void show(Activity activity) {
        menuBtn = new Button(activity);
        menuBtn.setText("菜单");
        // Not focusable, so remote or gamepad focus never lands on the button; it reacts only to
        // clicks.
        menuBtn.setFocusable(false);
        menuBtn.setOnClickListener(v -> KeyEventInvocationHandler.showUserCenterByMenu());
        activity.addContentView(menuBtn, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        resetFloatMenuBtn();
    }

    public static boolean isFloatShowing() {
        return menuBtn != null && menuBtn.isShown();
    }

    public static boolean isFloatingWeaken() {
        return floatingWeaken;
    }

    public static void resetFloatMenuBtn() {
        floatingWeaken = false;
        menuBtn.setAlpha(1f);
        // Cancelling first keeps at most one fade pending, so each reset gives a full 5 seconds.
        handler.removeCallbacks(weaken);
        handler.postDelayed(weaken, WEAKEN_DELAY);
    }
}
