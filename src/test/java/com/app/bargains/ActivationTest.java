/*
 * Drives the activation-code screens (_EnterActivation, _AppActivation) and the nearest-shop
 * screen (MyLocations) under Robolectric, against a StandInServer that TestSupport.standIn()
 * creates before every test. Each test first sets up what a screen reads: intent extras through a
 * helper, and for some tests the stored base URL or GPS string in SessionStore. It then acts on
 * the screen through clicks, simulated drawer touches or an activation broadcast. Finally it
 * checks the next started intent, the on-screen text, dialogs and toasts, and the form fields that
 * the server recorded for each path.
 */
package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    /**
     * Replaced in setUp before every test; tests add accepted codes to its paidCodes and read back
     * the requests it recorded, looked up by path.
     */
    private StandInServer server;
    /**
     * Created with the test instance; tests write the base URL or GPS string into it before a
     * screen is built, and read back what a screen stored.
     */
    private final SessionStore store = new SessionStore(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = TestSupport.standIn();
    }

    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through its start lifecycle, and idling the main looper then
        // runs work it posted, so the returned screen has handled its first messages.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The code screen as the Kachumbari tile opens it (Bargains_Step1_CategoriesMerged.launchCategory). */
    private static _EnterActivation kachumbariCodeScreen() {
        // These extras mirror a Kachumbari tile launch, with ParentID "73"; the category extras
        // are expected to pass through unchanged to Bargains_Step2_Dropdowns after a successful
        // code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), _EnterActivation.class)
                .putExtra("imageIcon", 0).putExtra("ParentID", "73").putExtra("ParentName", "Kachumbari")
                .putExtra("MainCategory", "Kachumbari").putExtra("Grouping", "");
        return start(_EnterActivation.class, intent);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getChildAt counts laid-out children, not adapter positions, so a row index picks the same
     * entry only while the drawer list is unscrolled; a missing child fails with a
     * NullPointerException.
     */
    private static void tapDrawerRow(Activity activity, int row) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 40 ms after DOWN at the same point, so the list sees a short tap on
        // that row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Mail actions are started wrapped in a chooser; this asserts the wrapper and returns the
     * inner mail intent for checks on subject and text.
     */
    private static Intent mailIn(Intent started) {
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        return started.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void paidCodeOpensTheKachumbariCategoryOnce() throws Exception {
        server.paidCodes.add("KA-1001");
        _EnterActivation screen = kachumbariCodeScreen();

        TestSupport.verifyCode(screen, "KA-1001");

        // The typed code reaches the server as the "Code" form field of the first /SMSVrf request.
        assertEquals("KA-1001", server.requests("/SMSVrf").get(0).form.get("Code"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Bargains_Step2_Dropdowns.class.getName(), next.getComponent().getClassName());
        assertEquals("73", next.getStringExtra("ParentID"));
        assertEquals("Kachumbari", next.getStringExtra("ParentName"));
        assertEquals("Kachumbari", next.getStringExtra("MainCategory"));

        // A second screen submitting the same code gets the used-code reply: the message view
        // changes, nothing is started, and a dialog tells the user to go back to the category.
        _EnterActivation again = kachumbariCodeScreen();
        TestSupport.verifyCode(again, "KA-1001");

        assertEquals("Code already used", text(again, R.id.txtActivationMessage));
        assertNull(shadowOf(again).getNextStartedActivity());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) alert.findViewById(R.id.txtMessage)).getText().toString().contains("go back and select Kachumbari"));
        // The dialog's txtOk2 button closes it.
        alert.findViewById(R.id.txtOk2).performClick();
        assertFalse(alert.isShowing());
    }

    @Test
    public void codeArrivingByBroadcastIsFilledInAndVerified() throws Exception {
        server.paidCodes.add("KA-3003");
        // The host is swapped so the stored base URL no longer names the server's own address; the
        // screen must look it up once through /GETURL and store the server's base URL, which the
        // later assertion checks.
        store.setBbUrl(server.baseUrl().replace("127.0.0.1", "www.dealhub.example"));
        _EnterActivation screen = kachumbariCodeScreen();
        // The progress dialog is already up while the screen waits for a code to arrive by
        // broadcast.
        assertTrue(screen.progressDialog.isShowing());

        // The action "com.app.bbd.activation" with a "message" extra delivers a code the way an
        // incoming message would; the screen fills it in and submits it on its own.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.app.bbd.activation").putExtra("message", "KA-3003"));
        // peek leaves the started intent in place so that the final assertion can still take it
        // with getNextStartedActivity.
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals("KA-3003", screen.activationCodeInput.getText().toString());
        assertEquals(1, server.requests("/GETURL").size());
        // The URL service's address is kept as the base of later requests.
        assertEquals(server.baseUrl(), store.getBbUrl());
        assertEquals("KA-3003", server.requests("/SMSVrf").get(0).form.get("Code"));
        assertEquals(Bargains_Step2_Dropdowns.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerRowOpensItsScreenOrMail() throws Exception {
        _EnterActivation screen = kachumbariCodeScreen();

        // Drawer row 5 starts the suggestions mail and row 3 opens _About; each check takes its
        // own started intent, so the order of taps and checks must match.
        tapDrawerRow(screen, 5);
        Intent mail = mailIn(shadowOf(screen).getNextStartedActivity());
        assertEquals("Suggestions for Dealhub", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("I would like to suggest that", mail.getStringExtra(Intent.EXTRA_TEXT));

        tapDrawerRow(screen, 3);
        assertEquals(_About.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appActivationSubmitsItsCodeAndItsDrawerMailsMarketly() throws Exception {
        server.paidCodes.add("MK-4004");
        // _AppActivation needs no extras; here the code is typed into the field and sent with the
        // Verify button instead of being delivered by broadcast.
        _AppActivation screen = start(_AppActivation.class, new Intent());

        screen.activationCodeInput.setText("MK-4004");
        screen.findViewById(R.id.txtVerify).performClick();
        TestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("MK-4004", server.requests("/SMSVrf").get(0).form.get("Code"));
        // A verified code on this screen leads to MyLocations rather than to a category screen.
        assertEquals(MyLocations.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tapDrawerRow(screen, 4);
        Intent mail = mailIn(shadowOf(screen).getNextStartedActivity());
        assertEquals("Get Featured on Marketly", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body comes from SessionStore's feature-request template, so the test compares
        // against the same store.
        assertEquals(store.getFeatureRequestTemplate(), mail.getStringExtra(Intent.EXTRA_TEXT));

        // MK-5005 is not in paidCodes; the test only waits for the second /SMSVrf request and the
        // closed progress dialog, then checks that the code was filled in and that the screen is
        // finishing.
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.app.bbd.activation").putExtra("message", "MK-5005"));
        TestSupport.waitUntil(() -> server.requests("/SMSVrf").size() == 2 && !screen.progressDialog.isShowing());
        assertEquals("MK-5005", screen.activationCodeInput.getText().toString());
        assertTrue(screen.isFinishing());
    }

    /** The nearest-shop screen for a seller row, as the shops list would open it. */
    private static MyLocations nearestShopScreen(String gps) throws Exception {
        // The GPS string is stored before the screen starts and reaches the server unchanged as
        // the "GPS" form field.
        new SessionStore(RuntimeEnvironment.getApplication()).setGpsLocation(gps);
        // The "bid" and "ParentID" extras reach /CalculateNearestShop as BusinessID and TierID.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLocations.class)
                .putExtra("bid", "9").putExtra("ParentID", "12").putExtra("ProductPrice", "12,500.00")
                .putExtra("proximity", "1");
        MyLocations screen = start(MyLocations.class, intent);
        // A non-empty shop name shows that the first reply has been applied to the views.
        TestSupport.waitUntil(() -> screen.shopNameView.getText().length() > 0);
        return screen;
    }

    @Test
    public void nearestShopIsShownAndRefreshReloadsIt() throws Exception {
        MyLocations screen = nearestShopScreen("Latitude:-4.05:Longitude:39.66");

        assertEquals("Pwani Gadgets", text(screen, R.id.txtShopName));
        // The shop's contact details are joined with newlines into one view, and the map view
        // shows the latitude and longitude separated by a comma.
        assertEquals("Amina Said\n0733445566\namina@pwani.example", text(screen, R.id.txtShopContacts));
        assertEquals("-4.043477, 39.668206", text(screen, R.id.txtShopMap));
        StandInServer.Request asked = server.requests("/CalculateNearestShop").get(0);
        assertEquals("Latitude:-4.05:Longitude:39.66", asked.form.get("GPS"));
        assertEquals("9", asked.form.get("BusinessID"));
        assertEquals("12", asked.form.get("TierID"));

        // Refresh shows a toast at once and sends a second /CalculateNearestShop request in the
        // background, so the test waits for the request count instead of checking it straight
        // away.
        screen.findViewById(R.id.txtRefresh).performClick();
        assertEquals("Refreshing..", ShadowToast.getTextOfLatestToast());
        TestSupport.waitUntil(() -> server.requests("/CalculateNearestShop").size() == 2);
    }

    @Test
    public void aReplyWithoutAShopLocationKeepsTheMap() throws Exception {
        MyLocations screen = nearestShopScreen("Latitude:-4.05:Longitude:39.66");
        // parseResponse reads alternating key|value fields; with GPSLOCATION empty, only the shop
        // name changes and the map view keeps the coordinates from the earlier reply.
        new ShopLoadTask(screen, screen).parseResponse("STATUS|000|SHOPNAME|Kiosk Ten|GPSLOCATION|");
        assertEquals("Kiosk Ten", text(screen, R.id.txtShopName));
        assertEquals("-4.043477, 39.668206", text(screen, R.id.txtShopMap));
    }

    @Test
    public void callAndEmailAreTrackedThenOpened() throws Exception {
        MyLocations screen = nearestShopScreen("Latitude:-1.29:Longitude:36.82");
        assertEquals("Green Valley Stores", text(screen, R.id.txtShopName));

        // The call starts ACTION_CALL on a tel: URI built from the shop's phone number.
        screen.findViewById(R.id.txtCall).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0712345678", call.getDataString());

        screen.findViewById(R.id.txtEmail).performClick();
        Intent mail = mailIn(shadowOf(screen).getNextStartedActivity());
        assertEquals("sales@greenvalley.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Tracking requests are sent in the background, so the test waits for both; they arrive in
        // click order, CALL then EMAIL, and carry the "bid" extra as BID.
        TestSupport.waitUntil(() -> server.requests("/Track").size() == 2);
        List<StandInServer.Request> tracked = server.requests("/Track");
        assertEquals("CALL", tracked.get(0).form.get("TYPE"));
        assertEquals("EMAIL", tracked.get(1).form.get("TYPE"));
        assertEquals("9", tracked.get(1).form.get("BID"));
    }

    @Test
    public void shopWithoutValidPhoneOrEmailGetsAlertsAndNothingIsTracked() throws Exception {
        MyLocations screen = nearestShopScreen("Latitude:-0.30:Longitude:36.08");
        assertEquals("Rift Traders", text(screen, R.id.txtShopName));

        // For a shop with no usable phone or email, each button shows an alert pointing to the
        // other channel instead of starting anything.
        screen.findViewById(R.id.txtCall).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("A valid phone number was not found, kindly send an email instead",
                ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
        alert.findViewById(R.id.txtOk2).performClick();
        assertFalse(alert.isShowing());

        screen.findViewById(R.id.txtEmail).performClick();
        assertEquals("A valid email was not found, kindly make a phone call instead",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString());
        // Idling the main looper lets any posted start or tracking run before the test asserts
        // that nothing was started and nothing was tracked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, server.requests("/Track").size());
    }

    @Test
    public void networkErrorShowsTheRetryMessageNotProcessing() throws Exception {
        // Nothing accepts connections on port 1 of the loopback address, so the verify request
        // fails; the screen shows the retry message instead of a processing message.
        store.setBbUrl("http://127.0.0.1:1");
        _EnterActivation screen = kachumbariCodeScreen();

        TestSupport.verifyCode(screen, "KA-5005");

        assertEquals("Please try connecting again", text(screen, R.id.txtActivationMessage));
    }
}
