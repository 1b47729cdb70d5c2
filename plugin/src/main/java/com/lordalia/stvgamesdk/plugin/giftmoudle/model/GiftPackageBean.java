/*
 * An item of the gift package list as the view receives it; it has no fields.
 */
package com.lordalia.stvgamesdk.plugin.giftmoudle.model;

public class GiftPackageBean {
}
