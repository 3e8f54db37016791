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
        launcherPrefs().setBbUrl(server.baseUrl());
        return server;
    }

    /** What Splash writes before any other screen opens: the seven drawer rows and the app name. */
    static SessionStore launcherPrefs() {
        SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());
        store.setTitles("Home,My Coupons,About,Get Featured,Suggestions,Report,Invite Friends");
        store.setIcons((R.mipmap.icon_user + ",").repeat(6) + R.mipmap.icon_user);
        store.setAppName("Dealhub");
        return store;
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
