/*
 * Drives the plug-in end to end under Robolectric. launchHost starts a GameServer, points
 * ApiConstant.serverUrl at it, builds a HostActivity and waits for sign-in. Each test then feeds
 * keys straight into the host's proxy, reads the host's "Host" log lines to learn which events
 * were broadcast, and walks the dialogs by view id. The helpers idle the main looper before they
 * look, because the plug-in posts its UI work there. ApiConstant.serverUrl is set anew before
 * every test, and ui() writes Launcher.mAppId directly.
 */
package com.lordalia.stvgamesdk.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordalia.stvgamesdk.plugin.constant.ApiConstant;
import com.lordalia.stvgamesdk.plugin.interceptor.KeyEventInvocationHandler;
import com.lordalia.stvgamesdk.plugin.scoremoudle.ExchangeTipsDialog;
import com.lordalia.stvgamesdk.plugin.scoremoudle.ScoreCenterDialog;
import com.lordalia.stvgamesdk.plugin.scoremoudle.ScoreDetailDialog;
import com.lordalia.stvgamesdk.plugin.windows.CountSyncWindow;
import com.lordalia.stvgamesdk.plugin.windows.ExchangeWindow;
import com.lordalia.stvgamesdk.plugin.windows.FloatMenuBtnWindow;
import com.lordalia.stvgamesdk.plugin.windows.UserCenterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {

    /**
     * Static, so launchHost creates only one server while this class stays loaded; nothing in this
     * file ever stops it.
     */
    private static GameServer server;
    private HostActivity host;

    /** The server stand-in, the plug-in pointed at it, and the host started and signed in. */
    static HostActivity launchHost() throws Exception {
        if (server == null) {
            server = new GameServer(0);
        }
        // Assigned before the host is built so that anything Launcher.init starts during onCreate
        // already uses this server.
        ApiConstant.serverUrl = server.url();
        // setup() takes the activity through create, start and resume, so Launcher.init has run
        // and the receiver is registered by the time get() returns.
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Returns only once the login reports complete; otherwise waitFor fails the test after
        // about five seconds.
        waitFor(() -> Launcher.getInstance().getUserLogin().isLoginComplete());
        return host;
    }

    /**
     * Polls up to 500 times. Each try first runs the pending main-looper tasks and then checks the
     * condition, and it sleeps 10 ms of real time between tries so work on other threads can move
     * on, which idling the looper alone would not do. The limit is 500 × 10 ms = 5 s of sleep; a
     * condition that turns true on the third check returns after 20 ms of sleep.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    @Before
    public void setUp() throws Exception {
        host = launchHost();
    }

    /**
     * Calls the proxy directly, so super.dispatchKeyEvent never runs and the result is only
     * whether the plug-in consumed the key.
     */
    private boolean key(int action, int keyCode) {
        return host.keyListener.onKeyEvent(new KeyEvent(action, keyCode));
    }

    /**
     * Idles first so that broadcasts queued on the main looper have been received and logged.
     * Matching is by whole line, so "logout " needs the trailing space that an empty message
     * leaves. Only ui() clears the log, so a match can come from any earlier step since then.
     */
    private static boolean hostGot(String event) {
        shadowOf(getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Host")) {
            if (item.msg.equals("event " + event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the app id and the current screen name the plug-in sees, then clears the captured log
     * so that later log checks see only what the next key causes.
     */
    private static void ui(int appId, String uiName) {
        Launcher.mAppId = appId;
        Launcher.getInstance().getAdControl().setCurrentUIName(uiName);
        ShadowLog.clear();
    }

    /**
     * ShadowDialog returns the last dialog shown even if it has since been dismissed, so callers
     * check isShowing when that matters.
     */
    private static Dialog shown() {
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click because click handlers may post the dialog or view changes they make.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Throws NullPointerException if the id is absent from the dialog and ClassCastException if
     * the view is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    @Config(qualifiers = "television")
    public void menuOpensUserCentreOnceTheFloatButtonIsRestored() throws Exception {
        // On a freshly started host, MENU goes straight to the user centre and is consumed.
        assertTrue(host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertTrue(shown() instanceof UserCenterDialog);
        shown().dismiss();

        // Six seconds of looper time are enough for the float button to become weakened, which the
        // next line checks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(FloatMenuBtnWindow.isFloatingWeaken());
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        // While the button is weakened, MENU only restores it: no dialog ends up showing, and the
        // latest one is still the dismissed user centre.
        assertFalse(shown().isShowing());
        assertFalse(FloatMenuBtnWindow.isFloatingWeaken());
        // This second press comes with no looper time after the first, so it is ignored.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        assertFalse("a fast second press is dropped", shown().isShowing());
        // One second of looper time between presses is enough for the next MENU to open a dialog
        // again.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
        assertTrue(shown().isShowing());
    }

    @Test
    @Config(qualifiers = "television")
    public void keysOnATv() {
        ui(1001, "gameui");
        // A gamepad key is consumed and forwarded to the host as JSON, together with an isTVOpt
        // false message. X pressed down gives keyCode 99 and action 0, which is ACTION_DOWN.
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BUTTON_X));
        assertTrue(hostGot("message {\"isTVOpt\":false}"));
        assertTrue(hostGot("key {\"keyCode\":" + KeyEvent.KEYCODE_BUTTON_X + ",\"action\":0}"));
        // Volume is not consumed, so the host would pass it on, and it switches the broadcast to
        // isTVOpt true.
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(hostGot("message {\"isTVOpt\":true}"));

        // A DPAD key counts as a click only on its UP: the count stays 0 after DOWN and reaches 1
        // after UP.
        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(0, Launcher.getInstance().getAdControl().getClickTimes());
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
        assertEquals(1, Launcher.getInstance().getAdControl().getClickTimes());

        // BACK: blocked on option screens, else the user is logged out.
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hostGot("logout "));
        ui(1001, "optionui");
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(hostGot("logout "));
        // For app 1007 the option screen is recognised by this path-like name, and the release of
        // BACK is blocked as well.
        ui(1007, "gui/option.uib");
        assertTrue(key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(hostGot("logout "));
        // App 1021 lets BACK through to the host on its game screen without logging out, but on
        // its login screen the same key logs out.
        ui(1021, "gameui");
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(hostGot("logout "));
        ui(1021, "loginui");
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hostGot("logout "));
        // Both 1030 and 1045 consume BACK on the game screen. Only 1045 leads to one line under
        // the tag that XYSDK.exit logs with, and neither logs out.
        ui(1030, "gameui");
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ShadowLog.getLogsForTag("XYSDK").size() > 0);
        ui(1045, "gameui");
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, ShadowLog.getLogsForTag("XYSDK").size());
        assertFalse(hostGot("logout "));

        // 1007's map: a double BACK offers the exit, whose yes tells the host.
        ui(1007, "CountryWarMap");
        // Two BACK releases in a row, with no looper time between them, count as the double press.
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The cast fails if the latest dialog is not an AlertDialog, that is, if the double press
        // opened no exit prompt.
        AlertDialog exit = (AlertDialog) shown();
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(hostGot("exit "));
    }

    @Test
    public void keysOnAPhone() {
        // Without the television qualifier the plug-in consumes neither a letter key nor BACK for
        // 1001, nor BACK for 1021, while 1022 still consumes BACK.
        ui(1001, "gameui");
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ui(1021, "gameui");
        assertFalse(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(hostGot("logout "));
        ui(1022, "gameui");
        assertTrue(key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    @Config(qualifiers = "television")
    public void menuClicksShowTheAccountSync() {
        // Both static menu entry points are expected to show a CountSyncWindow.
        KeyEventInvocationHandler.onMenuClicked();
        Dialog sync = shown();
        assertTrue(sync instanceof CountSyncWindow && sync.isShowing());
        sync.dismiss();
        KeyEventInvocationHandler.onMenuClickedUserCenter();
        assertTrue(shown() instanceof CountSyncWindow && sync.isShowing());
        sync.dismiss();
    }

    /**
     * Reaches the score centre as a user would, through the user centre's task button, and returns
     * once the score reads 100 and the task progress text is filled in, since both are set
     * asynchronously.
     */
    private Dialog scoreCentre() throws Exception {
        KeyEventInvocationHandler.showUserCenterByMenu();
        click(shown(), R.id.btn_task_center);
        final Dialog centre = shown();
        assertTrue(centre instanceof ScoreCenterDialog);
        waitFor(() -> text(centre, R.id.tv_my_score).equals("我的积分：100") && !text(centre, R.id.tv_task_progress).isEmpty());
        return centre;
    }

    @Test
    public void scoreCentreShowsTaskAndScoreAndOpensItsWindows() throws Exception {
        Dialog centre = scoreCentre();
        assertEquals("进度：1/3", text(centre, R.id.tv_task_progress));
        // Each click shows a new dialog on top, and the centre is still held by reference, so its
        // exchange button can be clicked without dismissing the detail first.
        click(centre, R.id.tv_my_score);
        assertTrue(shown() instanceof ScoreDetailDialog);
        assertEquals("我的积分：100", text(shown(), R.id.tv_score_detail));
        click(centre, R.id.tv_score_exchange);
        assertTrue(shown() instanceof ExchangeWindow);
    }

    @Test
    public void exchangeTakesTheScoreAndRefusesAShortOne() throws Exception {
        final Dialog centre = scoreCentre();
        click(centre, R.id.tv_score_exchange);
        final Dialog window = shown();
        final LinearLayout list = window.findViewById(R.id.ll_exchange_list);
        waitFor(() -> list.getChildCount() == 2);

        // The first item is exchanged: OK leads to the complete panel showing +5, and the window's
        // Y-coin line then reads 5.
        list.getChildAt(0).performClick();
        final Dialog tips = shown();
        assertTrue(tips instanceof ExchangeTipsDialog);
        click(tips, R.id.btn_ok);
        waitFor(() -> tips.findViewById(R.id.rl_exchange_complete).getVisibility() == View.VISIBLE);
        assertEquals("+5", text(tips, R.id.tv_y_coin));
        waitFor(() -> text(window, R.id.tv_my_y_coin).equals("我的Y币：5"));
        tips.dismiss();

        // The first item again, pressing OK and then cancel before the looper runs; the test still
        // expects the complete panel.
        list.getChildAt(0).performClick();
        final Dialog cancelled = shown();
        cancelled.findViewById(R.id.btn_ok).performClick();
        cancelled.findViewById(R.id.btn_cancle).performClick();
        waitFor(() -> cancelled.findViewById(R.id.rl_exchange_complete).getVisibility() == View.VISIBLE);

        // After two exchanges of the first item, the second item is refused with a toast saying
        // the remaining score is not enough.
        list.getChildAt(1).performClick();
        final Dialog shortTips = shown();
        click(shortTips, R.id.btn_ok);
        waitFor(() -> "剩余积分不足".equals(ShadowToast.getTextOfLatestToast()));
        shortTips.dismiss();

        // Once the exchange window is closed, the centre's score is expected to read 0, down from
        // 100 after the two exchanges.
        window.dismiss();
        waitFor(() -> text(centre, R.id.tv_my_score).equals("我的积分：0"));
    }

    @Test
    public void xiaoYGivesAQrCodeAndADownloadToInstall() throws Exception {
        final Dialog centre = scoreCentre();
        // Opening the task fills the QR image and shows the download layout, both of which the
        // next lines check.
        click(centre, R.id.tv_task_open);
        waitFor(() -> ((ImageView) centre.findViewById(R.id.iv_y_app_download_qr_code)).getDrawable() != null);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_download_layout).getVisibility());

        // The download ends in an activity start with the APK MIME type, pointing at a non-empty
        // local file, and the score content stays visible.
        click(centre, R.id.btu_download);
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.score_content_layout).getVisibility());
    }

    @Test
    public void aFailedDownloadFallsBackToTheQrCode() throws Exception {
        final Dialog centre = scoreCentre();
        // A second server is started only so that its address stays valid until the download
        // layout appears; the next test's launchHost resets serverUrl.
        GameServer gone = new GameServer(0);
        ApiConstant.serverUrl = gone.url();
        click(centre, R.id.tv_task_open);
        waitFor(() -> centre.findViewById(R.id.rl_download_layout).getVisibility() == View.VISIBLE);
        // Stopping it before the download button is pressed makes the download fail, which falls
        // back to the QR layout and a failure toast while keeping the image already loaded.
        gone.stop();

        click(centre, R.id.btu_download);
        waitFor(() -> centre.findViewById(R.id.rl_qr_code_layout).getVisibility() == View.VISIBLE);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) centre.findViewById(R.id.iv_y_app_download_qr_code)).getDrawable());
    }
}
