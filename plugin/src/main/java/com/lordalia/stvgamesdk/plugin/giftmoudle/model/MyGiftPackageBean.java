/*
 * Holds the nested type of the user's gift list items; neither type has fields.
 */
package com.lordalia.stvgamesdk.plugin.giftmoudle.model;

public class MyGiftPackageBean {

    public static class IntegGiftListBean {
    }
}
