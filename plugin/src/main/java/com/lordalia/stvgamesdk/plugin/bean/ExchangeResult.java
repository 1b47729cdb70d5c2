/*
 * Holds the flag that the server returns for an exchange, read by gson.
 */
package com.lordalia.stvgamesdk.plugin.bean;

public class ExchangeResult {

    private int flag;

    public int getFlag() {
        return flag;
    }
}
