/*
 * Shows a confirmation dialog for exchanging score points for y coins. When shown, it starts a
 * score request and sets the prompt text, then updates it again once the score arrives. Pressing
 * OK checks the known score and calls the exchange API. A successful reply shows the completion
 * panel, re-fetches the score and asks the owning ExchangeWindow to refresh its coin count.
 */
package com.lordalia.stvgamesdk.plugin.scoremoudle;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lordalia.stvgamesdk.plugin.R;
import com.lordalia.stvgamesdk.plugin.bean.Exchange;
import com.lordalia.stvgamesdk.plugin.bean.ExchangeResult;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.net.Api;
import com.lordalia.stvgamesdk.plugin.net.JsonCallback;
import com.lordalia.stvgamesdk.plugin.utils.LOG;
import com.lordalia.stvgamesdk.plugin.utils.ToastUtil;
import com.lordalia.stvgamesdk.plugin.widgets.PercentLinearLayout;
import com.lordalia.stvgamesdk.plugin.widgets.PercentRelativeLayout;
import com.lordalia.stvgamesdk.plugin.windows.BaseDialog;
import com.lordalia.stvgamesdk.plugin.windows.ExchangeWindow;

public class ExchangeTipsDialog extends BaseDialog implements View.OnClickListener {


	private TextView tv_exchange_desc;
	private PercentLinearLayout rl_exchange_complete;
	private TextView tv_y_coin;
	/**
	 * -1 means the score is not known yet, and scoreNotEnough treats that as enough, so OK can
	 * send a request before the score loads.
	 */
	private int totalScore = -1;
	private Exchange selectedExchange;
	private ExchangeWindow window;

	/**兑换提示
	 * @param context
	 * @param exchange 需要兑换的item
	 * @param exchangeWindow 用于更新俩币的view
	 */
	public ExchangeTipsDialog(@NonNull Context context, Exchange exchange, ExchangeWindow exchangeWindow) {
		super(context);
		selectedExchange = exchange;
		window = exchangeWindow;
	}

	@Override
	public int getLayout() {
		return R.layout.layout_exchange_tips;
	}

	@Override
	public void initView(View rootView) {
		tv_exchange_desc = rootView.findViewById(R.id.tv_exchange_desc);
		Button btn_cancel = rootView.findViewById(R.id.btn_cancle);
		Button btn_ok = rootView.findViewById(R.id.btn_ok);
		PercentRelativeLayout ll_exchange_message = rootView.findViewById(R.id.ll_exchange_message);
		rl_exchange_complete = rootView.findViewById(R.id.rl_exchange_complete);
		Button btu_exchange_ok = rootView.findViewById(R.id.btu_exchange_ok);
		tv_y_coin = rootView.findViewById(R.id.tv_y_coin);
		// Both the message panel and the completion panel get the same 12-radius rounded
		// background colour.
		setLayoutShape(rl_exchange_complete,12, "#FF3A3C59");
		setLayoutShape(ll_exchange_message,12, "#FF3A3C59");
		setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// switchView runs right after the score request is started, with whatever
				// totalScore holds at that moment (-1 on first show), and again when the score
				// arrives.
				getTotalScore();
				switchView();
			}
		});
		btn_cancel.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		btu_exchange_ok.setOnClickListener(this);

	}

	/**
	 * A null selected exchange sends no request. Errors only toast the exception message.
	 */
	private void integralExchangeYCoin(){
		if(selectedExchange!=null){
			Api.integralExchangeYcoin(mContext, selectedExchange.getId(), new JsonCallback<ExchangeResult>() {

				@Override
				public void onError(Exception e) {
					ToastUtil.show(mContext, e.getMessage());
				}

				@Override
				public void onResponse(ExchangeResult response) {
					// Flag 1 is success, 0 means no score task done, 2 is insufficient score. Any
					// other flag shows nothing. On success, switchView runs with the old score and
					// again once the score is re-fetched.
					if (response.getFlag() == 1) {
						switchView();
						getTotalScore();
						tv_y_coin.setText("+" + selectedExchange.getYNumber());
						rl_exchange_complete.setVisibility(View.VISIBLE);
						if (window != null) {
							window.getMyYCoin();
						}
					} else if (response.getFlag() == 0) {
						ToastUtil.getInstance(mContext).makeText("请参与积分任务，再兑换积分");
					} else if (response.getFlag() == 2) {
						ToastUtil.getInstance(mContext).makeText("剩余积分不足");
					}
				}
			});
		}
	}

	/**
	 * 获取我的积分
	 */

	private void getTotalScore() {
		String tk = InitInfo.getUserTk(getContext());
		Api.getMyScore(tk, new JsonCallback<String>() {

			@Override
			public void onError(Exception e) {
				LOG.i("JsonCallback", "get my score has exception :" + e.getMessage());
				ToastUtil.show(mContext, e.getMessage());
			}

			@Override
			public void onResponse(String response) {
				LOG.i("JsonCallback", "get my score result = " + response);
				setTotalScore(response);
				switchView();
			}
		});
	}

	/**
	 * Only a string that parses as an integer changes the score. For example, "120" sets 120,
	 * while an empty or non-numeric reply keeps the previous value, which may still be -1.
	 */
	private void setTotalScore(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				totalScore = Integer.valueOf(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * With a score of 50 and a cost of 100 this returns true. With -1, or any score of at least
	 * the cost, it returns false.
	 */
	private boolean scoreNotEnough() {
		if (totalScore != -1 && totalScore < selectedExchange.getIntegralNumber()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Called from onShow, after a score reply and after a successful exchange, so the text always
	 * reflects the latest totalScore.
	 */
	private void switchView() {
		if (scoreNotEnough()) {
			tv_exchange_desc.setText("积分不足，快去赚取积分吧");
		} else {
			tv_exchange_desc.setText("此次y币兑换需消耗" + selectedExchange.getIntegralNumber() + "积分，确认是否兑换");
		}
	}


	/**
	 * Cancel and the completion OK button both drop the window reference and dismiss the dialog.
	 * The confirm button blocks locally when the known score is too low, otherwise it sends the
	 * exchange.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancle:
			case R.id.btu_exchange_ok:
				if(window != null){
					window = null;
				}
				dismiss();
				break;
			case R.id.btn_ok:
				if (scoreNotEnough()) {
					ToastUtil.show(mContext, "剩余积分不足");
				} else {
					integralExchangeYCoin();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Calls dismiss after the default back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
	}
}
