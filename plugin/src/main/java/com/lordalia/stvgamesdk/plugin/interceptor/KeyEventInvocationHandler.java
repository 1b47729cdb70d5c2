/*
 * Intercepts key events delivered through a Java dynamic proxy, reads the KeyEvent from the first
 * argument, records it with PluginMessage, and then applies key-, channel- and app-id-specific
 * rules that may open the user center, the sync window or an exit prompt, log the user out, or end
 * the process. The Boolean returned from invoke comes from whichever check returns first, or
 * otherwise from the final phone check. The static helpers share one lazily created
 * CountSyncWindow, and each handler instance keeps the time of the last back-key release to detect
 * double presses.
 */
package com.lordalia.stvgamesdk.plugin.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.lordalia.pay.virtual.XYSDK;
import com.lordalia.stvgamesdk.plugin.Launcher;
import com.lordalia.stvgamesdk.plugin.ad.AdControl;
import com.lordalia.stvgamesdk.plugin.ad.MyLOG;
import com.lordalia.stvgamesdk.plugin.ad.UMEvent;
import com.lordalia.stvgamesdk.plugin.bean.InitInfo;
import com.lordalia.stvgamesdk.plugin.bean.PluginMessage;
import com.lordalia.stvgamesdk.plugin.business.UiName;
import com.lordalia.stvgamesdk.plugin.business.UserLogin;
import com.lordalia.stvgamesdk.plugin.business.UserLogoutBySdkEvent;
import com.lordalia.stvgamesdk.plugin.constant.ApiConstant;
import com.lordalia.stvgamesdk.plugin.manager.online_params.MainConfigManager;
import com.lordalia.stvgamesdk.plugin.utils.ClickUtil;
import com.lordalia.stvgamesdk.plugin.utils.DensityUtil;
import com.lordalia.stvgamesdk.plugin.utils.LOG;
import com.lordalia.stvgamesdk.plugin.utils.MenubarManager;
import com.lordalia.stvgamesdk.plugin.utils.StringUtils;
import com.lordalia.stvgamesdk.plugin.utils.ToastUtil;
import com.lordalia.stvgamesdk.plugin.windows.CountSyncWindow;
import com.lordalia.stvgamesdk.plugin.windows.FloatMenuBtnWindow;
import com.lordalia.stvgamesdk.plugin.windows.UserCenterDialog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class KeyEventInvocationHandler implements InvocationHandler {
	
	private static final String TAG = "KeyEventInvocationHandler";
	
	private static CountSyncWindow countSyncWindow;
	
	private static Handler mMainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Checks run top to bottom and an early return skips every later one, so moving a block
	 * changes which rule wins for a key. The result is always a Boolean.
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		KeyEvent keyEvent = null;
		if(args != null && args.length > 0){
			keyEvent = (KeyEvent) args[0];
		}
		final int  keyCode = keyEvent.getKeyCode();
		MyLOG.CC("keyevent code = "+keyCode+" action"+keyEvent.getAction());

		PluginMessage.pushDeviceTypeByKeyEvent(keyEvent);
		PluginMessage.pushKeyMessage(keyEvent);
		// Every release of a D-pad, center, Enter or A button is reported to the ad control, so a
		// single press counts once, on ACTION_UP.
		if((keyCode==KeyEvent.KEYCODE_DPAD_UP || keyCode==KeyEvent.KEYCODE_DPAD_DOWN || keyCode==KeyEvent.KEYCODE_DPAD_LEFT
				|| keyCode==KeyEvent.KEYCODE_DPAD_RIGHT || keyCode==KeyEvent.KEYCODE_DPAD_CENTER
				|| keyCode==KeyEvent.KEYCODE_ENTER || keyCode==KeyEvent.KEYCODE_BUTTON_A)
				&& keyEvent.getAction() == KeyEvent.ACTION_UP && Launcher.getInstance() != null){
			AdControl adControl = Launcher.getInstance().getAdControl();
			if(adControl != null){
				adControl.clickManyTimes();
			}
		}
		// Only on the KUKAI channel and only on press: after the toast and onExit, System.exit(0)
		// ends the process, so nothing below runs for this key.
		if ((keyCode == 813 ||keyCode == KeyEvent.KEYCODE_HOME) && Launcher.mChannel.equalsIgnoreCase(ApiConstant.CHANNEL_KUKAI)
				&& keyEvent.getAction() == KeyEvent.ACTION_DOWN && Launcher.getInstance() != null){
			MyLOG.CC( "enter home button");

			ToastUtil.getInstance(Launcher.activity).makeText("返回桌面... 游戏已退出");
			Launcher.getInstance().onExit();

			System.exit(0);

		}

		// The user center opens only on ACTION_DOWN and when ClickUtil does not report a fast
		// click, while showExitForHlsg is called for both the press and the release.
		if(keyCode== KeyEvent.KEYCODE_MENU){
			if(keyEvent.getAction() == KeyEvent.ACTION_DOWN){
				if (!ClickUtil.isFastClick()){
					showUserCenter();
				}
			}
			showExitForHlsg();
		}

		//小鱼
		if (keyCode == KeyEvent.KEYCODE_1 && ApiConstant.CHANNEL_SHIBOYUN_XIAOY.equals(Launcher.mChannel) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (!ClickUtil.isFastClick()) {
				showUserCenter();
			}
		}

		// For app 1007 on the CountryWarMap UI, a release within 500 ms of the stored time counts
		// as a double press. For example, releases at 1000 ms and then 1300 ms give 300, so the
		// exit prompt opens. The stored time is refreshed only on single presses.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(Launcher.getInstance() != null && Launcher.getInstance().getAdControl() != null){
				String currentUiName = Launcher.getInstance().getAdControl().getCurrentUIName();
				if(Launcher.mAppId == 1007){
					if("gui/option.uib".equals(currentUiName)){
						LOG.i(TAG, "屏蔽返回键");
						return true;
					}else if("CountryWarMap".equals(currentUiName) && keyEvent.getAction() == KeyEvent.ACTION_UP){
						long currentTime = System.currentTimeMillis();
						long clickTime = currentTime - lastClickTime;
						if(clickTime < 500){
							LOG.i(TAG, "双击事件:" + clickTime);
							showExitForHlsg();
						}else{
							lastClickTime = System.currentTimeMillis();
						}
					}
				}else if(Launcher.mAppId == 1021){
					LOG.i(TAG,"Launcher.mAppId = "+Launcher.mAppId);
					if (!DensityUtil.isPhone(null)) {
						LOG.i(TAG,"currentUiName = "+currentUiName);
						if (!"loginui".equals(currentUiName) && !"optionui".equals(currentUiName) && !"exitui".equals(currentUiName)) {
							LOG.i(TAG, "屏蔽返回键2");
							return false;
						}
					}

				}else if(Launcher.mAppId >= 1022 && Launcher.mAppId != 1024){
					if (Launcher.mAppId >= 1045) {
						if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
							XYSDK.getInstance().exit();
						}
					}
					return true;
				}else if("optionui".equals(currentUiName) || "optionui2".equals(currentUiName)){
					return true;
				}
			}
			// Reached whenever no app-specific rule returned. On non-phone devices, each back
			// event that gets here, whether press or release, triggers a logout.
			if(!DensityUtil.isPhone(null)){
				LOG.i(TAG, "UserLogoutBySdkEvent.userLogout() 1659");
				UserLogoutBySdkEvent.userLogout();
			}
		}

		if(keyCode == KeyEvent.KEYCODE_VOLUME_UP||keyCode == KeyEvent.KEYCODE_VOLUME_DOWN){     //放开音量键
			Log.i("CC", "放开音量键: " + keyCode);
			return false;
		}
		MyLOG.CC("keyevent code 交给游戏端处理");
		// Any key not handled above returns false on a phone and true on other devices.
		return DensityUtil.isPhone(null)?false:true;
		
	}

	/**
	 * Holds the time of the last single back release on CountryWarMap. It starts at 0, so the
	 * first release always counts as a single press.
	 */
	private long lastClickTime;

	private long clickTimes;

	private boolean isShowExitWindow = false;

	/**
	 * Acts only for app 1007 on non-phone devices, and showExit then acts only on the
	 * CountryWarMap UI.
	 */
	private void showExitForHlsg() {
		if(Launcher.mAppId == 1007 && !DensityUtil.isPhone(null)){
			showExit();
		}
	}

	/**
	 * The sync window is created once, on first need, in the shared static field and reused
	 * afterwards, and it is shown only when it is not already showing. This path requires the
	 * launcher to report sync-account time.
	 */
	public static void onMenuClicked(){
		if(Launcher.getInstance() != null){
			boolean needShow = Launcher.getInstance().isSyncAccountTime();
			if(needShow && !DensityUtil.isPhone(Launcher.getInstance().getContext())){
				if(countSyncWindow == null){
					countSyncWindow = new CountSyncWindow(Launcher.getInstance().getContext());
				}
				if(!countSyncWindow.isShowing()){
					countSyncWindow.show();
				}
				MenubarManager.getInstance(Launcher.getInstance().getContext()).hideGuide();
				UserLogin userLogin = Launcher.getInstance().getUserLogin();
				eventStatistics(userLogin);
			}
		}
	}
	/**
	 * Same window handling as onMenuClicked, but the gate here is a completed login or the "sync"
	 * online config switch. userLogin is used without a null check.
	 */
	public static void onMenuClickedUserCenter(){
		if(Launcher.getInstance() != null){
			UserLogin userLogin = Launcher.getInstance().getUserLogin();
			boolean mSwitchSync = MainConfigManager.getIns().isConfigOpen(Launcher.getInstance().getContext(),"sync");
			if((userLogin.isLoginComplete() ||  mSwitchSync  )&& !DensityUtil.isPhone(Launcher.getInstance().getContext())){
				if(countSyncWindow == null){
					countSyncWindow = new CountSyncWindow(Launcher.getInstance().getContext());
				}
				if(!countSyncWindow.isShowing()){
					countSyncWindow.show();
				}
				MenubarManager.getInstance(Launcher.getInstance().getContext()).hideGuide();
				eventStatistics(userLogin);
			}
		}
	}

	/**
	 * The floating menu button must be showing. If it is in its weakened state, the first press
	 * only restores it and a later press opens the dialog.
	 */
	public void showUserCenter(){
		if(Launcher.mAppId == 1007 && !DensityUtil.isPhone(null) && UiName.isThisUi("CountryWarMap")){
			LOG.i(TAG, "胡莱大地图页面，不做处理");
			return;
		}
		if(Launcher.getInstance() != null && FloatMenuBtnWindow.isFloatShowing()){
			if(FloatMenuBtnWindow.isFloatingWeaken()){
				FloatMenuBtnWindow.resetFloatMenuBtn();
			}else{
				showUserCenterByMenu();
				UserLogin userLogin = Launcher.getInstance().getUserLogin();
				eventStatistics(userLogin);
			}
		}
	}
	
	/**
	 * Sends the "ACC_TV_clickMenu" event with a label for user types 0 to 3. Any other type sends
	 * an empty label, and a null login or init info sends nothing.
	 */
	private static void eventStatistics(UserLogin userLogin){
		if(userLogin != null){
			InitInfo initInfo = userLogin.getInitInfo();
			if(initInfo == null){
				return;
			}
			int userType = initInfo.getUserType();
			String label = "";
			switch (userType) {
			case 0:
				label = "Guest";
				break;
			case 1:
				label = "WeiXin";
				break;
			case 2:
				label = "SMS";
				break;
			case 3:
				label = "Other";
				break;
			default:
				label = "";
				break;
			}
			UMEvent.onEvent(Launcher.getInstance().getContext(), "ACC_TV_clickMenu", label);
		}
	}

	public static void showUserCenterByMenu() {
		UserCenterDialog.showUserCenter(Launcher.getInstance().getContext());
		MenubarManager.getInstance(Launcher.getInstance().getContext()).hideGuide();
	}

	/**
	 * An empty or null current UI name returns without prompting, and only CountryWarMap calls
	 * showExit(0).
	 */
	private void showExit() {
		if (Launcher.getInstance() != null
				&& Launcher.getInstance().getAdControl() != null) {
			String curUi = Launcher.getInstance().getAdControl()
					.getCurrentUIName();
			if (StringUtils.isEmpty(curUi)){
				return;
			}
			if (curUi.equals("CountryWarMap")) {
				Launcher.getInstance().showExit(0);
			}
		}
	}
}
