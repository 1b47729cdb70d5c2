/*
 * Shows a dialog for trading score for Y coins. While the dialog is built, initView asks the
 * server for the Y coin balance and the exchange list using the kept token, and each answer fills
 * the views later on the main thread. Each offer becomes a button that opens ExchangeTipsDialog
 * with the offer and this window. The score shown comes from the caller through setTotalScore, and
 * dismissing the window notifies the listener if one is set.
 */
package com.lordalia.stvgamesdk.plugin.windows;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalia.stvgamesdk.plugin.R;
import com.lordalia.stvgamesdk.plugin.bean.Exchange;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.scoremoudle.ExchangeTipsDialog;
import com.lordalia.stvgamesdk.plugin.utils.LOG;
import com.lordalia.stvgamesdk.plugin.utils.ToastUtil;

import java.util.List;

/**
 * Score for Y coins: the score, my Y coins and the server's exchange list.
 */
public class ExchangeWindow extends BaseDialog {

    public interface OnExchangeCompleteListener {
        void onComplete();
    }

    private TextView tvTotalScore;
    private TextView tvMyYCoin;
    private OnExchangeCompleteListener onExchangeCompleteListener;

    public ExchangeWindow(Context context) {
        super(context);
    }

    @Override
    public int getLayout() {
        return R.layout.layout_exchange_window;
    }

    @Override
    public void initView(View rootView) {
        tvTotalScore = rootView.findViewById(R.id.tv_total_score);
        tvMyYCoin = rootView.findViewById(R.id.tv_my_y_coin);
        final LinearLayout list = rootView.findViewById(R.id.ll_exchange_list);
        // The dismiss listener is installed during construction but reads the field only when the
        // dialog closes, so a listener set later still gets called.
        setOnDismissListener(dialog -> {
            if (onExchangeCompleteListener != null) {
                onExchangeCompleteListener.onComplete();
            }
        });
        getMyYCoin();
        Api.getExchangeList(InitInfo.getUserTk(mContext), new JsonCallback<List<Exchange>>() {
            @Override
            public void onError(Exception e) {
                // The error's message is shown as a toast, and no buttons are added.
                ToastUtil.show(mContext, e.getMessage());
            }

            @Override
            public void onResponse(List<Exchange> response) {
                // One button is appended per offer, and its text joins that offer's score and coin
                // numbers; an empty list adds none.
                for (final Exchange exchange : response) {
                    Button item = new Button(mContext);
                    item.setText(exchange.getIntegralNumber() + "积分兑换" + exchange.getYNumber() + "Y币");
                    item.setOnClickListener(v -> new ExchangeTipsDialog(mContext, exchange, ExchangeWindow.this).show());
                    list.addView(item);
                }
            }
        });
    }

    public void setOnExchangeCompleteListener(OnExchangeCompleteListener listener) {
        onExchangeCompleteListener = listener;
    }

    /**
     * Works only after construction, because tvTotalScore is assigned in initView.
     */
    public void setTotalScore(String totalScore) {
        tvTotalScore.setText(mContext.getString(R.string.my_score, totalScore));
    }

    /**
     * Can be called again: each call asks the server and overwrites the balance text when the
     * answer arrives. A failure only logs and leaves the old text.
     */
    public void getMyYCoin() {
        Api.getMyYCoin(InitInfo.getUserTk(mContext), new JsonCallback<String>() {
            @Override
            public void onError(Exception e) {
                LOG.e("ExchangeWindow", "my y coin failed: " + e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                tvMyYCoin.setText("我的Y币：" + response);
            }
        });
    }
}
