/*
 * Test helper that runs StubServer on a free port and saves its URL as the app's "server" setting,
 * plus a polling wait that drives Robolectric's paused main looper. call builds one ApiClient
 * request, sends it and waits on the looper until its callback stores the reply. login chains two
 * calls and saves the returned uid and sid. start must come before call or login. stop clears the
 * static server, so a second stop does nothing.
 */
package com.lanmevik.salaryman;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.lanmevik.salaryman.parse.Common_parse;
import com.lanmevik.salaryman.ui.commonview.SwipeRefreshListView;

import java.util.function.BooleanSupplier;

import app.net.ApiClient;
import app.share.AppUtil;
import server.StubServer;

/** The stand-in backend for tests, and a wait that lets replies reach the paused main looper. */
public final class Backend {
    public static StubServer server;

    public static void start() throws Exception {
        // Port 0 lets the system pick a free port, and the chosen port is read back for the URL.
        server = StubServer.start(0);
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "server",
                "http://127.0.0.1:" + server.port());
    }

    public static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        // Each round idles the main looper so posted replies run, then sleeps 5 ms so network
        // threads can post. The assertion fails once ten seconds have passed.
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Pulls to refresh while the load-more reply waits on the main looper, so it is handled after the reset. */
    public static void refreshDuringLoadMore(SwipeRefreshListView list) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        list.loadMoreListener.onLoadMore();
        long end = System.currentTimeMillis() + 10000;
        // Waits until the load-more reply has been posted, when the looper is no longer idle, but
        // does not run it. The refresh below therefore starts before that reply is handled.
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        list.setRefreshing(true); // as a pull does before calling refreshCallback
        list.refreshCallback.onRefresh();
    }

    /** Sends one request through ApiClient and returns the parsed reply. */
    public static Object call(String endpoint, Class<?> type, String... keyValues) {
        // A one-element array holds the reply because a lambda can write only through an
        // effectively final holder. If the callback gives null, the wait runs into its timeout.
        final Object[] reply = new Object[1];
        ApiClient api = new ApiClient(obj -> reply[0] = obj, type);
        // Parameters come as key, value pairs; an odd count makes keyValues[i + 1] go out of
        // bounds.
        for (int i = 0; i < keyValues.length; i += 2) api.params.put(keyValues[i], keyValues[i + 1]);
        api.endpoint = endpoint;
        api.send();
        await(() -> reply[0] != null);
        return reply[0];
    }

    /** Logs in with the verification code the backend issued, as the phone login screen does. */
    public static void login(String phone) {
        call("get_verifycode.php", Common_parse.class, "phone", phone);
        Common_parse r = (Common_parse) call("login_phone.php", Common_parse.class,
                "phone", phone, "code", server.codeFor(phone));
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "uid", r.uid);
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "sid", r.sid);
    }
}
