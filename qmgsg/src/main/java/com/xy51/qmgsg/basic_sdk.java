/*
 * Bridges the game activity sg and the SDK. rawInit waits for the update check, then registers an
 * SDKCallback and launches SDKCore. SDK events go back to the game through the single lambda as a
 * message type, a status code and a text or JSON payload. The game's other calls for login,
 * logout, payment, account info and lifecycle mostly hand off to SdkHelper. The SDKCallback whose
 * methods send login, switch, init and stbEnable events is created only inside rawInit after the
 * update check completes; msg_stbCallback is sent separately through stbCallback.
 */
package com.xy51.qmgsg;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.lordalia.ysdk.bridge.LaunchParameter;
import com.lordalia.ysdk.business.SDKCallback;
import com.lordalia.ysdk.business.SdkHelper;
import com.lordalia.ysdk.constant.ApiConstant;
import com.lordalia.ysdk.core.CheckUpdate;
import com.lordalia.ysdk.core.SDKCore;
import com.lordalia.ysdk.model.GameAccount;
import com.lordalia.ysdk.utils.ChannelUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class basic_sdk implements basic_sdk_father {

    /**
     * Single event sink for the game: type is one of the msg_ codes, code is usually an
     * SDKStatusCode value, and message carries text or JSON.
     */
    public interface lambda {
        void rock(int type, int code, String message);
    }

    /**
     * Message type codes passed as the first argument of rock; they are plain static ints, not
     * constants.
     */
    public static int msg_init = 1;
    public static int msg_login = 2;
    public static int msg_switch = 3;
    public static int msg_pay = 4;
    public static int msg_keep_child_away = 5;
    public static int msg_realname = 6;
    public static int msg_stbCallback = 7;
    public static int msg_stbEnable = 8;

    sg _context;


    lambda _callback;

    public sg context() {
        return _context;
    }

    basic_sdk(lambda _callback, sg ctx) {
        this._context = ctx;
        this._callback = _callback;

        context().runOnUiThread(new Runnable() {
            public void run() {

            }
        });
    }

    /**
     * Hex-encodes the MD5 digest of the string's default-charset bytes. Masking with 0xFF turns a
     * signed byte into 0 to 255, and values below 0x10 get a leading zero (0x0A becomes "0a"), so
     * the 16 digest bytes always give 32 characters.
     */
    public String md5(String s) throws NoSuchAlgorithmException {
        byte[] buf = s.getBytes();

        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(buf);

        byte tmp[] = md5.digest();

        StringBuilder sb = new StringBuilder();

        for (byte b : tmp) {
            int t = b & 0xFF;
            if (t < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(t));
        }

        return sb.toString();
    }

    public void rawInit() {

        // The rest of initialisation runs only inside checkComplete, after the update check
        // reports back.
        CheckUpdate.getInstance().init(this.context(), new CheckUpdate.CheckUpdateCallback() {
            @Override
            public void checkComplete() {

                LaunchParameter param = new LaunchParameter(context());

                param.setSdkInterface(new SDKCallback(context()) {
                    @Override
                    public void payCallBack(int payType, int statusCode, String info) {

                    }

                    @Override
                    public void loginCompleted(int loginType, String userName, String accessToken, int vMacNum, int uuidInt) {
                        // An empty token is treated as no login and nothing is reported; a null
                        // token is still forwarded, since "".equals(null) is false.
                        if (!"".equals(accessToken)) {
                            Log.d("SDK", "trylogin");
                            callLogin(loginType, userName, accessToken, vMacNum, uuidInt);
                        }
                    }


                    @Override
                    public void loginFailed(int errcode, String errstr) {
                        // Reports only FAIL (-2); the SDK's errcode and errstr are not passed on.
                        _callback.rock(msg_login, SDKStatusCode.FAIL.value, "failed");
                    }

                    @Override
                    public void logoutSuccess() {
                        // Tells the game the account was switched, then immediately starts a new
                        // login.
                        _callback.rock(msg_switch, SDKStatusCode.SUCCESS.value, "success");
                        //切换账号之后应该重新登录账号

                        SdkHelper.doLogin();
                    }

                    @Override
                    public void logoutFailed() {

                    }

                    @Override
                    public void onExit() {
                        //退出游戏
                        context().finish();
                    }

                    @Override
                    public void onPluginMessage(String s) {
                        Log.v("onPluginMessage", "" + s);

                        try {
                            // Expects JSON with a boolean isTVOpt and reports it as msg_stbEnable
                            // with code 1 for true and 3 for false. A missing key throws
                            // JSONException, which is caught, so the game receives nothing.
                            if (!"".equals(s)) {
                                JSONObject obj = new JSONObject(s);
                                boolean isTVOpt = obj.getBoolean("isTVOpt");
                                _callback.rock(msg_stbEnable, isTVOpt ? 1 : 3, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

                // The init result reaches the game as msg_init with SUCCESS (0) or FAIL (-2).
                SDKCore.main(param, new SDKCore.LaunchListener() {
                    @Override
                    public void onComplete() {

                        Log.d("init SDk", "success");
                        _callback.rock(msg_init, SDKStatusCode.SUCCESS.value, "success");


                    }

                    @Override
                    public void onFail() {
                        Log.d("init SDk", "fail");
                        _callback.rock(msg_init, SDKStatusCode.FAIL.value, "fail");
                    }
                });

                Log.v("SDK", ApiConstant.getPluginAppId(context()));
            }
        });

    }


    /**
     * The argument is not read; only a fixed scene name is sent to the SDK.
     */
    public void initSDK(String _jsoninfo) {
        SdkHelper.onSceneChange("rqexitui");
    }

    public void stbCallback(int code, String message) {
        Log.v("stbCallback", String.valueOf(code) + " " + message);
        _callback.rock(msg_stbCallback, code, message);
    }

    public String getIdentity() {
        // A random UUID is made on the first call and stored under "identity" in the LoginCache
        // preferences. commit writes it synchronously, so later calls return the same value.
        SharedPreferences sharedPreferences = context().getSharedPreferences("LoginCache", Context.MODE_PRIVATE);
        String identity = sharedPreferences.getString("identity", null);
        if (identity == null) {
            identity = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("identity", identity);
            editor.commit();
        }
        return identity;
    }

    //支付
    public void paySDK(String orderId,
                       String amount,
                       String pszTransactionNum,
                       String pszProductId,
                       String pszProductName,
                       String pszRoleId,
                       String pszRoleName,
                       String pszNotifyUrl,
                       String pszCustomInfo) {


        // The callback URL is fixed, and pszNotifyUrl is not used.
        String url = "http://pay.example/cb/pay.php";

        // Private data is the role id and the package name joined by "-". For example, role "1001"
        // gives "1001-com.xy51.qmgsg".
        String cpprivate = pszRoleId + "-" + context().getPackageName();
        // Only orderId, amount and the role id are passed on, with amount given for both price
        // arguments.
        SdkHelper.xiaoyPay(orderId, amount, amount, url, "元宝", cpprivate);

    }


    //登录成功
    public void callLogin(final int loginType, String userName, String accessToken, int vMacNum,
                          int uuidInt) {
        try {

            // userName fills both userName and uid. loginType, vMacNum and uuidInt are not
            // included in the JSON.
            JSONObject json = new JSONObject();
            json.put("userName", userName);
            json.put("uid", userName);
            json.put("token", accessToken);
            json.put("channel", ChannelUtils.getXiaoYChannel(context()));
            json.put("appName", context().getPackageName());
            _callback.rock(msg_login, SDKStatusCode.SUCCESS.value, json.toString());


        } catch (Exception e) {
            // If building the JSON fails, the error is only logged and the game gets no login
            // event.
            Log.d("LOGIN3", "EXED");
            e.printStackTrace();
        }
    }


    //游戏登录
    public void loginSDK(String _jsoninfo) {
        SdkHelper.doLogin();

    }


    //游戏登出
    public void logoutSDK(String _jsoninfo) {
        Log.d("logout", "aaaaaaaaaa");
        SdkHelper.logout();
    }


    public void changeLogin(String _jsoninfo) {


        try {
            if (!"".equals(_jsoninfo)) {
                // Parses the argument only so that malformed JSON is logged; the object is
                // discarded.
                new JSONObject(_jsoninfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void setUserInfo(String _jsoninfo) {

        try {
            Log.v("setUserInfo", "setUserInfo");

            if (!"".equals(_jsoninfo)) {
                // All six keys are required: a missing one makes getString throw, and then no
                // account is set.
                JSONObject obj = new JSONObject(_jsoninfo);

                GameAccount gameAccount = new GameAccount();
                gameAccount.setRoleName(obj.getString("rolename"));//角色名字
                gameAccount.setRoleId(obj.getString("roleid"));       //角色ID
                gameAccount.setRoleLevel(obj.getString("rolelevel")); //等级
                gameAccount.setServerId(obj.getString("serverid"));   //服务器id
                gameAccount.setServerName(obj.getString("servername"));//服务器名字
                gameAccount.setVipLevel(obj.getString("vip"));            //vip

                SdkHelper.setGameAccount(gameAccount);

            } else {

                Log.v("setUserInfo", "json empty");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Always returns an empty string; the argument is parsed only so that malformed JSON is
     * logged.
     */
    public String getUserInfo(String _jsoninfo) {

        try {

            if (!"".equals(_jsoninfo)) {
                new JSONObject(_jsoninfo);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }


    /**
     * Values are sent as the code argument of rock. CANCEL and JUST_IT both equal -1, so a
     * received code cannot always be mapped back to a single name.
     */
    public enum SDKStatusCode {
        SUCCESS(0),
        FAIL(-2),
        CANCEL(-1),
        NO_INIT(10),
        NO_LOGIN(11),
        NO_NETWORK(-12),
        INIT_FAIL(-100),
        LOGIN_GAME_USER_AUTH_FAIL(-201),
        LOGIN_GAME_USER_NETWORK_FAIL(-202),
        LOGIN_GAME_USER_OTHER_FAIL(-203),
        GETFRINDS_FAIL(-300),
        VIP_FAIL(-400),
        VIPINFO_FAIL(-401),
        PAY_USER_EXIT(-500),
        LOGIN_EXIT(-600),
        SDK_OPEN(-700),
        SDK_CLOSE(-701),
        GUEST(-800),
        UC_ACCOUNT(-801),
        BIND_EXIT(-900),
        JUST_IT(-1);

        public int value;

        private SDKStatusCode(int value) {
            this.value = value;
        }
    }

    /**
     * The visible flag is read, but its value changes nothing; only malformed JSON has an effect,
     * through the log.
     */
    public void showFloat(String _jsoninfo) {

        try {
            if (!"".equals(_jsoninfo)) {
                JSONObject json = new JSONObject(_jsoninfo);

                if (json.has("visible")) {
                    json.getBoolean("visible");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //回调
    public void processResult(int requestCode, int resultCode, Intent data) {

        // Hands activity results to the SDK so that its own screens can get their results.
        SdkHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onPause() {
        SdkHelper.onPause(context());
    }

    public void exitSDK() {
        SdkHelper.onDestroy(context());
    }

    public void onStop() {
        SdkHelper.onStop(context());

    }

    public void onResume() {

        SdkHelper.onResume(context());
    }

}
