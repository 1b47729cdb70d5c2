/*
 * Runs the guest login through Api with Launcher's channel and app id. On success it keeps the
 * answer in memory and its token in preferences; on failure it only logs, so initInfo stays null
 * and isLoginComplete stays false. logout clears both, so later calls read an empty token.
 */
package com.lordalia.stvgamesdk.plugin.business;

import android.content.Context;

import com.lordalia.stvgamesdk.plugin.Launcher;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.utils.LOG;

/**
 * Signs in as a guest through the server and keeps the account.
 */
public class UserLogin {

    private static final String TAG = "UserLogin";

    private final Context context;
    private InitInfo initInfo;

    public UserLogin(Context context) {
        this.context = context;
    }

    public void guestLogin() {
        Api.guestLogin(Launcher.mChannel, Launcher.mAppId, new JsonCallback<InitInfo>() {
            @Override
            public void onError(Exception e) {
                LOG.e(TAG, "guest login failed: " + e.getMessage());
            }

            @Override
            public void onResponse(InitInfo response) {
                initInfo = response;
                InitInfo.keepUserTk(context, response.getUserTk());
                LOG.i(TAG, "guest login complete");
            }
        });
    }

    public boolean isLoginComplete() {
        return initInfo != null;
    }

    public InitInfo getInitInfo() {
        return initInfo;
    }

    public void logout() {
        initInfo = null;
        // This writes an empty token rather than removing the key, so InitInfo.getUserTk returns
        // an empty string either way.
        InitInfo.keepUserTk(context, "");
    }
}
