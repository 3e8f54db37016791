/*
 * Exercises the start flow and home screen under Robolectric against a StandInServer that records
 * every request. setUp gives each test a fixed device id and a fresh server. Tests then run the
 * start screens through TestSupport.launch, or build Slider and _Main directly, and check the
 * intents started, the SessionStore values written and the forms the server received. Requests run
 * in the background, so tests call TestSupport.waitUntil on a stored value before reading prefs or
 * server.requests. The private helpers turn a started intent into a screen name, a chooser's mail
 * or four extras, and send synthetic touch events.
 */
package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The start (Splash, Slider) and the home screen _Main, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeTest {

    /**
     * prefs wraps the same application context the activities run in, so the tests read back
     * through it what the screens stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SessionStore prefs = new SessionStore(context);
    /**
     * Replaced in every setUp, so requests recorded by one test never show up in another.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Must run before any screen reads the device id, because the GETURL test expects this
        // same value as IMEI in both the request form and the stored prefs.
        TestSupport.device(TestSupport.DEVICE_ID);
        server = TestSupport.server(); // each test starts the app itself
    }

    /**
     * Gives the class name relative to the package, e.g. ".Slider", and throws if the intent has
     * no component, as with a mail chooser.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName();
    }

    /** The home screen, after the app has been started once. */
    private _Main home() throws Exception {
        TestSupport.launch();
        return Robolectric.buildActivity(_Main.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent from the queue and gives null when the click
     * started nothing, so every tap should be followed by a check of its own intent.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The mail inside a "Send mail..." chooser: subject and recipient. */
    private static String mail(Intent chooser) {
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_SUBJECT) + " to " + send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0];
    }

    /**
     * Joins four extras with "|"; an empty Grouping leaves a trailing "|", as the Discounts check
     * expects.
     */
    private static String extras(Intent i) {
        return i.getStringExtra("ParentID") + "|" + i.getStringExtra("ParentName") + "|"
                + i.getStringExtra("MainCategory") + "|" + i.getStringExtra("Grouping");
    }

    /**
     * Every event in a gesture shares the down time t0, and its own time is t later, so MOVE and
     * UP land later in the same gesture.
     */
    private static void touch(View view, int action, float x, float y, long t0, long t) {
        view.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + t, action, x, y, 0));
    }

    @Test
    public void firstLaunchGoesThroughSliderToMain() throws Exception {
        prefs.setBbUrl(""); // no server known yet: its requests fail quietly
        // After Splash, a first launch leads to Slider rather than home.
        Intent next = TestSupport.launch();
        assertEquals(".Slider", screen(next));
        // Splash has not changed the viewing count on this launch.
        assertEquals(0, prefs.getHelpViewed());
        assertEquals(android.R.drawable.ic_menu_share, prefs.getIcons()[6]); // the drawer rows Splash writes
        Slider slider = Robolectric.buildActivity(Slider.class, next).setup().get();
        // Skip leaves the help slides straight for the home screen.
        assertEquals("._Main", screen(tap(slider, R.id.txtSkip)));
    }

    @Test
    public void sliderShowsOnThreeLaunchesThenStartGoesStraightToMain() throws Exception {
        // Starts from one earlier viewing; the next launch still shows Slider and the one after
        // goes home.
        prefs.setHelpViewed(1);
        assertEquals(".Slider", screen(TestSupport.launch()));
        assertEquals("._Main", screen(TestSupport.launch()));
        assertEquals(2, prefs.getHelpViewed());
    }

    @Test
    public void startStoresTheSettingsOfGetUrl() throws Exception {
        prefs.setBbUrl("http://www.dealhub.example"); // the stand-in under another name
        prefs.setCustomerNumber("0712345678");
        prefs.setCustomerNumberValidated(true);
        TestSupport.launch();
        // The GETURL reply is handled asynchronously; a non-empty group shows that its settings
        // have been stored.
        TestSupport.waitUntil(() -> prefs.getGroup().length() > 0);
        // The first GETURL request the server received; its form carries the stored number and the
        // device id.
        Map<String, String> form = server.requests("/GETURL").get(0).form;
        assertEquals("0712345678", form.get("MOBILENUMBER"));
        assertEquals(TestSupport.DEVICE_ID, form.get("IMEI")); // the phone's device id
        assertEquals(TestSupport.DEVICE_ID, prefs.getImei());
        assertEquals("55,3,57", prefs.getGroup());
        assertEquals("5", prefs.getUnGroup());
        assertEquals("7,12", prefs.getAddLogo());
        assertEquals("254711000111,254722000222", prefs.getBbdContact());
        // The address in the reply replaces the one set above.
        assertEquals(server.baseUrl(), prefs.getBbUrl());
    }

    @Test
    public void homeLearnsTheServerAddressFromGetUrlPhp() throws Exception {
        prefs.setBbUrl("");
        // With no address stored, _Main asks getURL.php for one, and the test waits until the
        // reply is saved.
        home();
        TestSupport.waitUntil(() -> prefs.getBbUrl().length() > 0);
        assertEquals("Dealhub", server.requests("/getURL.php").get(0).form.get("app"));
        assertEquals(server.baseUrl(), prefs.getBbUrl());
    }

    @Test
    public void sliderNextPrevSkipAndAccept() throws Exception {
        // Built with no launch intent; the pager starts on page 0.
        Slider slider = Robolectric.buildActivity(Slider.class).setup().get();
        assertEquals("NEXT", slider.txtNext.getText().toString()); // the preloaded next page leaves it alone
        slider.txtNext.performClick();
        assertEquals(1, slider.viewPager.getCurrentItem());
        // The current page's dot takes the primary colour, and the others turn dark grey.
        assertEquals(context.getColor(R.color.ColorPrimary), slider.dots[1].getCurrentTextColor());
        assertEquals(context.getColor(android.R.color.darker_gray), slider.dots[0].getCurrentTextColor());
        slider.findViewById(R.id.txtPrev).performClick();
        assertEquals(0, slider.viewPager.getCurrentItem());
        // Prev only moves the pager and starts nothing.
        assertNull(shadowOf(slider).getNextStartedActivity());

        slider.viewPager.setCurrentItem(2); // swiped to the directions; the pager preloads the terms
        slider.txtNext.performClick();
        assertEquals(3, slider.viewPager.getCurrentItem()); // the terms are not skipped
        assertNull(shadowOf(slider).getNextStartedActivity());
        // The label changes to PROCEED only once the terms page is showing.
        assertEquals("PROCEED", slider.txtNext.getText().toString());
        assertEquals("._Main", screen(tap(slider, R.id.txtNext)));
        slider.viewPager.setCurrentItem(4); // the last page opens the home screen by itself
        assertEquals("._Main", screen(shadowOf(slider).getNextStartedActivity()));
    }

    @Test
    public void adsFromGetAdsAreStoredAndShownAsSlidesThatFlingAndAdvance() throws Exception {
        TestSupport.launch();
        // Ad 504 arrives last in the reply, so once it is in the database the whole getAds reply
        // has been saved.
        TestSupport.waitUntil(() -> new OkoaDbManager(context).isCommercialBreakSaved("504"));
        assertEquals("Dealhub", server.requests("/getAds").get(0).form.get("APPNAME"));
        // The getAds reply is also broadcast; its extras name the method and the screen that sent
        // the request.
        Intent reply = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "getAds".equals(i.getStringExtra("method"))).findFirst().get();
        assertEquals("Splash", reply.getStringExtra("activity"));

        _Main main = home();
        // 10 bundled slides and the 2 active slides of the stand-in; no small (503) or inactive (504) ad
        assertEquals(12, main.viewFlipper.getChildCount());
        // The stored ids are kept as a comma-separated list.
        List<String> ids = Arrays.asList(prefs.getAdsId().split(","));
        assertTrue(ids.contains("501") && ids.contains("502") && !ids.contains("503") && !ids.contains("504"));

        // The swipe is sent to the window's decor view, so it is placed in window coordinates,
        // 40px below the flipper's top edge.
        int[] at = new int[2];
        main.viewFlipper.getLocationInWindow(at);
        View window = main.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        float y = at[1] + 40;
        // A 200px drag to the right over 40ms counts as a fling and moves the flipper from child 0
        // to child 1; the reverse drag below moves it back.
        touch(window, MotionEvent.ACTION_DOWN, 60, y, t, 0);
        touch(window, MotionEvent.ACTION_MOVE, 160, y, t, 20);
        touch(window, MotionEvent.ACTION_UP, 260, y, t, 40);
        assertEquals(1, main.viewFlipper.getDisplayedChild());
        touch(window, MotionEvent.ACTION_DOWN, 260, y, t + 100, 0);
        touch(window, MotionEvent.ACTION_MOVE, 160, y, t + 100, 20);
        touch(window, MotionEvent.ACTION_UP, 60, y, t + 100, 40);
        assertEquals(0, main.viewFlipper.getDisplayedChild());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the second tick
        // 11 is the last index of the 12 children.
        assertEquals(11, main.viewFlipper.getDisplayedChild());
    }

    @Test
    public void adsWhoseLastValuesAreEmptyAreAllStored() throws Exception {
        // The server's data files go into a temporary directory, and only ads.txt is replaced
        // there, leaving every other reply unchanged.
        Path data = Files.createTempDirectory("standin");
        for (File file : new File(StandInServer.dataDir()).listFiles()) {
            Files.copy(file.toPath(), data.resolve(file.getName()));
        }
        // Two pipe-separated ads; the second has an empty name field.
        Files.write(data.resolve("ads.txt"), "501|Green Valley Stores|ad_501.png|1|1\n505||ad_502.png|1|1\n".getBytes());
        // The property points the server at the copied files only during the launch; the finally
        // block clears it so later tests use the default data.
        System.setProperty("standin.data", data.toString());
        try {
            TestSupport.launch();
        } finally {
            System.clearProperty("standin.data");
        }
        assertTrue(new OkoaDbManager(context).isCommercialBreakSaved("505"));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        _Main main = home();
        // llBargains and llComputers both set "Bargains", so each tile is checked by position in
        // these parallel arrays.
        String[] categories = {"Bargains", "BF", "Bargains", "BTV"};
        int[] tiles = {R.id.llBargains, R.id.llFeature, R.id.llComputers, R.id.llTelevisions};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(".Bargains_Step1_CategoriesMerged", screen(tap(main, tiles[i])));
            // The category is read from a static field of the opened screen, so it is checked
            // right after each tap.
            assertEquals(categories[i], Bargains_Step1_CategoriesMerged.mainCategory);
        }
        assertEquals("all|Discounts |Discounts |", extras(tap(main, R.id.llDiscounts)));
        Intent phones = tap(main, R.id.llPhones);
        assertEquals(".Bargains_Step2_Dropdowns", screen(phones));
        assertEquals("55|Mobile Phones|Mobile Phones|1", extras(phones));
        assertEquals("5|Fashion|Fashion|0", extras(tap(main, R.id.llFashion)));
        // the Get Featured mail goes to the business address, though the code asks for "Business"
        assertEquals("Get Featured to business.support@mail.example", mail(tap(main, R.id.llSuggestion)));
        // the Message tile opens the contact screen (its listener was overwritten by the Bargains one)
        assertEquals("._Main_Contacts", screen(tap(main, R.id.llMessage)));
        // The settings item in the menu leads to the contact screen as well.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        assertEquals("._Main_Contacts", screen(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void drawerRowsGoWhereTheirClassSaysAndTheHeaderDoesNotCrash() throws Exception {
        _Main main = home();
        // Opened without animation; idling the main looper lets the list lay out its rows so
        // findViewByPosition returns them.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        // One entry per drawer row; row 0 is the header, and rows 4 to 6 send mails instead of
        // opening screens.
        String[] expected = {"._Main", "._Main", ".Bargains_Step0_MyCoupons", "._About",
                "Get Featured on Dealhub to business.support@mail.example", "Suggestions for Dealhub to info@mail.example",
                "Report to info@mail.example", "._Main_SendContacts"};
        for (int row = 0; row < expected.length; row++) {
            View view = main.recyclerView.getLayoutManager().findViewByPosition(row);
            if (row > 0) {
                // Row 0 is the header, so row r shows stored title r - 1.
                assertEquals(prefs.getTitles()[row - 1], ((TextView) view.findViewById(R.id.rowText)).getText().toString());
            }
            // Tap 20px in from the left edge and halfway down the row.
            float x = view.getLeft() + 20, y = view.getTop() + view.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            touch(main.recyclerView, MotionEvent.ACTION_DOWN, x, y, t, 0);
            touch(main.recyclerView, MotionEvent.ACTION_UP, x, y, t, 50);
            Intent next = shadowOf(main).getNextStartedActivity();
            // Mail choosers carry no component, so the component decides which helper describes
            // the intent.
            assertEquals(expected[row], next.getComponent() == null ? mail(next) : screen(next));
        }
        // A click that no listener intercepts toasts the row's title; the header has none and used to crash.
        main.recyclerView.getLayoutManager().findViewByPosition(0).performClick();
        // A click on the header shows no toast.
        assertNull(ShadowToast.getLatestToast());
        main.recyclerView.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("BB: Home", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeStoresTheLastKnownFixOrTheDefault() throws Exception {
        home();
        // With no last known fix from the location service, these default coordinates are stored.
        assertEquals("Latitude:-1.296223:Longitude:36.826797", prefs.getGpsLocation());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(-4.05);
        fix.setLongitude(39.66);
        // Once a network fix is known, the next _Main that is built stores it in the same
        // "Latitude:…:Longitude:…" form.
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        Robolectric.buildActivity(_Main.class).setup();
        assertEquals("Latitude:-4.05:Longitude:39.66", prefs.getGpsLocation());
    }
}
