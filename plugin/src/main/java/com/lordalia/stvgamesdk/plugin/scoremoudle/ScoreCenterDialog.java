/*
 * Shows a task and score center dialog for a remote-driven screen. On init it fetches task
 * progress and the user's score through Api with the stored user token, then fills a progress bar
 * and labels. Clicks move between the content layout, a download prompt, a QR code layout and a
 * download progress layout through the presenter's showLayout/dismissLayout helpers. The presenter
 * reports back through the GameGiftPackageContract.View callbacks: download progress, success,
 * failure, the QR bitmap, and layout switches. The myScore field is filled by the score request
 * and read when the exchange or detail dialogs open. Exchange completion and video completion both
 * re-run requestData to refresh the screen.
 */
package com.lordalia.stvgamesdk.plugin.scoremoudle;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lordalia.stvgamesdk.plugin.R;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.framework.utils.FileUtil;
import com.lordalia.stvgamesdk.plugin.giftmoudle.contract.GameGiftPackageContract;
import com.lordalia.stvgamesdk.plugin.giftmoudle.model.GiftPackageBean;
import com.lordalia.stvgamesdk.plugin.giftmoudle.model.MyGiftPackageBean;
import com.lordalia.stvgamesdk.plugin.giftmoudle.presenter.GameGiftPackagePresenter;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.utils.LOG;
import com.lordalia.stvgamesdk.plugin.utils.ToastUtil;
import com.lordalia.stvgamesdk.plugin.widgets.PercentRelativeLayout;
import com.lordalia.stvgamesdk.plugin.windows.BaseDialog;
import com.lordalia.stvgamesdk.plugin.windows.ExchangeWindow;
import com.lordalia.stvgamesdk.plugin.windows.PlayerDialog;
import com.lordalia.stvgamesdk.plugin.windows.ScoreTopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, focus, video-completion, exchange-completion and presenter-view listener,
 * so every callback runs on this one instance and touches the same view fields.
 */
public class ScoreCenterDialog extends BaseDialog implements View.OnFocusChangeListener, View.OnClickListener, PlayerDialog.VideoCompletionListener, ExchangeWindow.OnExchangeCompleteListener, GameGiftPackageContract.View {

    private static final String TAG = "ScoreCenterDialog";
    private static final String TASK_NOT_EXIST = "1";

    private ImageView ivScoreSelectState;
    private TextView tvMyScore;
    private TextView tvScoreExchange;
    private TextView tvTaskDes;
    private TextView tvTaskOpen;
    private TextView tvTaskProgress;
    private ProgressBar taskProgressBar;

    /**
     * Holds the last task bean that was accepted in requestData; it is assigned only when that
     * bean's getEmpty() equals "Y".
     */
    private ScoreTaskBean data;
    /**
     * Raw score string from the getMyScore response; stays null until that response arrives, so
     * readers must cope with null.
     */
    private String myScore;

    private PercentRelativeLayout score_content_layout;
    /**
     * 点击开打任务代码中"小Y游戏"时显示的布局
     */
    private PercentRelativeLayout rl_download_layout;

    /**
     * 点击下载时显示小Y下载二维码布局
     */
    private PercentRelativeLayout rl_qr_code_layout;
    private PercentRelativeLayout rl_iv_y_app_download_qr_code_layout;
    private PercentRelativeLayout rl_download_progress_layout;

    private TextView tv_download_tips;
    private ProgressBar pb_download_progress;
    private Button btu_download;
    private Button btu_cancel;
    private Button btu_qr_code_cancel;
    private ImageView iv_y_app_download_qr_code;
    /**
     * Built in initView before anything else, because the title action, the back key and the click
     * handlers all call into it.
     */
    private GameGiftPackagePresenter presenter;
    private boolean startDownloadTask;

