/*
 * Helpers the tests share: a phone with a device id, the app's BBURL aimed at StandInServer, one
 * run of Splash, and ways to let the app's background work and main looper catch up. standIn
 * strings these in a fixed order: the device id, then the server address, then the launch, then a
 * reset. The reset means a test sees only its own requests. waitUntil polls the main looper, and
 * finishTasks drains the serial AsyncTask queue.
 */
package com.app.bargains;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.app.bargains.stub.StandInServer;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared by the tests: the phone, the in-process stand-in server, the app's start and its background work. */
final class TestSupport {

    /** The phone's device id (it holds coupons in stubs/data/coupons.txt). */
    static final String DEVICE_ID = "356938035643809";

    private TestSupport() {}

    /** The app started once on a phone with DEVICE_ID, and the stand-in cleared of what the start posted. */
    static StandInServer standIn() throws Exception {
        return standIn(DEVICE_ID);
    }

    /** The app started once on a phone with this device id, and the stand-in cleared of what the start posted. */
    static StandInServer standIn(String deviceId) throws Exception {
        // The id and the address must be in place before the launch, since the start reads both.
        device(deviceId);
        StandInServer server = server();
        launch();
        // Drops what the launch posted, so the request lists start empty for the test.
        server.reset();
        return server;
    }

    /** What the phone holds: its device id, readable under the install-time permission. */
    static void device(String deviceId) {
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission the app needs to read the id that the next line sets.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
    }

    /** The stand-in, cleared of what earlier tests posted, with the app's BBURL setting pointing at it. */
    static StandInServer server() throws Exception {
        StandInServer server = StandInServer.get();
        server.reset();
        // This is set before any screen is built, so every request the app sends goes to this
        // server.
        new SessionStore(RuntimeEnvironment.getApplication()).setBbUrl(server.baseUrl());
        return server;
    }

    /** Starts the launcher Splash; returns the screen it opens, once its progress and its requests are done. */
    static Intent launch() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Waits for both the started screen and the hidden progress bar. It then drains the task
        // queue so no request from the start is still running when the intent is returned.
        waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                && splash.progressBar.getVisibility() == View.GONE);
        finishTasks();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The app's tasks run one after another on AsyncTask's serial executor: waits for those started so far to end. */
    static void finishTasks() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this countDown runs only after every task
        // queued before it. The wait is capped at 15 seconds. The looper is idled afterwards so
        // results posted back to the main thread are applied.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(15, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a code into the code screen and taps VERIFY; returns once its check is answered. */
    static void verifyCode(_EnterActivation screen, String code) throws Exception {
        screen.activationCodeInput.setText(code);
        screen.findViewById(R.id.txtVerify).performClick();
        waitUntil(() -> !screen.progressDialog.isShowing());
    }

    /** Runs the main looper until the condition holds, while AsyncTasks finish in the background. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 seconds with an AssertionError. Each pass idles the looper and checks
        // the condition before the deadline test, so one last check always follows the deadline
        // passing.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            // The short sleep lets background threads make progress between looper runs.
            Thread.sleep(20);
        }
    }
}
