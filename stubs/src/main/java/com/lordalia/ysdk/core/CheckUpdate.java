/* Stand-in for the ysdk update check: there is no update server, so the check is complete at once. */
package com.lordalia.ysdk.core;

import android.content.Context;

public class CheckUpdate {

    public interface CheckUpdateCallback {
        void checkComplete();
    }

    private static final CheckUpdate INSTANCE = new CheckUpdate();

    public static CheckUpdate getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CheckUpdateCallback callback) {
        callback.checkComplete();
    }
}
