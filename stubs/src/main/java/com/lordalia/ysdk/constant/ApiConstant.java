/* Stand-in for the ysdk constants: the plug-in's app id is meta-data in the app's manifest. */
package com.lordalia.ysdk.constant;

import android.content.Context;

import com.lordalia.ysdk.utils.ChannelUtils;

public class ApiConstant {

    public static String getPluginAppId(Context context) {
        return ChannelUtils.metaData(context, "ysdk_app_id");
    }
}
