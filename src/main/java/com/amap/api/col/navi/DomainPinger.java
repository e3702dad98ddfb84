/*
 * Times TCP connections in place of pings, on one worker thread per start. The worker field is
 * also the generation mark: post queues each line to the main thread, and the line reaches the
 * callback only if that thread is still the current worker. stop clears the field and interrupts,
 * and start replaces the field without interrupting the old thread. Because of this, a replaced or
 * stopped run goes quiet even for lines already queued.
 */
package com.amap.api.col.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The network diagnosis: four probes of a domain, each timing a TCP connection, then a summary.
 * Each line of output goes to the callback on the main thread. The address probed is the setting
 * TARGET ("host" or "host:port", port 80 by default), which stands for every domain; without it
 * nothing is probed.
 */
public final class DomainPinger {
    /**
     * Read as a system property, not from the domain passed to start.
     */
    public static final String TARGET = "navi.diagnosis.target";
    private static final int COUNT = 4;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResultCallback callback;
    /**
     * The current run's thread; null after stop.
     */
    private volatile Thread worker;

    /** Receives the diagnosis output, line by line. */
    public interface ResultCallback {
        void onResult(String text);
    }

    public DomainPinger(Context context, ResultCallback callback) {
        this.callback = callback;
    }

    public void start(String domain) {
        // A second start replaces worker, so the earlier thread keeps running but its lines are
        // dropped.
        worker = new Thread(() -> probe(domain), "DomainPinger");
        worker.start();
    }

    /** Ends the probes; the output stops. */
    public void stop() {
        Thread running = worker;
        // Cleared before the interrupt, so lines already queued by the old thread fail the check
        // in post.
        worker = null;
        if (running != null) {
            running.interrupt();
        }
    }

    private void probe(String domain) {
        String target = System.getProperty(TARGET, "");
        if (target.isEmpty()) {
            // Nothing is probed without the property; one line naming it is sent.
            post("没有诊断目标 (" + TARGET + ")\n");
            return;
        }
        int colon = target.lastIndexOf(':');
        String host = colon < 0 ? target : target.substring(0, colon);
        int port = colon < 0 ? 80 : Integer.parseInt(target.substring(colon + 1));
        post("PING " + domain + " (" + host + ":" + port + ")\n");
        int received = 0;
        for (int seq = 1; seq <= COUNT; seq++) {
            // The timed span includes building the InetSocketAddress, which also resolves the host
            // name.
            long start = System.nanoTime();
            try (Socket socket = new Socket()) {
                // Each attempt waits at most 3000 ms; a refusal or timeout is reported with the
                // exception's message and the loop goes on.
                socket.connect(new InetSocketAddress(host, port), 3000);
                received++;
                // Nanoseconds to whole milliseconds, cut down: 12,400,000 ns prints 12 ms.
                post("seq=" + seq + " time=" + (System.nanoTime() - start) / 1000000 + " ms\n");
            } catch (IOException e) {
                post("seq=" + seq + " " + e.getMessage() + "\n");
            }
            try {
                // 300 ms between probes and no wait after the fourth; an interrupt during the wait
                // ends the run without the summary.
                Thread.sleep(seq < COUNT ? 300 : 0);
            } catch (InterruptedException e) {
                return;
            }
        }
        post(COUNT + " sent, " + received + " received\n");
    }

    /** Output reaches the callback only while the probes have not been stopped. */
    private void post(String text) {
        // Captured on the worker, so the check on the main thread compares against the thread that
        // produced the line.
        Thread current = Thread.currentThread();
        mainHandler.post(() -> {
            if (worker == current) {
                callback.onResult(text);
            }
        });
    }
}
