/*
 * Builds each server call as a path with query parameters and hands it to get. get appends the
 * path to ApiConstant.serverUrl, opens the connection on a new thread, treats any status but 200
 * as an error, reads the whole body as UTF-8 and lets the callback parse it. The parsed answer and
 * any exception are both posted to the main thread, so callbacks may touch views. copy is shared
 * with the apk download, which passes a Progress to report progress and to stop.
 */
package com.lordalia.stvgamesdk.plugin.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lordalia.stvgamesdk.plugin.bean.Exchange;
import com.lordalia.stvgamesdk.plugin.bean.ExchangeResult;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.constant.ApiConstant;
import com.lordalia.stvgamesdk.plugin.scoremoudle.ScoreTaskBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The game server's calls: one HTTP GET each on a background thread, answered on the main thread.
 */
public class Api {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void guestLogin(String channel, int appId, JsonCallback<InitInfo> callback) {
        get("user/guest?channel=" + channel + "&appId=" + appId, callback);
    }

    public static void getOnlineParams(JsonCallback<String> callback) {
        get("config", callback);
    }

    public static void getScoreTask(String userTk, JsonCallback<ScoreTaskBean> callback) {
        get("score/task?tk=" + userTk, callback);
    }

    public static void getMyScore(String userTk, JsonCallback<String> callback) {
        get("score/my?tk=" + userTk, callback);
    }

    public static void getExchangeList(String userTk, JsonCallback<List<Exchange>> callback) {
        get("exchange/list?tk=" + userTk, callback);
    }

    /**
     * Unlike the other calls, this one reads the token from preferences itself, so it uses the
     * token the last guest login kept.
     */
    public static void integralExchangeYcoin(Context context, int id, JsonCallback<ExchangeResult> callback) {
        get("exchange/do?tk=" + InitInfo.getUserTk(context) + "&id=" + id, callback);
    }

    public static void getMyYCoin(String userTk, JsonCallback<String> callback) {
        get("ycoin/my?tk=" + userTk, callback);
    }

    /** The download address of the 小Y app. */
    public static void getXiaoYDownloadUrl(JsonCallback<String> callback) {
        get("xiaoy/url", callback);
    }

    private static <T> void get(final String path, final JsonCallback<T> callback) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(ApiConstant.serverUrl + path).openConnection();
                // A redirect or server error becomes an IOException carrying the path and code, so
                // it reaches onError like a network failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException(path + ": HTTP " + connection.getResponseCode());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                copy(connection.getInputStream(), body, null);
                // Parsing runs on the background thread; a gson error is caught below and reported
                // through onError.
                final T response = callback.parse(body.toString("UTF-8"));
                MAIN.post(() -> callback.onResponse(response));
            } catch (final Exception e) {
                MAIN.post(() -> callback.onError(e));
            }
        }).start();
    }

    /** Copies all of in to out, telling progress (bytes so far) when it is given. */
    public static void copy(InputStream in, OutputStream out, Progress progress) throws IOException {
        byte[] buffer = new byte[8192];
        // Counts the bytes written so far, as a long so large downloads do not overflow.
        long done = 0;
        try {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                // Called after each read with the running total, such as 8192, then 16384; a false
                // answer ends the copy with an IOException.
                if (progress != null && !progress.onProgress(done)) {
                    throw new IOException("stopped");
                }
            }
        } finally {
            // Only in is closed here; out stays with the caller.
            in.close();
        }
    }

    public interface Progress {
        /** Returns false to stop. */
        boolean onProgress(long bytes);
    }
}
