/*
 * Compares a screen name with the one AdControl holds. The result is false before Launcher.init,
 * and uiName must not be null.
 */
package com.lordalia.stvgamesdk.plugin.business;

import com.lordalia.stvgamesdk.plugin.Launcher;

public class UiName {

    /** Whether the game shows this screen, as AdControl knows it. */
    public static boolean isThisUi(String uiName) {
        return Launcher.getInstance() != null && uiName.equals(Launcher.getInstance().getAdControl().getCurrentUIName());
    }
}
