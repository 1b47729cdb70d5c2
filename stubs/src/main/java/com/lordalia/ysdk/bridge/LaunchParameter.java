/* Stand-in for the ysdk launch parameter: what SDKCore.main starts with. */
package com.lordalia.ysdk.bridge;

import android.content.Context;

import com.lordalia.ysdk.business.SDKCallback;

public class LaunchParameter {

    private final Context context;
    private SDKCallback sdkInterface;

    public LaunchParameter(Context context) {
        this.context = context;
    }

    public void setSdkInterface(SDKCallback sdkInterface) {
        this.sdkInterface = sdkInterface;
    }

    public SDKCallback getSdkInterface() {
        return sdkInterface;
    }

    public Context getContext() {
        return context;
    }
}
