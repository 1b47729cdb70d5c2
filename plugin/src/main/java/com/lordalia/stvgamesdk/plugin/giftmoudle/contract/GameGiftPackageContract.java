/*
 * Declares what a gift package view must do. GameGiftPackagePresenter calls the download, QR code
 * and layout methods, and posts the download ones to the main thread.
 */
package com.lordalia.stvgamesdk.plugin.giftmoudle.contract;

import android.graphics.Bitmap;

import com.lordalia.stvgamesdk.plugin.giftmoudle.model.GiftPackageBean;
import com.lordalia.stvgamesdk.plugin.giftmoudle.model.MyGiftPackageBean;

import java.util.List;

public interface GameGiftPackageContract {

    interface View {
        void downloadFileProgress(int progress);

        void fileDownloadSuccess(String installPath);

        void fileDownloadFailed();

        void showDownloadQrCode(Bitmap bitmap);

        void showQrCodeLayout();

        void showDownloadLayout();

        void showGiftPackageListData(List<GiftPackageBean> response);

        void showMyGiftPackageListData(List<MyGiftPackageBean.IntegGiftListBean> listBeanList);
    }
}
