/*
 * Shows the user-centre layout as a BaseDialog subclass, where getLayout names the layout and
 * initView fills it in. initView writes the account line from InitInfo and wires two buttons: one
 * opens a ScoreCenterDialog and the other hands off to KeyEventInvocationHandler.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lordalia.stvgamesdk.plugin.R;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.interceptor.KeyEventInvocationHandler;
import com.lordalia.stvgamesdk.plugin.scoremoudle.ScoreCenterDialog;

/**
 * The user centre: the account, the task centre and the account sync.
 */
public class UserCenterDialog extends BaseDialog {

    public UserCenterDialog(Context context) {
        super(context);
    }

    /**
     * Builds a new dialog on every call and keeps no reference to it, so this method gives callers
     * no way to dismiss it.
     */
    public static void showUserCenter(Context context) {
        new UserCenterDialog(context).show();
    }

    @Override
    public int getLayout() {
        return R.layout.layout_user_center;
    }

    @Override
    public void initView(View rootView) {
        TextView account = rootView.findViewById(R.id.tv_account);
        // String concatenation writes the token as it is, and writes "null" if getUserTk returns
        // null.
        account.setText("账号：" + InitInfo.getUserTk(mContext));
        rootView.findViewById(R.id.btn_task_center).setOnClickListener(v -> new ScoreCenterDialog(mContext).show());
        // PluginTest expects this entry point to end with a CountSyncWindow being shown.
        rootView.findViewById(R.id.btn_sync).setOnClickListener(v -> KeyEventInvocationHandler.onMenuClickedUserCenter());
    }
}
