/*
 * Runs the synchronous request classes against a JDK HttpServer on a loopback port. setUp starts
 * the server and stores its address in b.baseUrl; tearDown clears that and stops the server. Each
 * request's path and query is logged in queries, and answers supplies responses in order. The
 * tests cover a POI search that retries after an HTTP 500 and is then served from the cache, a
 * failure that caches nothing, a refusal by infocode, engine answers checked for their infocode,
 * and a cloud detail query that is parsed and carries an scode parameter.
 */
package com.amap.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.amap.api.navi.core.network.b;
import com.amap.api.navi.model.search.PoiItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.navi.lbs.AbstractRequest;
import app.navi.lbs.CloudDetailQuery;
import app.navi.lbs.CloudQueryParams;
import app.navi.lbs.HistoryKeywords;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The synchronous request layer against a local fake service: retry, infocode check, cache. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private HttpServer server;
    /** Answers in turn; a null answer is a server error (HTTP 500). The last one repeats. */
    private final List<String> answers = new ArrayList<>();
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            queries.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
            // Answers are taken from the front while more than one is left; the last one is never
            // removed, so it repeats for every further request.
            String answer = answers.size() > 1 ? answers.remove(0) : answers.get(0);
            byte[] bytes = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            // An empty body sends -1 as the length, which HttpServer treats as no body, and a null
            // answer becomes status 500.
            exchange.sendResponseHeaders(answer == null ? 500 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        b.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        b.baseUrl = null;
        server.stop(0);
    }

    private static HistoryKeywords ids(String... ids) {
        HistoryKeywords keywords = new HistoryKeywords();
        keywords.setKeywords(Arrays.asList(ids));
        return keywords;
    }

    @Test
    public void poiSearchRetriesAfterAFailedAttemptThenAnswersFromTheCache() throws Exception {
        answers.addAll(Arrays.asList(null, "{\"status\":\"1\",\"pois\":[{\"id\":\"R1\",\"name\":\"one\",\"location\":\"116.4,39.9\"}]}"));
        PoiSearcher searcher = new PoiSearcher(RuntimeEnvironment.getApplication());
        // Two attempts with no delay: the first gets the 500 and the second the POI list, so
        // queries ends with two entries.
        searcher.retryCount = 2;
        searcher.retryDelaySec = 0;
        Map<String, PoiItem> found = searcher.search(ids("R1"));
        assertEquals(39.9, found.get("R1").getLatLonPoint().getLatitude(), 1e-9);
        assertEquals(2, queries.size());
        // The second query goes to the place detail path.
        assertTrue(queries.get(1).startsWith("/v3/place/detail?"));

        // A new searcher for the same id sends no request; the result comes from the cache the
        // first search filled.
        Map<String, PoiItem> again = new PoiSearcher(RuntimeEnvironment.getApplication()).search(ids("R1"));
        assertEquals("one", again.get("R1").getTitle());
        assertEquals(2, queries.size());
    }

    @Test
    public void aFailedPoiSearchCachesNothingAndARefusalCarriesItsCode() {
        // With only a null answer, every attempt gets a 500 and the search throws.
        answers.add(null);
        PoiSearcher searcher = new PoiSearcher(RuntimeEnvironment.getApplication());
        try {
            searcher.search(ids("R2"));
            fail();
        } catch (PoiSearchException e) {
            assertEquals(1802, e.getErrorCode());
        }
        // Nothing is stored under this searcher's cache key after the failure.
        assertNull(CacheManager.getInstance().get(searcher.buildCacheKey()));

        // A status 0 answer with infocode 10009 is expected to surface as error code 1009.
        answers.set(0, "{\"status\":\"0\",\"infocode\":\"10009\"}");
        try {
            searcher.search(ids("R2"));
            fail();
        } catch (PoiSearchException e) {
            assertEquals(1009, e.getErrorCode());
        }
    }

    @Test
    public void engineAnswersAreCheckedForTheirInfocode() throws Exception {
        // parseResponse returns the raw body, so the result shows exactly what executeWithRetry
        // accepted.
        AbstractRequest<String, String> request = new AbstractRequest<String, String>(RuntimeEnvironment.getApplication(), "q") {
            @Override
            public String parseResponse(String response) {
                return response;
            }

            @Override
            public String getUrl() {
                return "https://restsdk.amap.com/v4/engine";
            }
        };
        answers.add("[{\"body\":{\"infocode\":10000}}]");
        assertEquals("[{\"body\":{\"infocode\":10000}}]", request.executeWithRetry());
        // Three refusals: an infocode other than 10000, an empty array and a body that is not an
        // array each give their own error text.
        for (String refused : new String[]{"[{\"body\":{\"infocode\":10001}}]", "[]", "{}"}) {
            answers.set(0, refused);
            try {
                request.executeWithRetry();
                fail(refused);
            } catch (RequestException e) {
                assertEquals(refused.equals("[]") ? "引擎返回数据异常" : refused.equals("{}")
                        ? "协议解析错误 - ProtocolException" : "服务返回错误 - infocode 10001", e.getErrorText());
            }
        }
    }

    @Test
    public void cloudDetailIsFetchedSignedAndParsed() throws Exception {
        answers.add("{\"status\":\"1\",\"datas\":[{\"_id\":\"7\",\"_name\":\"shop\",\"_location\":\"116.5,39.8\",\"floor\":\"2\"}]}");
        // load parses the first entry of datas: _name becomes the title, _location is read as
        // longitude then latitude, and other fields go into customfield.
        CloudItemDetail detail = (CloudItemDetail) new CloudDetailQuery(RuntimeEnvironment.getApplication(),
                new CloudQueryParams("L1", "7")).load();
        assertEquals("shop", detail.title);
        assertEquals(39.8, detail.point.getLatitude(), 1e-9);
        assertEquals(Collections.singletonMap("floor", "2"), detail.customfield);
        String query = queries.get(0);
        // The query must go to the id search path and carry layerId and an scode parameter.
        assertTrue(query, query.startsWith("/datasearch/id?") && query.contains("layerId=L1") && query.contains("scode="));
    }
}
