/*
 * Fetches the online switches from the server and keeps the raw answer in the plugin_config
 * preferences. isConfigOpen then reads booleans from that kept JSON. Until a load has answered, or
 * if every load failed, the default empty object makes every switch false.
 */
package com.lordalia.stvgamesdk.plugin.manager.online_params;

import android.content.Context;
import android.content.SharedPreferences;

import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.utils.LOG;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online switches, as the server gave them, kept in SharedPreferences.
 */
public class MainConfigManager {

    private static final MainConfigManager INS = new MainConfigManager();

    public static MainConfigManager getIns() {
        return INS;
    }

    /**
     * Keeps no state itself. The answer arrives later on the main thread and replaces the whole
     * kept string.
     */
    public void load(final Context context) {
        Api.getOnlineParams(new JsonCallback<String>() {
            @Override
            public void onError(Exception e) {
                LOG.e("MainConfigManager", "online params failed: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                prefs(context).edit().putString("config", response).apply();
            }
        });
    }

    public boolean isConfigOpen(Context context, String key) {
        try {
            // optBoolean returns false for a missing key. A kept body that is not a JSON object
            // throws and falls to the catch, which also returns false.
            return new JSONObject(prefs(context).getString("config", "{}")).optBoolean(key);
        } catch (JSONException e) {
            return false;
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("plugin_config", Context.MODE_PRIVATE);
    }
}
