/*
 * Holds the two channel names and the server address that Api puts in front of every path.
 */
package com.lordalia.stvgamesdk.plugin.constant;

public class ApiConstant {

    public static final String CHANNEL_KUKAI = "kukai";
    public static final String CHANNEL_SHIBOYUN_XIAOY = "shiboyun_xiaoy";

    /** The game server's address, ending in '/'; the host sets it before Launcher.init. */
    public static String serverUrl;
}
