package com.garveno.utreeparent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.view.activity.LoginMainActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.AppServer;
import backend.Store;
import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh backend stand-in on this machine, the app pointed at it, and a clean login state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static {
        // As on a device: Retrofit then hands its callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start(0);
        System.setProperty(Hosts.SERVER_PROPERTY, server.url());
        HttpClient.INSTANCE = null;
        Common.TOKEN = "";
        Common.PARENT_INFO = null;
        Common.CHILDREN_LIST.getList().clear();
        Common.CHILDREN_LIST.getUnbindList().clear();
        Common.COMPLAIN_LIST.clear();
        // Screens of earlier tests stay subscribed to the default bus: each test starts with a new one.
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // At start the app registers for push, which first asks for the notification permission: tests begin after it.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @After
    public void stopServer() {
        // Runs what the last step posted (e.g. ButterKnife re-enabling clicks) before the looper is reset.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty(Hosts.SERVER_PROPERTY);
        // Work still in flight (image loads, page fetches) ends now, against the stopped server, and its
        // replies reach this test's screens rather than the next test's.
        runFor(300);
    }

    /** A page's ajax call to the app's fixed host, made through its bridge and answered to its callback "cb". */
    protected static void ajax(DWebView page, String path, JSONObject body) throws JSONException {
        JSONObject request = new JSONObject().put("url", "https://app-server.example/pmobile/" + path).put("method", "POST")
                .put("body", body.toString());
        page.call("onAjaxRequest", new JSONObject().put("data", request).put("_dscbstub", "cb").toString());
    }

    /** Reads the backend's state as its handlers change it: one at a time. */
    protected boolean stored(Predicate<Store> test) {
        synchronized (server.store()) {
            return test.test(server.store());
        }
    }

    /** The next screen the activity starts, waiting for it. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Logs in with the test password through the login screen; the intent that opens home. */
    protected static Intent logIn(String phone) {
        LoginMainActivity login = open(LoginMainActivity.class, new Intent());
        StartAndLoginTest.typeLogin(login, phone, "12345678");
        return nextStarted(login);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /** Runs the main looper for the given real time, for replies that are awaited without a sign of their own. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
