/* Stand-in for the ysdk channel helper: the channel is meta-data in the app's manifest. */
package com.lordalia.ysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ChannelUtils {

    public static String getXiaoYChannel(Context context) {
        return metaData(context, "ysdk_channel");
    }

    public static String metaData(Context context, String name) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
