/*
 * Runs OpenIdHelper against an in-process HTTP server at /tid, whose address is passed through the
 * tid.server system property. The server records each JSON request body and answers from a
 * numbered template, so successive fetches yield tid1/key1, then tid2/key2. restart clears
 * TidStore's static state between steps, so later reads must come from SharedPreferences, where
 * the record is kept encrypted. Calls that may reach the server run on a worker thread through
 * onWorker.
 */
package app.openid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import crypto.CryptoHelper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tid.store.TidStore;

/** The TID round trip against a local TID server. */
@RunWith(RobolectricTestRunner.class)
public class OpenIdHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences(TidStore.PREF_NAME, 0);
    private final List<JSONObject> requests = new ArrayList<>();
    /**
     * %d takes the request count and %<d reuses the same argument, so the second request answers
     * tid2 and key2. An empty template makes the server reply 500.
     */
    private String answer = "{\"tid\":\"tid%d\",\"client_key\":\"key%<d\"}";
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        restart();
        // Port 0 lets the system choose a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tid", exchange -> {
            try {
                requests.add(new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
            byte[] body = String.format(answer, requests.size()).getBytes(StandardCharsets.UTF_8);
            // A length of -1 sends no body. In that case the template is empty, so the body
            // written next is empty too.
            exchange.sendResponseHeaders(answer.isEmpty() ? 500 : 200, answer.isEmpty() ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("tid.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("tid.server");
    }

    /** Forgets the store in memory, as a new process would. */
    private static void restart() {
        TidStore.instance = null;
        TidStore.appContext = null;
    }

    /** Runs on a worker thread, where TidManager may ask the server. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        // Waits at most 20 seconds. Failures inside the call come back from get wrapped in an
        // ExecutionException.
        return task.get(20, TimeUnit.SECONDS);
    }

    @Test
    public void tidIsFetchedStoredEncryptedReadBackResetAndCleared() throws Exception {
        // Before any fetch, the cache is empty and the server has seen nothing.
        assertNull(OpenIdHelper.getCachedInfo(app));
        assertTrue(requests.isEmpty());
        assertEquals("tid1", onWorker(() -> OpenIdHelper.getTidString(app)));

        String stored = prefs.getString(TidStore.PREF_KEY, "");
        // The stored preference never holds the plain tid. Decrypting it with the store's key
        // gives the JSON with the client key.
        assertFalse(stored.contains("tid1"));
        JSONObject plain = new JSONObject(CryptoHelper.decrypt(TidStore.PrefsHelper.getCryptoKey(), stored, ""));
        assertEquals("key1", plain.getString("client_key"));
        JSONObject request = requests.get(0);
        // The request body carries the device token, key and both device ids, exactly as
        // OpenIdHelper reports them.
        assertEquals(OpenIdHelper.getDeviceToken(app), request.getString("token"));
        assertEquals(OpenIdHelper.getDeviceKey(app), request.getString("key"));
        assertEquals(OpenIdHelper.getDeviceId(app), request.getString("device_id"));
        assertEquals(OpenIdHelper.getDeviceIdSecondary(app), request.getString("device_id2"));

        restart();
        // After restart the info is read back from preferences. The request count staying at 1
        // shows no second fetch happened.
        assertEquals("tid1", OpenIdHelper.getSavedInfo(app).getTid());
        assertEquals("key1", OpenIdHelper.getInfo(app).getClientKey());
        assertEquals("tid1", OpenIdHelper.getCachedInfo(app).getTid());
        assertEquals(1, requests.size());

        // On the test thread resetTid throws. On a worker it fetches again, and the second request
        // yields tid2.
        assertThrows(Exception.class, () -> OpenIdHelper.resetTid(app));
        assertTrue(onWorker(() -> OpenIdHelper.resetTid(app)));
        assertEquals("tid2", OpenIdHelper.getSavedInfo(app).getTid());

        String token = OpenIdHelper.getDeviceToken(app);
        OpenIdHelper.clearTid(app);
        assertNull(OpenIdHelper.getSavedInfo(app));
        assertFalse(prefs.contains(TidStore.PREF_KEY));
        // clearTid removes the stored record and also changes the device token.
        assertNotEquals(token, OpenIdHelper.getDeviceToken(app));
    }

    @Test
    public void aFailedOrPartialAnswerLeavesNoTid() throws Exception {
        // An empty answer gives a 500, and getTidString returns an empty string.
        answer = "";
        assertEquals("", onWorker(() -> OpenIdHelper.getTidString(app)));
        // This answer lacks client_key, and resetTid reports false. Both requests reached the
        // server, yet nothing was stored.
        answer = "{\"tid\":\"tid%d\"}";
        assertFalse(onWorker(() -> OpenIdHelper.resetTid(app)));
        assertEquals(2, requests.size());
        assertFalse(prefs.contains(TidStore.PREF_KEY));
    }
}
