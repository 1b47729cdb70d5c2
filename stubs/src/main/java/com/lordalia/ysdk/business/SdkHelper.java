/*
 * Stand-in for the ysdk helper. Sign-in and billing are not rebuilt: doLogin signs in a guest kept
 * per install, xiaoyPay always answers unpaid, and the rest log what they get. Callbacks come on the
 * main thread.
 */
package com.lordalia.ysdk.business;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lordalia.ysdk.bridge.LaunchParameter;
import com.lordalia.ysdk.model.GameAccount;

import java.util.UUID;

public class SdkHelper {

    private static final String TAG = "SdkHelper";
    public static final int LOGIN_NO_NETWORK = -12;
    public static final int PAY_UNPAID = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static LaunchParameter param;
    private static boolean signedIn;

    public static void setLaunchParameter(LaunchParameter launchParameter) {
        param = launchParameter;
    }

    public static void doLogin() {
        final Context context = param.getContext();
        final SDKCallback callback = param.getSdkInterface();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) {
            MAIN.post(() -> callback.loginFailed(LOGIN_NO_NETWORK, "no network"));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("ysdk_guest", Context.MODE_PRIVATE);
        String guest = prefs.getString("guest", null);
        if (guest == null) {
            guest = "guest_" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            prefs.edit().putString("guest", guest).apply();
        }
        final String userName = guest;
        final String token = UUID.randomUUID().toString();
        signedIn = true;
        MAIN.post(() -> callback.loginCompleted(0, userName, token, 0, 0));
    }

    public static void logout() {
        final SDKCallback callback = param.getSdkInterface();
        if (signedIn) {
            signedIn = false;
            MAIN.post(callback::logoutSuccess);
        } else {
            MAIN.post(callback::logoutFailed);
        }
    }

    public static void xiaoyPay(String orderId, String amount, String price, String notifyUrl, String productName, String cpPrivate) {
        Log.i(TAG, "xiaoyPay " + orderId + " " + amount + " " + price + " " + notifyUrl + " " + productName + " " + cpPrivate);
        final SDKCallback callback = param.getSdkInterface();
        MAIN.post(() -> callback.payCallBack(0, PAY_UNPAID, "unpaid"));
    }

    public static void onSceneChange(String scene) {
        Log.i(TAG, "onSceneChange " + scene);
    }

    public static void setGameAccount(GameAccount account) {
        Log.i(TAG, "setGameAccount " + account);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause " + context);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume " + context);
    }

    public static void onStop(Context context) {
        Log.i(TAG, "onStop " + context);
    }

    public static void onDestroy(Context context) {
        Log.i(TAG, "onDestroy " + context);
    }
}
