/*
 * Clears the login, then broadcasts a logout event with an empty message. It needs Launcher.init
 * to have run, because it reaches the instance.
 */
package com.lordalia.stvgamesdk.plugin.business;

import com.lordalia.stvgamesdk.plugin.Launcher;
import com.lordalia.stvgamesdk.plugin.bean.PluginMessage;

/**
 * Logs the user out and tells the host, whose SDK then asks the game to switch accounts.
 */
public class UserLogoutBySdkEvent {

    public static void userLogout() {
        Launcher.getInstance().getUserLogin().logout();
        PluginMessage.send("logout", "");
    }
}
