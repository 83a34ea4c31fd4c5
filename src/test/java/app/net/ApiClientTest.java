/*
 * Robolectric tests of ApiClient. One sends a real request to the backend from Backend.start and
 * checks the parsed reply. The other points the saved "server" setting at a closed port and at a
 * local HttpServer, to check the codes ApiClient puts in errorcode. tearDown stops Backend
 * whichever test ran.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanmevik.salaryman.Backend;
import com.lanmevik.salaryman.parse.BaseParse;
import com.lanmevik.salaryman.parse.GetProParse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.share.AppUtil;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @After
    public void tearDown() {
        Backend.stop();
    }

    @Test
    public void signedRequestReachesBackendAndReplyArrivesOnMainThread() throws Exception {
        Backend.start();
        final boolean[] onMain = new boolean[1];
        final Object[] reply = new Object[1];
        ApiClient api = new ApiClient(obj -> {
            // Recorded inside the callback, so it proves which looper delivered the reply, not
            // just that a reply came.
            onMain[0] = Looper.myLooper() == Looper.getMainLooper();
            reply[0] = obj;
        }, GetProParse.class);
        api.endpoint = "get_pro.php";
        api.send();
        Backend.await(() -> reply[0] != null);
        assertTrue(onMain[0]);
        // the seeded page path behind the address the server setting names
        assertEquals(AppUtil.getServer(RuntimeEnvironment.getApplication()) + "/share.html", ((GetProParse) reply[0]).share_url);
    }

    @Test
    public void refusedConnectionOrBadBodyGives999AndEmptyBodyGives888() throws Exception {
        // Port 1 on the loopback address is expected to refuse the connection, which gives
        // errorcode 999.
        AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "server", "http://127.0.0.1:1");
        assertEquals(999, ((BaseParse) Backend.call("logout.php", BaseParse.class)).errorcode);

        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            // Only the logout.php path gets an empty body; every other path gets the non-JSON text
            // <html>.
            byte[] b = exchange.getRequestURI().getPath().endsWith("logout.php") ? new byte[0] : "<html>".getBytes();
            // A length of -1 tells HttpServer to send no body at all; a positive length fixes the
            // body size.
            exchange.sendResponseHeaders(200, b.length == 0 ? -1 : b.length);
            exchange.getResponseBody().write(b);
            exchange.close();
        });
        empty.start();
        try {
            AppUtil.saveSetting(RuntimeEnvironment.getApplication(), "server",
                    "http://127.0.0.1:" + empty.getAddress().getPort());
            assertEquals(888, ((BaseParse) Backend.call("logout.php", BaseParse.class)).errorcode);
            assertEquals(999, ((BaseParse) Backend.call("get_pro.php", BaseParse.class)).errorcode); // not JSON
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            empty.stop(0);
        }
    }
}
