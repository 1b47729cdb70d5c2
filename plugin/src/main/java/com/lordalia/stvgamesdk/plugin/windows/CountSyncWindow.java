/*
 * Shows in a dialog the token kept by the last guest login, read from preferences when the dialog
 * is built. After logout, or before any login, it shows an empty token.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lordalia.stvgamesdk.plugin.R;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;

/**
 * Shows the guest account that is to be synced.
 */
public class CountSyncWindow extends BaseDialog {

    public CountSyncWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_count_sync;
    }

    @Override
    public void initView(View rootView) {
        TextView account = rootView.findViewById(R.id.tv_sync_account);
        account.setText("同步游客账号：" + InitInfo.getUserTk(mContext));
    }
}
