/*
 * Holds the plug-in's global state and starts it. init stores the host activity, channel and app
 * id in static fields that PluginMessage, UserLogin and FileUtil read, then builds the single
 * Launcher, starts loading the online switches, signs in as a guest and adds the floating menu
 * button; on a TV it also shows the MENU guide. Other code reaches the instance through
 * getInstance, which returns null until init has run, so init must come first.
 */
package com.lordalia.stvgamesdk.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.lordalia.stvgamesdk.plugin.ad.AdControl;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.bean.PluginMessage;
import com.lordalia.stvgamesdk.plugin.business.UserLogin;
import com.lordalia.stvgamesdk.plugin.manager.online_params.MainConfigManager;
import com.lordalia.stvgamesdk.plugin.utils.DensityUtil;
import com.lordalia.stvgamesdk.plugin.utils.MenubarManager;
import com.lordalia.stvgamesdk.plugin.windows.FloatMenuBtnWindow;

/**
 * The plug-in's start: the host calls init with its activity, its channel and its app id.
 */
public class Launcher {

    public static Activity activity;
    public static String mChannel;
    public static int mAppId;

    private static Launcher instance;

    private final AdControl adControl = new AdControl();
    private final UserLogin userLogin;

    private Launcher(Activity activity) {
        userLogin = new UserLogin(activity);
    }

    /**
     * The statics are set before the instance and the login, because guestLogin reads mChannel and
     * mAppId. The config load and the login answer later, on the main thread.
     */
    public static void init(Activity act, String channel, int appId) {
        activity = act;
        mChannel = channel;
        mAppId = appId;
        instance = new Launcher(act);
        MainConfigManager.getIns().load(act);
        instance.userLogin.guestLogin();
        FloatMenuBtnWindow.show(act);
        if (!DensityUtil.isPhone(act)) {
            MenubarManager.getInstance(act).showGuide();
        }
    }

    public static Launcher getInstance() {
        return instance;
    }

    public Context getContext() {
        return activity;
    }

    public AdControl getAdControl() {
        return adControl;
    }

    public UserLogin getUserLogin() {
        return userLogin;
    }

    /** Signed in as a guest, whose account can be synced. */
    public boolean isSyncAccountTime() {
        InitInfo initInfo = userLogin.getInitInfo();
        // This is false until guestLogin has answered, because initInfo stays null before then.
        return initInfo != null && initInfo.getUserType() == 0;
    }

    public void onExit() {
        PluginMessage.send("exit", "");
    }

    /**
     * The positive button sends the exit event through onExit. The negative button only closes the
     * dialog.
     */
    public void showExit(int type) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> onExit())
                .setNegativeButton("取消", null)
                .show();
    }
}
