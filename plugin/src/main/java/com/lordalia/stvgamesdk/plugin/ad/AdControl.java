/*
 * Holds two values for other code to read: the name of the game screen that was last set, which
 * UiName compares against, and a click count that only grows.
 */
package com.lordalia.stvgamesdk.plugin.ad;

/**
 * Knows which screen of the game shows, as the host sets it, and counts the clicks.
 */
public class AdControl {

    private String currentUIName;
    private int clickTimes;

    public void setCurrentUIName(String currentUIName) {
        this.currentUIName = currentUIName;
    }

    public String getCurrentUIName() {
        return currentUIName;
    }

    public void clickManyTimes() {
        clickTimes++;
    }

    public int getClickTimes() {
        return clickTimes;
    }
}
