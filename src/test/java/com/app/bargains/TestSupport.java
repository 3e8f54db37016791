package com.app.bargains;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.bargains.stub.StandInServer;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the in-process stand-in server and waiting for the app's background work. */
final class TestSupport {

    private TestSupport() {}

    /** The stand-in, cleared of what earlier tests posted, with the app pointed at it as BBURL. */
    static StandInServer standIn() throws Exception {
        StandInServer server = StandInServer.get();
        server.reset();
        new SessionStore(RuntimeEnvironment.getApplication()).setBbUrl(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds, while AsyncTasks finish in the background. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