    public ScoreCenterDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_score_center_dialog;
    }

    @Override
    public void initView(View rootView) {
        presenter = new GameGiftPackagePresenter(this, getContext());
        ScoreTopBarLayout rlTitle = findViewById(R.id.top_score_layout);
        PercentRelativeLayout scoreCenterLayout = findViewById(R.id.score_center_layout);
        score_content_layout = findViewById(R.id.score_content_layout);
        ivScoreSelectState = findViewById(R.id.iv_score_select);

        taskProgressBar = findViewById(R.id.task_progress);
        tvMyScore = findViewById(R.id.tv_my_score);
        tvScoreExchange = findViewById(R.id.tv_score_exchange);
        tvTaskDes = findViewById(R.id.tv_task_des);
        tvTaskOpen = findViewById(R.id.tv_task_open);
        tvTaskOpen.setOnClickListener(this);

        tvTaskProgress = findViewById(R.id.tv_task_progress);
        tvMyScore.setOnClickListener(this);
        tvScoreExchange.setOnClickListener(this);

        tvMyScore.setOnFocusChangeListener(this);
        scoreCenterLayout.setOnFocusChangeListener(this);
        rl_download_layout = findViewById(R.id.rl_download_layout);
        rl_qr_code_layout = findViewById(R.id.rl_qr_code_layout);
        rl_iv_y_app_download_qr_code_layout = findViewById(R.id.rl_iv_y_app_download_qr_code_layout);
        rl_download_progress_layout = findViewById(R.id.rl_download_progress_layout);
        tv_download_tips = findViewById(R.id.tv_download_tips);
        pb_download_progress = findViewById(R.id.pb_download_progress);
        btu_cancel = findViewById(R.id.btu_cancel);
        btu_cancel.setOnClickListener(this);
        btu_qr_code_cancel = findViewById(R.id.btu_qr_code_cancel);
        btu_qr_code_cancel.setOnClickListener(this);
        btu_download = findViewById(R.id.btu_download);
        btu_download.setOnClickListener(this);
        iv_y_app_download_qr_code = findViewById(R.id.iv_y_app_download_qr_code);

        // Runs only after every view is looked up, since both response callbacks write into
        // tvMyScore and the task views.
        requestData();

        // The title action calls stopDownload unconditionally, while the back key path first
        // checks getDownloadState.
        rlTitle.setTitleAndAction(mContext.getString(R.string.task_center), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.stopDownload();
                ScoreCenterDialog.this.dismiss();
            }
        });
    }

    /**
     * Fires two independent requests with no ordering between them. Each callback updates only its
     * own views. Errors are logged and the exception message is toasted, and nothing is retried.
     */
    private void requestData() {
        String userTk = InitInfo.getUserTk(getContext());
        //请求任务数据
        Api.getScoreTask(userTk, new JsonCallback<ScoreTaskBean>() {
            @Override
            public void onError(Exception e) {
                LOG.e("JsonCallback", "get score task has exception = " + e.getMessage());
                ToastUtil.show(mContext, e.getMessage());
            }

            @Override
            public void onResponse(ScoreTaskBean scoreTaskBean) {
                if (scoreTaskBean != null) {
                    // A bean whose getEmpty() is anything other than "Y" is ignored, so the
                    // previously shown progress stays on screen.
                    if (scoreTaskBean.getEmpty().equals("Y")) {
                        data = scoreTaskBean;
                        initData(scoreTaskBean);
                    }
                }
            }
        });

        //请求积分数据
        Api.getMyScore(userTk, new JsonCallback<String>() {
            @Override
            public void onError(Exception e) {
                LOG.i("JsonCallback", "get my score has exception :" + e.getMessage());
                ToastUtil.show(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                LOG.i("JsonCallback", "get my score result = " + response);
                myScore = response;
                // Concatenating with "" passes the response as a String format argument to the
                // my_score resource.
                tvMyScore.setText(mContext.getString(R.string.my_score, "" + response));
            }
        });

    }

    /**
     * Sets the bar's max to endNumber and its progress to starNumber. For example, star 3 and end
     * 5 shows "3" and "5" in the progress text and leaves the open button active. At 5 and 5 the
     * button switches to task_close and becomes non-clickable and non-focusable, so D-pad focus
     * cannot land on it.
     */
    private void initData(ScoreTaskBean scoreBean) {
        final int endNumber = scoreBean.getEndNumber();
        int starNumber = scoreBean.getStarNumber();
        taskProgressBar.setMax(endNumber);
        taskProgressBar.setProgress(starNumber);

        tvTaskDes.setText(mContext.getString(R.string.task_title_des, "" + endNumber));

        tvTaskProgress.setText(mContext.getString(R.string.task_progress, "" + starNumber, "" + endNumber));
        if (scoreBean.getEndNumber() == scoreBean.getStarNumber()) {
            tvTaskOpen.setText(R.string.task_close);
            tvTaskOpen.setClickable(false);
            tvTaskOpen.setFocusable(false);
            tvTaskOpen.setBackgroundResource(R.drawable.score_btu_task_open_bg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent e) {
        // Reacts only to ACTION_DOWN of the back key. A running download is stopped before
        // dismiss, and the event still goes on to super.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (presenter.getDownloadState()) {
                    presenter.stopDownload();
                }
                dismiss();
            }
        }
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public int getBackGroundColor() {
        // A zero alpha channel makes the dialog background fully transparent, letting the layout's
        // own drawables define the look.
        return Color.parseColor("#00000000");
    }

    @Override
    public void show() {
        super.show();
        LOG.i(TAG, "ScoreCenterDialog show");
    }

    @Override
    public void dismiss() {
    	super.dismiss();
        LOG.i(TAG, "ScoreCenterDialog dismiss");
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        LOG.i(TAG, "print focus view id :" + view.getId());
        if (view.getId() == R.id.tv_my_score) {
            if (b) {
                ivScoreSelectState.setVisibility(View.VISIBLE);
            } else {
                ivScoreSelectState.setVisibility(View.INVISIBLE);
            }
        } else {
            ivScoreSelectState.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //点击开始任务中任务的小Y游戏中的取消按钮
            case R.id.btu_cancel:
                // Cancel on the download prompt returns to the task content and hides the prompt.
                presenter.showLayout(score_content_layout);
                presenter.dismissLayout(rl_download_layout);
                break;
            //点击开始任务中任务的小Y游戏中的下载按钮
            case R.id.btu_download:
                // When the package is already installed, the download button launches it instead.
                // The break inside the if skips the download path.
                if (isInstallXiaoY()) {
                    openApk();
                    break;
                }
                presenter.downloadApk();
                // Hides both buttons while the progress layout is shown; fileDownloadSuccess and
                // fileDownloadFailed show them again.
                presenter.dismissLayout(btu_download, btu_cancel);
                presenter.showLayout(rl_download_progress_layout);
                break;

            //点击下载二维码取消按钮
            case R.id.btu_qr_code_cancel:
                presenter.showLayout(score_content_layout);
                // Hides all three overlay layouts at once, so the content comes back whichever
                // overlay was showing.
                presenter.dismissLayout(rl_download_layout, rl_qr_code_layout, rl_download_progress_layout);

                break;

            case R.id.tv_score_exchange:
                ExchangeWindow exchangeWindow = new ExchangeWindow(mContext);
                exchangeWindow.setOnExchangeCompleteListener(this);
                // Passes myScore as it stands, which is null if the score response has not arrived
                // yet.
                exchangeWindow.setTotalScore(myScore);
                exchangeWindow.show();
                break;
            case R.id.tv_my_score:
                // Null falls back to "0" here, unlike the exchange path.
                ScoreDetailDialog scoreDetailDialog = new ScoreDetailDialog(mContext, myScore == null ? "0" : myScore);
                scoreDetailDialog.show();
                break;
            case R.id.tv_task_open:
                //点击打开任务的开通按钮时，若已安装小Y游戏则把下载按钮改为“打开”，
                //然后请求下载地址并显示下载布局

                if (presenter.isInstallXiaoY()) {
                    // Only the button label changes here. The btu_download handler decides
                    // separately, through isInstallXiaoY, whether to open or download.
                    btu_download.setText("打开");
                }
                // The download URL is requested before the prompt layout replaces the content; the
                // presenter later switches layouts through showQrCodeLayout or showDownloadLayout.
                presenter.requestDownloadUrl();
                presenter.showLayout(rl_download_layout);
                presenter.dismissLayout(score_content_layout);
                break;
            default:
                break;
        }
    }

    private boolean isInstallXiaoY() {
        // Queries every installed package with flags 0, collects the names, then checks for one
        // fixed name. A null list leaves the name list empty, so the result is false.
        List<PackageInfo> packageInfo = mContext.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                String pn = packageInfo.get(i).packageName;
                pName.add(pn);
            }
        }
        //判断是否包含小Y游戏
        return pName.contains("com.xy51.xiaoy");
    }

    private void openApk() {
        com.lordalia.paylib.utils.LOG.i(TAG, "y game installed");
        Intent i = new Intent();
        // An explicit ComponentName targets one specific activity inside the installed package
        // rather than its launcher entry.
        ComponentName cn = new ComponentName("com.xy51.xiaoy", "com.lordalia.xiaoy.view.activity.GetGpuInfoActivity");
        i.setComponent(cn);
        mContext.startActivity(i);
    }

    @Override
    public void onCompleted() {
        LOG.i(TAG, "video play complete");
        requestData();
    }

    @Override
    public void onComplete() {
        requestData();
    }

    /*******************************以下是获取小Y应用方法**********************************/

    @Override
    public void downloadFileProgress(int progress) {
        // The value is applied unchanged, so its meaning depends on the max set on
        // pb_download_progress in the layout.
        pb_download_progress.setProgress(progress);
    }

    @Override
    public void fileDownloadSuccess(String installPath) {
        startDownloadTask = false;
        ToastUtil.getInstance(mContext).makeText("下载成功");
        // installPath is resolved relative to the app's files directory before being handed to
        // FileUtil.install.
        File file = new File(mContext.getFilesDir(), installPath);
        FileUtil.install(file.getAbsolutePath());
        // After success, the content and both prompt buttons are restored and every overlay is
        // hidden, so the next open starts from a clean state.
        presenter.showLayout(score_content_layout, btu_cancel, btu_download);
        presenter.dismissLayout(rl_download_layout, rl_qr_code_layout, rl_download_progress_layout);
    }

    @Override
    public void fileDownloadFailed() {
        startDownloadTask = false;
        com.lordalia.paylib.utils.LOG.e(TAG, "download failed");
        // After a failure the buttons come back and only the progress layout is hidden, so the
        // user stays on the prompt and can retry.
        presenter.showLayout(btu_cancel, btu_download);
        presenter.dismissLayout(rl_download_progress_layout);
        ToastUtil.getInstance(mContext).makeText("下载失败");
    }

    @Override
    public void showDownloadQrCode(Bitmap bitmap) {
        iv_y_app_download_qr_code.setImageBitmap(bitmap);
    }

    @Override
    public void showQrCodeLayout() {
        presenter.showLayout(rl_qr_code_layout);
        presenter.dismissLayout(rl_download_layout);
        // Focus is moved explicitly so remote navigation lands on the cancel button of the layout
        // that is now visible.
        btu_qr_code_cancel.requestFocus();
    }

    @Override
    public void showDownloadLayout() {
        // Focus is given to the cancel button before the layout swap, mirroring showQrCodeLayout.
        btu_cancel.requestFocus();
        presenter.showLayout(rl_download_layout);
        presenter.dismissLayout(rl_qr_code_layout);
    }

    @Override
    public void showGiftPackageListData(List<GiftPackageBean> response) {

    }

    @Override
    public void showMyGiftPackageListData(List<MyGiftPackageBean.IntegGiftListBean> listBeanList) {

    }
}
