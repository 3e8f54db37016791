/*
 * Runs the whole start of the app under Robolectric against StandInServer, twice over, following
 * each screen's started intent from Splash on to _Main. After each start it waits for the BBURL
 * setting. At the end it prints what the server received and what the home screen holds, and shows
 * slide 501. It draws the home screen into PNG files with its drawer closed and then open, and
 * prints every visible text.
 */
package com.app.bargains;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the stand-in server, then the launcher Splash under Robolectric, twice (the first
 * start learns the server address, the second fetches settings and ads), each time on to the home
 * screen. Prints the texts on the home screen and writes target/screenshot.png (and
 * target/screenshot-drawer.png, drawer open). Run: mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in at " + StandInServer.get().baseUrl());
        TestSupport.device(TestSupport.DEVICE_ID); // the phone's own id, as its telephony service gives it
        _Main main = null;
        for (int start = 1; start <= 2; start++) {
            Activity screen = Robolectric.buildActivity(Splash.class).setup().get();
            // Each screen starts the next one after its own work. The loop waits for a started
            // intent, then builds that class with the same intent so its extras carry over.
            while (!(screen instanceof _Main)) {
                Activity current = screen;
                TestSupport.waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
                Intent next = shadowOf(current).getNextStartedActivity();
                System.out.println("start " + start + ": " + current.getClass().getSimpleName() + " -> "
                        + next.getComponent().getShortClassName());
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                // The Slider waits for the user; tapping skip makes it start the next screen.
                if (screen instanceof Slider) {
                    screen.findViewById(R.id.txtSkip).performClick();
                }
            }
            main = (_Main) screen;
            SessionStore prefs = main.prefs;
            // The next start needs the server address, so this waits until the home screen's
            // settings hold a non-empty BBURL.
            TestSupport.waitUntil(() -> prefs.getBbUrl().length() > 0);
        }
        // get(0) is the first /GETURL request, the one the first start posted.
        System.out.println("IMEI sent to /GETURL: " + StandInServer.get().requests("/GETURL").get(0).form.get("IMEI"));
        System.out.println("BBURL " + main.prefs.getBbUrl() + ", slides " + main.viewFlipper.getChildCount()
                + " (ids " + main.prefs.getAdsId() + "), GPSLocation " + main.prefs.getGpsLocation());
        // The slides are the rows of AdsID, last first: show the stand-in's slide 501.
        java.util.List<String> ids = java.util.Arrays.asList(main.prefs.getAdsId().split(","));
        // Child 0 shows the last id, so the id at index i shows at child size - 1 - i. With AdsID
        // "7,501,9", the index of 501 is 1 and the child is 3 - 1 - 1 = 1.
        main.viewFlipper.setDisplayedChild(ids.size() - 1 - ids.indexOf("501"));
        // A condition that is already true runs the main looper once, so layout and image work
        // posted by the flip is done before drawing.
        TestSupport.waitUntil(() -> true);
        View decor = main.getWindow().getDecorView();
        shot(decor, "target/screenshot.png");
        // Without animation the drawer is fully open at once, so the second picture shows it open.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        TestSupport.waitUntil(() -> true);
        shot(decor, "target/screenshot-drawer.png");
        printTexts(decor);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its parents is hidden, so only texts a user
        // could see are printed.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void shot(View decor, String file) throws Exception {
        // The bitmap takes the decor's laid-out size. createBitmap refuses a zero width or height,
        // so the screen must have been laid out first.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
