/*
 * Runs route requests through the navigation engine against a local place-detail HTTP service and
 * checks the events that NaviRecorder collects. setUp starts the recorder, starts the server on a
 * free loopback port and sets b.baseUrl to it; tearDown undoes all three. Each request is followed
 * by rec.drain() before the events, results and current path are read. The three points lie on one
 * meridian 0.005 degrees of latitude apart, about 556 m, so A to B is 1112 m and A to W is 556 m.
 */
package com.amap.api.col.navi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.AMapNaviIndependentRouteListener;
import com.amap.api.navi.NaviRecorder;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviPathGroup;
import com.amap.api.navi.model.NaviPoi;
import com.amap.api.navi.core.network.b;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drive requests by POI id, pushed route data, independent routes and request order. */
@RunWith(RobolectricTestRunner.class)
public class NaviEngineTest {
    private static final NaviPoi A = new NaviPoi("A", new LatLng(39.900, 116.400), null);
    private static final NaviPoi W = new NaviPoi("W", new LatLng(39.905, 116.400), null);
    private static final NaviPoi B = new NaviPoi("B", new LatLng(39.910, 116.400), null);
    private NaviRecorder rec;
    private HttpServer server;
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        rec = NaviRecorder.start();
        // The place-detail service: P1 and P2 are known, "BAD" answers with an invalid key.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v3/place/detail", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            queries.add(query);
            // The handler records every query and answers by the query alone: any query containing
            // BAD gets the error body, and every other query gets the same two POIs, whatever ids
            // it asked for.
            String body = query.contains("BAD") ? "{\"status\":\"0\",\"infocode\":\"10001\",\"info\":\"INVALID_USER_KEY\"}"
                    : "{\"status\":\"1\",\"pois\":[{\"id\":\"P1\",\"name\":\"one\",\"location\":\"116.400,39.900\"},"
                    + "{\"id\":\"P2\",\"name\":\"two\",\"location\":\"116.400,39.910\"}]}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is sent up front, so the body must be exactly the bytes written below.
            exchange.sendResponseHeaders(200, bytes.length);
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
        NaviRecorder.stop();
    }

    @Test
    public void poiIdsAreSearchedOnceThenRouted() {
        // Both ids are looked up in one query; P1 and P2 lie 0.010 degrees apart, which gives the
        // 1112 m path.
        rec.navi.calculateDriveRoute("P1", "P2", Collections.<String>emptyList(), 10);
        rec.drain();
        assertEquals("route 0", rec.events.get(1));
        assertEquals(1112, rec.navi.getNaviPath().getAllLength());
        assertEquals(1, queries.size());
        // The separator may arrive raw or percent-encoded, so both spellings are accepted.
        assertEquals(true, queries.get(0).contains("id=P1|P2") || queries.get(0).contains("id=P1%7CP2"));

        // P1 comes from the cache; the service refuses BAD's key (10001, the SDK's 1002, route error 13).
        rec.navi.calculateDriveRoute("P1", "BAD", null, 10);
        rec.drain();
        assertEquals(2, queries.size());
        assertEquals("fail 13", rec.events.get(rec.events.size() - 1));
        assertEquals("用户key非法或过期[POI搜索]", rec.lastResult().getErrorDescription());

        // With baseUrl cleared, the request for P3 and P4 ends in fail 2.
        b.baseUrl = null;
        rec.navi.calculateDriveRoute("P3", "P4", null, 10);
        rec.drain();
        assertEquals("fail 2", rec.events.get(rec.events.size() - 1));
    }

    @Test
    public void anUnknownWalkStartFailsOnce() {
        // The start carries only an id, P9, which the service never returns; the events show a
        // single fail 3 after init, with no second failure.
        rec.navi.calculateWalkRoute(new NaviPoi(null, null, "P9"), B, TravelStrategy.SINGLE);
        rec.drain();
        assertEquals(Arrays.asList("init", "fail 3"), rec.events);
    }

    @Test
    public void pushedRouteDataIsUsedWhenItCarriesRouteAndGuide() throws Exception {
        JSONObject pushed = new JSONObject();
        pushed.put("merge", false);
        // Both fields are Base64 text; pushed data carrying route and guide is reported as route
        // 4, not the route 0 of a normal calculation.
        pushed.put("route", Base64.encodeToString("route".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        pushed.put("guide", Base64.encodeToString("guide".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        rec.wrapper().calculateRouteFromJson(pushed, A, B, null, 10);
        rec.drain();
        // Without JSON the request is calculated as usual.
        rec.wrapper().calculateRouteFromJson(null, A, B, null, 10);
        rec.drain();
        // Bytes are taken the same way and reported as route 4, and the resulting path covers A to
        // W, 556 m.
        rec.wrapper().calculateRouteFromBytes(new byte[]{1}, A, W, null, 10);
        rec.drain();
        assertEquals(Arrays.asList("init", "route 4", "route 0", "route 4"), rec.events);
        assertEquals(556, rec.navi.getNaviPath().getAllLength());
    }

    @Test
    public void independentRoutesLeaveTheNavigationRouteUntilStarted() {
        List<Object> got = new ArrayList<>();
        // The listener adds the path group on success or the error code on failure, so the cast of
        // got.get(0) fails if the calculation failed.
        rec.wrapper().calculateIndependentRoutes(A, B, Collections.singletonList(W), 10, 0, new AMapNaviIndependentRouteListener() {
            @Override
            public void onIndependentCalculateSuccess(AMapNaviPathGroup group) {
                got.add(group);
            }

            @Override
            public void onIndependentCalculateFail(AMapCalcRouteResult result) {
                got.add(result.getErrorCode());
            }
        });
        rec.drain();
        AMapNaviPathGroup group = (AMapNaviPathGroup) got.get(0);
        assertEquals(1112, group.getMainPath().getAllLength());
        // The independent result does not replace the engine's path, which stays null until the
        // group is started.
        assertNull(rec.navi.getNaviPath());

        rec.wrapper().startNaviWithPath(2, group);
        rec.drain();
        // Index 0 is init, so the start event and the opening spoken text follow directly.
        assertEquals(Arrays.asList("start 2", "text 1 开始导航，全程1.1公里"), rec.events.subList(1, 3));
        assertEquals(group.getMainPath(), rec.navi.getNaviPath());
    }

    @Test
    public void aNewerRequestDropsTheOlderOne() {
        List<Runnable> tasks = new ArrayList<>();
        // Tasks are collected instead of run, so both requests are queued before either executes.
        NaviTaskExecutor.getInstance().setExecutor(tasks::add);
        rec.navi.calculateDriveRoute(A, B, null, 10);
        rec.navi.calculateDriveRoute(A, W, null, 10);
        tasks.forEach(Runnable::run);
        rec.drain();
        // Only the later request, A to W, completes: there is one route 0 and a 556 m path.
        assertEquals(Arrays.asList("init", "route 0"), rec.events);
        assertEquals(556, rec.navi.getNaviPath().getAllLength());
    }
}
