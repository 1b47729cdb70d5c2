/*
 * Holds one exchange offer as gson reads it from the server. The fields have getters only, so they
 * are filled by reflection.
 */
package com.lordalia.stvgamesdk.plugin.bean;

/**
 * An item of the exchange list: integralNumber score for yNumber Y coins.
 */
public class Exchange {

    private int id;
    private int integralNumber;
    private int yNumber;

    public int getId() {
        return id;
    }

    public int getIntegralNumber() {
        return integralNumber;
    }

    public int getYNumber() {
        return yNumber;
    }
}
