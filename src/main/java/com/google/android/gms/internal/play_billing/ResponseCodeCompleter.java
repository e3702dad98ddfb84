/*
 * One caller stores a code with set while another blocks in await until it has. The code is
 * written before the latch counts down, so await returns it.
 */
package com.google.android.gms.internal.play_billing;

import java.util.concurrent.CountDownLatch;

/**
 * Waits for a response code that the billing service gives through a callback.
 */
public final class ResponseCodeCompleter {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile int code;

    /** Takes the answer. */
    public void set(int code) {
        this.code = code;
        answered.countDown();
    }

    /** The answer, once it has come. */
    public int await() throws InterruptedException {
        answered.await();
        return code;
    }
}
