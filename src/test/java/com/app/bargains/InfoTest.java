/*
 * Drives the contact screen and the screens that share its drawer (feature, report, suggestion,
 * review, about) through Robolectric. Each test builds an activity with setup(), clicks views,
 * menu items or drawer rows, and checks the next started intent: dial, link, mail chooser or
 * screen. assertMail and nextScreen consume that intent, so each check follows its own tap. One
 * test also checks that screens unregister their broadcast receivers when destroyed, and another
 * that About stores the address returned by getURL.php.
 */
package com.app.bargains;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.app.bargains.stub.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

/** The contact, feature, report, suggestion, review and about screens. */
@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * Reads and resets the values the screens store in the same application context.
     */
    private final SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.standIn();
    }

    @Test
    public void callUsListsTheContactNumbersAndDialsTheOneTapped() {
        // The Call dialog lists the stored contact numbers, and tapping item 1 dials the second
        // one with a "+" prefix.
        _Main_Contacts contacts = Robolectric.buildActivity(_Main_Contacts.class).setup().get();

        contacts.findViewById(R.id.txtCall).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertArrayEquals(new CharSequence[]{"254711000111", "254722000222"}, shadowOf(dialog).getItems());
        shadowOf(dialog).clickOnItem(1);

        Intent call = shadowOf(contacts).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+254722000222", call.getDataString());
    }

    @Test
    public void contactScreenMailsInfoOpensEachLinkReturnsHomeAndClosesOnLogout() {
        _Main_Contacts contacts = Robolectric.buildActivity(_Main_Contacts.class).setup().get();

        // Email opens a chooser around a "Talk to us" mail.
        contacts.findViewById(R.id.txtEmail).performClick();
        assertMail(contacts, "Talk to us", "info@mail.example");

        int[] icons = {R.id.imgFacebook, R.id.imgTwitter, R.id.imgYoutube, R.id.imgInstagram, R.id.imgLinkedin};
        // The host expected for each icon, by the same index.
        String[] hosts = {"www.facebook.com", "twitter.com", "www.youtube.com", "www.instagram.com", "www.linkedin.com"};
        for (int i = 0; i < icons.length; i++) {
            contacts.findViewById(icons[i]).performClick();
            Intent link = shadowOf(contacts).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(hosts[i], link.getData().getHost());
        }

        // OK starts _Main and finishes the contact screen.
        contacts.findViewById(R.id.txtOk).performClick();
        assertEquals(_Main.class.getName(), shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());
        assertTrue(contacts.isFinishing());

        _Main_Contacts other = Robolectric.buildActivity(_Main_Contacts.class).setup().get();
        // The logout broadcast reaches the receiver only after the main looper idles, which then
        // finishes the screen.
        other.sendBroadcast(new Intent("com.craft.im.ACTION_LOGOUT_"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void everyDrawerRoutesRowsToScreensAndTheThreeMails() {
        // Each screen builds its own drawer, and the same rows are tapped on each one; the
        // assertion messages name the screen under test.
        Class<?>[] screens = {_Main_Contacts.class, _Main_Feature.class, _Main_Report.class,
                _Main_Suggestion.class, _Main_Review.class, _About.class};
        for (Class<?> screen : screens) {
            Activity activity = (Activity) Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            tapRow(activity, 4);
            assertMail(activity, "Get Featured", "business.support@mail.example");
            tapRow(activity, 5);
            assertMail(activity, "Suggestions for", "info@mail.example");
            tapRow(activity, 6);
            assertMail(activity, "Report", "info@mail.example");
            // The header row routes home; it used to fall through to the row's click and crash.
            tapRow(activity, 0);
            assertEquals(screen.getName(), _Main.class.getName(), nextScreen(activity));
            tapRow(activity, 3);
            assertEquals(screen.getName(), _About.class.getName(), nextScreen(activity));
        }
    }

    @Test
    public void screensLetGoOfTheirReceiversWhenClosed() throws Exception {
        // Started with product extras (pid, bid, shop, price) so screens that read them in
        // onCreate can start.
        Class<?>[] screens = {_Main_Contacts.class, Bargains_Step0_MyCoupons.class, _EnterActivation.class,
                _AppActivation.class, _Payment.class, _UserInfo.class, _UserInfoForBooking.class, MyLocations.class};
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The receiver count before the loop is the baseline; each screen must be back at it after
        // destroy().
        int registered = app.getRegisteredReceivers().size();
        for (Class<?> screen : screens) {
            Intent product = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("pid", "5201")
                    .putExtra("bid", "7").putExtra("ShopName", "Green Valley Stores").putExtra("ProductPrice", "4500");
            Robolectric.buildActivity((Class<Activity>) screen, product).setup().destroy();
            assertEquals(screen.getName(), registered, app.getRegisteredReceivers().size());
        }
        TestSupport.finishTasks();
    }

    @Test
    public void featureReportAndSuggestionOpenTheContactScreenFromTheirMenu() {
        // _Main_Review takes its menu from _Main_Suggestion
        Class<?>[] screens = {_Main_Feature.class, _Main_Report.class, _Main_Suggestion.class};
        for (Class<?> screen : screens) {
            Activity activity = (Activity) Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            shadowOf(activity).clickMenuItem(R.id.action_settings);
            assertEquals(screen.getName(), _Main_Contacts.class.getName(), nextScreen(activity));
        }
    }

    @Test
    public void aboutStoresTheUrlFromMarketlyAndGoesBackToMain() throws Exception {
        // With no stored address, About requests one from getURL.php and identifies itself as
        // "Marketly".
        store.setBbUrl("");
        _About about = Robolectric.buildActivity(_About.class).setup().get();

        TestSupport.waitUntil(() -> server.baseUrl().equals(store.getBbUrl()));
        assertEquals("Marketly", server.requests("/getURL.php").get(0).form.get("app"));

        about.findViewById(R.id.txtOk).performClick();
        assertEquals(_Main.class.getName(), nextScreen(about));
    }

    /**
     * Returns the full class name and throws if nothing was started or the intent has no
     * component.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The subject only has to start with the given text; the recipients must be exactly the one
     * address.
     */
    private static void assertMail(Activity activity, String subject, String to) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT), mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(subject));
        assertArrayEquals(new String[]{to}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    /** A finger tap on one row of the drawer list. */
    private static void tapRow(Activity activity, int position) {
        // The row must already be laid out; findViewByPosition gives null otherwise.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 10;
        float y = row.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP at the same moment, 10px inside the row's top-left corner, count as a tap
        // rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
