/*
 * Runs the flutter_upgrade method channel from the Dart side of a real activity's engine against
 * an HTTP server on a loopback port. The /check route counts requests and serves the current
 * offer, answering 500 with no body when the offer is empty, and /apk serves fixed bytes. setUp
 * points the checker at the server through the upgrade.server property and configures it, so every
 * test starts configured, with an offer of version 2. Replies and the later status events land in
 * lists that are polled while the main looper is idled.
 */
package app.upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.cyrafen.MainActivity;
import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The "flutter_upgrade" channel as Dart calls it, against a local update server. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckerTest {
    /**
     * Bytes that /apk serves, compared later with the saved installer file.
     */
    private static final byte[] APK = {'P', 'K', 3, 4};

    private HttpServer server;
    /**
     * The body /check serves; a test may replace it between checks, and an empty string turns the
     * answer into a 500.
     */
    private String offer;
    /**
     * Requests /check has received, so a test can see which checks reached the server.
     */
    private int checks;
    private DartExecutor dart;
    /**
     * Arguments of each result event sent to Dart; calls to any other method add null.
     */
    private final List<Map<?, ?>> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/check", exchange -> {
            checks++;
            byte[] body = offer.getBytes(StandardCharsets.UTF_8);
            // For 500 the length -1 means no body, and writing the empty array then adds nothing.
            exchange.sendResponseHeaders(offer.isEmpty() ? 500 : 200, offer.isEmpty() ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The checker takes its server from this property, which tearDown clears again.
        System.setProperty("upgrade.server", base);
        offer = "{\"version\":\"2\",\"user_version\":\"1.1\",\"update_level\":1,\"remind_num\":1,"
                + "\"download_url\":\"" + base + "/apk\"}";
        dart = Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine().getDartExecutor();
        dart.setDartListener((channel, method, args) -> events.add(UpgradeChecker.RESULT_METHOD.equals(method) ? (Map<?, ?>) args : null));
        Map<String, Object> config = new HashMap<>();
        config.put("appKey", "key");
        config.put("logEnabled", false);
        // This holds exactly when the reply's first word is error, whatever follows it, because
        // the message is added again on the expected side.
        assertEquals("error 参数错误", call("configUpgrade", config).split(" ", 3)[0] + " 参数错误");
        config.put("channel", "gf_default");
        // With a channel added, the same call succeeds and answers true.
        assertEquals("true", call("configUpgrade", config));
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("upgrade.server");
    }

    /** Calls the channel as Dart does and returns the one reply, waiting for a reply that comes later. */
    private String call(String method, Object args) throws InterruptedException {
        List<String> replies = new ArrayList<>();
        dart.callFromDart("flutter_upgrade", method, args, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                replies.add(String.valueOf(result));
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                replies.add("error " + errorCode + " " + errorMessage);
            }

            @Override
            public void notImplemented() {
                replies.add("notImplemented");
            }
        });
        // The reply may only come once queued main-looper work runs, so it is awaited, and exactly
        // one reply must arrive.
        waitFor(replies);
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    private static void waitFor(List<?> list) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds, each running whatever is queued on the
        // main looper.
        for (int i = 0; i < 500 && list.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs a check and returns the status that Dart gets. */
    private Object check(boolean manual) throws InterruptedException {
        events.clear();
        // checkUpgrade answers true at once; the outcome arrives later as one result event, whose
        // status is returned.
        assertEquals("true", call("checkUpgrade", Collections.singletonMap("isManual", manual)));
        waitFor(events);
        assertEquals(1, events.size());
        return events.get(0).get("status");
    }

    @Test
    public void checkDownloadsTheOfferAndOpensTheInstaller() throws Exception {
        assertEquals("Android " + Build.VERSION.RELEASE, call("getPlatformVersion", null));
        // A null argument map is refused with the same text as both code and message.
        assertEquals("error 参数错误 参数错误", call("checkUpgrade", null));
        assertEquals("{hasUpdate=true, updateLevel=1, userVersion=1.1, version=2}", call("onlyCheckUpdate", null));

        assertEquals("install", check(true));
        assertEquals("1.1", events.get(0).get("userVersion"));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        // The installer URI comes from the file provider and names the file after the offer's
        // version, 2.
        assertEquals("content://com.cyrafen.upgrade.fileprovider/cache/upgrade/upgrade-2.apk", apk.toString());
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upgrade/upgrade-2.apk");
        assertArrayEquals(APK, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void automaticChecksKeepToTheDailyLimitAndManualOnesDoNot() throws Exception {
        // With remind_num 1 in the offer, the second automatic check is ignored while a manual one
        // still installs; all three reached the server, so the limit is applied after fetching.
        assertEquals("install", check(false));
        assertEquals("ignored", check(false));
        assertEquals("install", check(true));
        assertEquals(3, checks);
    }

    @Test
    public void olderVersionsAndServerFailuresAreReported() throws Exception {
        // An offered version 0 is not newer, giving noUpdate and hasUpdate=false.
        offer = "{\"version\":\"0\"}";
        assertEquals("noUpdate", check(true));
        assertEquals("{hasUpdate=false}", call("onlyCheckUpdate", null));
        // An empty offer makes /check answer 500: the check reports error, and for onlyCheckUpdate
        // only the first 17 characters, error checkFailed, are compared.
        offer = "";
        assertEquals("error", check(true));
        assertEquals("error checkFailed", call("onlyCheckUpdate", null).substring(0, 17));
        // Neither the noUpdate check nor the failed one starts an installer.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
