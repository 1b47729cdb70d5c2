/*
 * Checks the game through its log. Every basic_sdk callback becomes a "rock type code message"
 * line under the tag sg, and every SdkHelper call becomes a line under SdkHelper. Each test
 * therefore calls an sdk method, drains the main looper and compares log lines. launch() starts
 * the app as Android would, from the launcher intent: it steps the looper past the splash delay,
 * then builds sg from the intent the splash fired.
 */
package com.xy51.qmgsg;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QmgsgTest {

    private sg game;

    /** Starts the app from its launcher entry, as Android would, and lets the splash hand off. */
    static sg launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the test follows whatever splash
        // activity the manifest names instead of a fixed class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Two seconds of looper time cover the splash delay, after which the splash starts sg and
        // finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(sg.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the recorded intent is replayed into a
        // new controller here.
        sg game = Robolectric.buildActivity(sg.class, next).setup().get();
        shadowOf(getMainLooper()).idle();
        return game;
    }

    @Before
    public void setUp() throws Exception {
        game = launch();
    }

    /**
     * Idles first so that callbacks posted to the main looper have been logged. Nothing here
     * clears the log within a test, so the list includes every rock since launch, init's among
     * them.
     */
    private static List<String> rocks() {
        shadowOf(getMainLooper()).idle();
        List<String> rocks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sg")) {
            rocks.add(item.msg);
        }
        return rocks;
    }

    /**
     * Throws IndexOutOfBoundsException when no rock has been logged.
     */
    private static String lastRock() {
        List<String> rocks = rocks();
        return rocks.get(rocks.size() - 1);
    }

    /**
     * Unlike rocks(), this does not idle and matches by substring, so it relies on SdkHelper
     * logging during the call itself.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void splashStartsSgWhoseInitSucceeds() {
        // Init reports as type 1 with code 0.
        assertEquals("rock 1 0 success", lastRock());
    }

    @Test
    public void loginSendsTheAccountAndFailsWithoutNetwork() throws Exception {
        // Login reports as type 2, with code 0 and a JSON body holding the guest name (also used
        // as the uid), a token and the channel and app names.
        game.sdk.loginSDK("");
        String rock = lastRock();
        assertTrue(rock, rock.startsWith("rock 2 0 "));
        // The JSON starts right after the nine-character prefix "rock 2 0 ".
        JSONObject json = new JSONObject(rock.substring("rock 2 0 ".length()));
        assertTrue(json.getString("userName").startsWith("guest_"));
        assertEquals(json.getString("userName"), json.getString("uid"));
        assertFalse(json.getString("token").isEmpty());
        assertEquals("xiaoy", json.getString("channel"));
        assertEquals("com.xy51.qmgsg", json.getString("appName"));

        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, SdkHelper.doLogin fails at once with its code -12, yet the game
        // reports type 2 with code -2, so basic_sdk maps the failure to its own code.
        shadowOf(cm).setActiveNetworkInfo(null);
        game.sdk.loginSDK("");
        assertEquals("rock 2 -2 failed", lastRock());
    }

    @Test
    public void logoutSwitchesAndLogsInAgain() throws Exception {
        // A logout gives "rock 3 0 success" followed by a new login rock. The guest name comes
        // back the same because SdkHelper keeps it in SharedPreferences, while the token is a new
        // random UUID.
        game.sdk.loginSDK("");
        String first = lastRock();
        game.sdk.logoutSDK("");
        List<String> rocks = rocks();
        assertEquals("rock 3 0 success", rocks.get(rocks.size() - 2));
        String second = rocks.get(rocks.size() - 1);
        assertTrue(second.startsWith("rock 2 0 "));
        // Nine is the length of "rock 2 0 ", the prefix before the JSON.
        JSONObject a = new JSONObject(first.substring(9));
        JSONObject b = new JSONObject(second.substring(9));
        assertEquals(a.getString("userName"), b.getString("userName"));
        assertNotEquals(a.getString("token"), b.getString("token"));
    }

    @Test
    public void payHandsTheRoleAndPackageOn() {
        // The logged call shows how paySDK maps its arguments. The order id goes first, then "6"
        // as both amount and price, then a fixed notify address and product name in place of the
        // passed "url" and "gold". Last comes role id 42 joined to the package name with a dash.
        game.sdk.paySDK("order1", "6", "t", "p", "gold", "42", "hero", "url", "info");
        assertTrue(logged("SdkHelper", "order1 6 6 http://pay.example/cb/pay.php 元宝 42-com.xy51.qmgsg"));
    }

    @Test
    public void userInfoReachesTheSdkOnlyWhenWhole() {
        // All six role fields reach SdkHelper in this order, logged as hero/42/3/s1/one/2;
        // dropping vip alone stops the call entirely.
        game.sdk.setUserInfo("{\"rolename\":\"hero\",\"roleid\":\"42\",\"rolelevel\":\"3\",\"serverid\":\"s1\",\"servername\":\"one\",\"vip\":\"2\"}");
        assertTrue(logged("SdkHelper", "setGameAccount hero/42/3/s1/one/2"));
        ShadowLog.clear();
        game.sdk.setUserInfo("{\"rolename\":\"hero\",\"roleid\":\"42\",\"rolelevel\":\"3\",\"serverid\":\"s1\",\"servername\":\"one\"}");
        assertFalse(logged("SdkHelper", "setGameAccount"));
    }

    /**
     * Sends the broadcast action the game listens for, with the same two extras the plug-in sets.
     */
    private void pluginEvent(String event, String message) {
        game.sendBroadcast(new Intent("com.lordalia.stvgamesdk.plugin.EVENT").putExtra("event", event).putExtra("message", message));
    }

    @Test
    public void pluginEventsReachTheGame() {
        // isTVOpt true arrives as "rock 8 1 " and false as "rock 8 3 ", both with an empty
        // message; an exit event makes the activity finish once the looper has run.
        pluginEvent("message", "{\"isTVOpt\":true}");
        assertEquals("rock 8 1 ", lastRock());
        pluginEvent("message", "{\"isTVOpt\":false}");
        assertEquals("rock 8 3 ", lastRock());
        assertFalse(game.isFinishing());
        pluginEvent("exit", "");
        shadowOf(getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void identityStays() {
        // The identity is not empty and comes back unchanged on a second call.
        String identity = game.sdk.getIdentity();
        assertFalse(identity.isEmpty());
        assertEquals(identity, game.sdk.getIdentity());
    }

    @Test
    public void md5KeepsLeadingZeros() throws Exception {
        // The MD5 of "a" begins with the byte 0x0c, so a hex conversion that dropped leading zeros
        // would give 31 characters instead of these 32.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", game.sdk.md5("a"));
    }

    @Test
    public void stbCallbackPassesThrough() {
        // stbCallback comes out as type 7, with its code and message passed through unchanged.
        game.sdk.stbCallback(5, "ok");
        assertEquals("rock 7 5 ok", lastRock());
    }

    @Test
    public void dueMessageIsPostedAndOpensTheGame() {
        // sg.onCreate started this service; Robolectric only recorded it, so the service is built
        // here from that intent.
        Intent started = shadowOf(game).getNextStartedService();
        assertEquals(CCNotifitionService.class.getName(), started.getComponent().getClassName());
        CCNotifitionService service = Robolectric.buildService(CCNotifitionService.class, started).create().get();
        // The message list is static and shared, so it is emptied first so that only the message
        // added here is checked.
        CCNotifitionService.clearMessage();
        Calendar now = Calendar.getInstance();
        CCNotifitionService.addMessage(new NotificationMessage("Title", "Text",
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), false));
        assertTrue(service.checkPushStatue());
        service.showNotification();
        // A message with repeat false is removed from the list once it has been shown.
        assertTrue(CCNotifitionService.mMessageList.isEmpty());

        NotificationManager nm = (NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Title", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Text", notification.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent targets sg, so tapping the notification opens the game.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(sg.class.getName(), tapped.getComponent().getClassName());
    }
}
