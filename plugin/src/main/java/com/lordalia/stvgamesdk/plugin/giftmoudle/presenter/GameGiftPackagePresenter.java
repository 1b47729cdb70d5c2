/*
 * Drives the view's download of an app. requestDownloadUrl asks the server for the address, keeps
 * it and shows it as a QR code; downloadApk then fetches that address into the files dir on its
 * own thread. Progress, success and failure reach the view through a main-thread handler, and a
 * failure switches the view to the QR layout. The downloading flag links the parts: downloadApk
 * sets it, stopDownload clears it so the copy ends at its next read, and the thread clears it when
 * done.
 */
package com.lordalia.stvgamesdk.plugin.giftmoudle.presenter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lordalia.stvgamesdk.plugin.giftmoudle.contract.GameGiftPackageContract;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.utils.LOG;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Gets the 小Y app: its download address as a QR code, or the apk itself into the files dir.
 */
public class GameGiftPackagePresenter {

    private static final String TAG = "GameGiftPackagePresenter";
    private static final String XIAOY_PACKAGE = "com.xy51.xiaoy";
    private static final String APK_NAME = "xiaoy.apk";
    /**
     * The QR bitmap's width and height in pixels, so the bitmap holds 300 × 300 = 90000 pixels.
     */
    private static final int QR_SIZE = 300;

    private final GameGiftPackageContract.View view;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String downloadUrl;
    /**
     * Volatile because the download thread reads it after every read while the main thread may
     * clear it.
     */
    private volatile boolean downloading;

    public GameGiftPackagePresenter(GameGiftPackageContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    public void requestDownloadUrl() {
        Api.getXiaoYDownloadUrl(new JsonCallback<String>() {
            @Override
            public void onError(Exception e) {
                LOG.e(TAG, "download url failed: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                downloadUrl = response;
                try {
                    // A failed encoding loses only the QR code; the download layout below is shown
                    // either way.
                    view.showDownloadQrCode(qrCode(response));
                } catch (WriterException e) {
                    LOG.e(TAG, "qr code failed: " + e.getMessage());
                }
                view.showDownloadLayout();
            }
        });
    }

    /**
     * Encodes text into a QR matrix QR_SIZE squares on a side and copies it into an ARGB bitmap,
     * black for set modules and white elsewhere.
     */
    private static Bitmap qrCode(String text) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        int[] pixels = new int[QR_SIZE * QR_SIZE];
        for (int y = 0; y < QR_SIZE; y++) {
            for (int x = 0; x < QR_SIZE; x++) {
                // The array is filled row by row: the pixel at x 5, y 2 goes to index 2 × 300 + 5
                // = 605.
                pixels[y * QR_SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, QR_SIZE, QR_SIZE, Bitmap.Config.ARGB_8888);
    }

    /** Downloads the apk with progress to the view; a failure falls back to the QR code. */
    public void downloadApk() {
        downloading = true;
        // The address is read once here, so a later answer from requestDownloadUrl does not change
        // a running download. If no answer has come yet, it is null, new URL throws, and the
        // failure path runs.
        final String url = downloadUrl;
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // This is -1 when the server sends no length, and then no progress is posted.
                final long length = connection.getContentLengthLong();
                try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), APK_NAME))) {
                    Api.copy(connection.getInputStream(), out, bytes -> {
                        if (length > 0) {
                            // The percent is computed in long arithmetic. For example, 4,096,000
                            // of 8,192,000 bytes gives 409,600,000 / 8,192,000 = 50.
                            mainHandler.post(() -> view.downloadFileProgress((int) (bytes * 100 / length)));
                        }
                        // Returning the flag lets stopDownload end the copy: false makes Api.copy
                        // throw, which lands in the failure path below.
                        return downloading;
                    });
                }
                mainHandler.post(() -> view.fileDownloadSuccess(APK_NAME));
            } catch (Exception e) {
                LOG.e(TAG, "download failed: " + e);
                mainHandler.post(() -> {
                    view.fileDownloadFailed();
                    view.showQrCodeLayout();
                });
            }
            // The flag is cleared whether the download succeeded, failed or was stopped.
            downloading = false;
        }).start();
    }

    public void stopDownload() {
        downloading = false;
    }

    public boolean getDownloadState() {
        return downloading;
    }

    /**
     * Returns true when the package manager knows the package by that name.
     */
    public boolean isInstallXiaoY() {
        try {
            context.getPackageManager().getPackageInfo(XIAOY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void showLayout(View... views) {
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every given view so it takes no layout space; with no views it does nothing.
     */
    public void dismissLayout(View... views) {
        for (View v : views) {
            v.setVisibility(View.GONE);
        }
    }
}
