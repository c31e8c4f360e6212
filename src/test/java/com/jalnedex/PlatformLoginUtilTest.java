/*
 * Sign-in tests against HTTP servers on this machine: the stub StudioServer for success, a closed
 * port for an unreachable server, and an inline server whose reply lacks module_flag.
 * pointAtThisMachine selects run mode 0 and sets the JVM-wide http proxy so the plain-HTTP request
 * reaches the local port whatever host it names. reset stops the server, clears the proxy and
 * restores the flags to -1 and the run mode to 1.
 */
package com.jalnedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import studio.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class PlatformLoginUtilTest {

    private HttpServer server;

    private static void pointAtThisMachine(int port) {
        Common.RUN_MODE = 0;
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void reset() {
        if (server != null)
            server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 1;
    }

    /**
     * Polls up to 100 times, 100 ms apart, so about ten seconds, then asserts, failing rather than
     * hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++)
            Thread.sleep(100);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void releaseModeSignsInAndPaysOverTls() {
        // Runs with no proxy or mode switch, checking that the mode then in force gives https
        // addresses.
        assertTrue(Common.getLoginAddr().startsWith("https://"));
        assertTrue(Common.getCallBackUrl().startsWith("https://"));
    }

    @Test
    public void signInSetsAdAndModuleFlags() throws Exception {
        // Port 0 lets the system choose a free port; the server replies ad_flag 2 and module_flag
        // 3.
        server = StudioServer.start(0, 2, 3);
        pointAtThisMachine(server.getAddress().getPort());
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Setup starts the sign-in; polling covers it finishing after setup returns.
        await(() -> Common.AD_FLAG != -1);
        assertEquals(2, Common.getAdFlag());
        assertEquals(3, Common.getModuleFlag());
    }

    @Test
    public void noServerKeepsDefaultFlagsAndSplashStillOpensGame() throws Exception {
        // Binding and then closing a socket leaves a free port that refuses connections.
        try (ServerSocket closed = new ServerSocket(0)) {
            pointAtThisMachine(closed.getLocalPort());
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An ERROR line under LoginActivity's tag marks the failed sign-in; the getters must then
        // give the defaults.
        await(() -> ShadowLog.getLogsForTag("LoginActivity").stream().anyMatch(log -> log.type == Log.ERROR));
        assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
        assertEquals(Common.DEFAULT_MODULE_FLAG, Common.getModuleFlag());
        LoginActivityTest.assertOpensGame(login);
    }

    @Test
    public void replyMissingAFlagSetsNeither() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "{\"ad_flag\":2}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        pointAtThisMachine(server.getAddress().getPort());
        // Called directly, reading module_flag throws before either field is written, so both stay
        // -1.
        assertThrows(JSONException.class, () -> PlatformLoginUtil.getInstance().login());
        assertEquals(-1, Common.AD_FLAG);
        assertEquals(-1, Common.MODULE_FLAG);
    }
}
