/*
 * Holds the score task answer as gson reads it from the server; the fields have getters only.
 */
package com.lordalia.stvgamesdk.plugin.scoremoudle;

/**
 * The score task: starNumber of endNumber done; empty is "Y" when the server has a task.
 */
public class ScoreTaskBean {

    private String empty;
    private int starNumber;
    private int endNumber;

    public String getEmpty() {
        return empty;
    }

    public int getStarNumber() {
        return starNumber;
    }

    public int getEndNumber() {
        return endNumber;
    }
}
