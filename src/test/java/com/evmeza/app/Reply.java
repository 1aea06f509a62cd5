/*
 * Collects the single answer to one sent call and lets send block until it comes, since sqflite
 * work is queued to the database worker rather than answered inline.
 */
package com.evmeza.app;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import k4.l_2;
import k4.n_2;

/** What the app answers to one call sent on the messenger as the Dart side would. */
final class Reply implements n_2 {
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * value holds the success result or, for an error, the message.
     */
    Object value;
    String code;
    boolean notImplemented;

    static Reply send(MainActivity activity, String channel, String method, Object arguments) throws InterruptedException {
        Reply reply = new Reply();
        activity.getFlutterEngine().b.n.b(channel, new l_2(method, arguments), reply);
        // A call that never answers fails the test after five seconds instead of hanging.
        assertTrue(reply.done.await(5, TimeUnit.SECONDS));
        return reply;
    }

    @Override
    public void success(Object result) {
        value = result;
        done.countDown();
    }

    @Override
    public void error(String code, String message, Object details) {
        this.code = code;
        value = message;
        done.countDown();
    }

    @Override
    public void a() {
        notImplemented = true;
        done.countDown();
    }
}
