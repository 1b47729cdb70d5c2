/*
 * Contract for an SDK bridge, implemented by basic_sdk. It covers string-JSON entry points for
 * init, login, logout, account info, the floating view and payment, plus the forwarding of
 * activity results and lifecycle events.
 */
package com.xy51.qmgsg;

import android.content.Intent;

public interface basic_sdk_father {

    void rawInit();//初始化　基础方法

    //游戏初始化场景
    void initSDK(String _jsoninfo);

    //登录
    void loginSDK(String _jsoninfo);

    //游戏登出
    void logoutSDK(String _jsoninfo);


    void changeLogin(String _jsoninfo);


    void setUserInfo(String _jsoninfo);


    String getUserInfo(String _jsoninfo);

    void showFloat(String _jsoninfo);

    //回调
    void processResult(int requestCode, int resultCode, Intent data);

    void paySDK(String orderId,
                String amount,
                String pszTransactionNum,
                String pszProductId,
                String pszProductName,
                String pszRoleId,
                String pszRoleName,
                String pszNotifyUrl,
                String pszCustomInfo);

    void onResume();

    void onPause();

    void onStop();

    void exitSDK();


    /**
     * Receives a code and message from outside the SDK and relays them to the game.
     */
    void stbCallback(int code, String message);
}
