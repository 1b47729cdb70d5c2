/* Stand-in for the ysdk callback: the answers that SdkHelper and the plug-in's events give the game. */
package com.lordalia.ysdk.business;

import android.content.Context;

public abstract class SDKCallback {

    public SDKCallback(Context context) {
    }

    public abstract void payCallBack(int payType, int statusCode, String info);

    public abstract void loginCompleted(int loginType, String userName, String accessToken, int vMacNum, int uuidInt);

    public abstract void loginFailed(int errcode, String errstr);

    public abstract void logoutSuccess();

    public abstract void logoutFailed();

    public abstract void onExit();

    public abstract void onPluginMessage(String s);
}
