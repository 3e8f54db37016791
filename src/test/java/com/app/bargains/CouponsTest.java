/*
 * Exercises the categories grid (Bargains_Step1_CategoriesMerged) and the My Coupons list
 * (Bargains_Step0_MyCoupons) under Robolectric, against a server that TestSupport.standIn() sets
 * up before each test. Grid tests click tiles and check the extras each category launch carries.
 * They also follow the Kachumbari path, which asks for consent, sends an SMS through the shadowed
 * SmsManager and then opens the code screen. Coupon tests open the list and wait until the title
 * and the first row are filled from the server's reply. They then act on the row, the alert or the
 * drawer and check the started screens and the recorded requests.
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
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

/** The categories grid and My Coupons, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    private StandInServer server;
    /**
     * Used to point the base URL at an unreachable port before a screen is built.
     */
    private final SessionStore prefs = new SessionStore(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() throws Exception {
        server = TestSupport.standIn(); // the phone's id holds 5001 then 5006 in coupons.txt
    }

    @Test
    public void tilesOpenTheirCategory() {
        // The tiles need no server reply, so clicks can follow setup() at once.
        Bargains_Step1_CategoriesMerged grid = Robolectric.buildActivity(Bargains_Step1_CategoriesMerged.class).setup().get();
        grid.findViewById(R.id.llComputers).performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(Bargains_Step2_Dropdowns.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("ParentID"));
        assertEquals("Computers", next.getStringExtra("ParentName"));
        assertEquals("Computers", next.getStringExtra("MainCategory"));
        assertEquals("1", next.getStringExtra("Grouping"));

        // The Travel tile opens a different screen class, Bargains_Step2_Dropdowns_Travel, with
        // its own ParentID.
        grid.findViewById(R.id.llTravel).performClick();
        next = shadowOf(grid).getNextStartedActivity();
        assertEquals(Bargains_Step2_Dropdowns_Travel.class.getName(), next.getComponent().getClassName());
        assertEquals("9925", next.getStringExtra("ParentID"));
    }

    @Test
    public void kachumbariWarnsThenSendsTheSmsAndAsksForTheCode() throws Exception {
        Bargains_Step1_CategoriesMerged grid = Robolectric.buildActivity(Bargains_Step1_CategoriesMerged.class).setup().get();
        // The shadow records the last text sent, which lets the test prove that cancelling sent
        // nothing and that OK sent the expected message.
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        grid.findViewById(R.id.llKachumbari).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("By pressing OK you agree that you are 18 years or above", text(warning, R.id.txtMessage));
        assertEquals("You will be charged KES 10/- in order to access this category", text(warning, R.id.txtMessage2));
        assertEquals(View.GONE, warning.findViewById(R.id.txtOk2).getVisibility()); // CANCEL and OK only
        // Cancel closes the warning without sending an SMS or starting a screen.
        warning.findViewById(R.id.txtCancel).performClick();
        assertFalse(warning.isShowing());
        assertNull(sms.getLastSentTextMessageParams());
        assertNull(shadowOf(grid).getNextStartedActivity());

        // OK sends the SMS to 21179 and then opens _EnterActivation with the category extras.
        grid.findViewById(R.id.llKachumbari).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertEquals("21179", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("KACHUMBARI", sms.getLastSentTextMessageParams().getText());
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(_EnterActivation.class.getName(), next.getComponent().getClassName());
        assertEquals("73", next.getStringExtra("ParentID"));
        assertEquals("Kachumbari", next.getStringExtra("ParentName"));

        // The code screen it opens refuses a code that nobody paid for.
        _EnterActivation codeScreen = Robolectric.buildActivity(_EnterActivation.class, next).setup().get();
        // KA-2002 was never added to paidCodes, so the server answers with its no-payment message
        // and the screen stays put.
        TestSupport.verifyCode(codeScreen, "KA-2002");
        assertEquals("No payment was found for this code", text(codeScreen, R.id.txtActivationMessage));
        assertNull(shadowOf(codeScreen).getNextStartedActivity());
    }

    @Test
    public void myCouponsShowsTheUsersCoupon() throws Exception {
        Bargains_Step0_MyCoupons coupons = openMyCoupons();
        // productCountText reads "DONE" once the coupon list has loaded.
        assertEquals("DONE", coupons.productCountText.getText().toString());
        View row = row(coupons);
        assertEquals("Samsung Galaxy A15", text(row, R.id.txtProductTitle));
        assertEquals("6.5 inch screen, 128GB", text(row, R.id.txtProductSubtitle));
        assertEquals("KES 18,999.00", text(row, R.id.txtProductPrice));
        // A coupon whose reply includes an image shows it as a decoded BitmapDrawable; the request
        // identifies the phone by TestSupport.DEVICE_ID in the UID field.
        assertTrue(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable() instanceof BitmapDrawable);
        assertEquals(TestSupport.DEVICE_ID, server.requests("/GetCouponInfo").get(0).form.get("UID"));
    }

    @Test
    public void cancellingACouponReturnsHomeAndTheNextOneIsListed() throws Exception {
        Bargains_Step0_MyCoupons coupons = openMyCoupons();
        // Cancelling posts /UpdateCouponInfo with the coupon's PID and IsCancelled "1", then
        // returns to _Main; the test waits because the start follows the reply.
        row(coupons).findViewById(R.id.txtCouponCancel).performClick();
        TestSupport.waitUntil(() -> shadowOf(coupons).peekNextStartedActivity() != null);
        assertEquals(_Main.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        StandInServer.Request cancel = server.requests("/UpdateCouponInfo").get(0);
        assertEquals("5001", cancel.form.get("PID"));
        assertEquals("1", cancel.form.get("IsCancelled"));

        // A fresh screen now lists the next coupon, whose icon is the noimage mipmap placeholder.
        View row = row(openMyCoupons());
        assertEquals("Samsung Galaxy S24", text(row, R.id.txtProductTitle));
        assertEquals(R.mipmap.noimage, shadowOf(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void withoutCouponsOkClosesTheScreenAndANetworkErrorIsShown() throws Exception {
        // Restarting the server with another phone id makes the reply empty; the title then reads
        // "No coupons found" and the alert's OK finishes the screen.
        TestSupport.standIn("100000000000002"); // a phone whose id holds no coupon
        Bargains_Step0_MyCoupons coupons = Robolectric.buildActivity(Bargains_Step0_MyCoupons.class).setup().get();
        TestSupport.waitUntil(() -> "No coupons found".equals(coupons.titleText.getText().toString()));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("No coupons found", text(alert, R.id.txtMessage));
        alert.findViewById(R.id.txtOk2).performClick();
        assertTrue(coupons.isFinishing());

        prefs.setBbUrl("http://127.0.0.1:1");
        // The screen is only built, not kept, because the test checks the platform AlertDialog
        // that appears after the failed connection.
        Robolectric.buildActivity(Bargains_Step0_MyCoupons.class).setup();
        // the alert that follows the progress dialog carries the exception's text
        TestSupport.waitUntil(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("refused"));
        assertEquals("Alert", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void drawerRowsAndMenuOfBothScreens() throws Exception {
        Bargains_Step1_CategoriesMerged grid = Robolectric.buildActivity(Bargains_Step1_CategoriesMerged.class).setup().get();
        // Grid drawer row 2 opens My Coupons; the settings menu item reports itself handled but
        // starts nothing.
        tapDrawerRow(grid, grid.recyclerView, 2);
        assertEquals(Bargains_Step0_MyCoupons.class.getName(),
                shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(grid).clickMenuItem(R.id.action_settings));
        assertNull(shadowOf(grid).getNextStartedActivity());

        Bargains_Step0_MyCoupons coupons = openMyCoupons();
        tapDrawerRow(coupons, coupons.recyclerView, 4);
        // The chooser is unwrapped directly here, without mailIn's check of the action.
        Intent mail = shadowOf(coupons).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Get Featured on BBD", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("business.support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /**
     * A "My Coupons" title shows the load succeeded; callers that need a row go on to row(), which
     * waits for the list to fill.
     */
    private Bargains_Step0_MyCoupons openMyCoupons() throws Exception {
        Bargains_Step0_MyCoupons coupons = Robolectric.buildActivity(Bargains_Step0_MyCoupons.class).setup().get();
        TestSupport.waitUntil(() -> "My Coupons".equals(coupons.titleText.getText().toString()));
        return coupons;
    }

    /**
     * Waits until the list has at least one child, then returns the first row on screen.
     */
    private static View row(Bargains_Step0_MyCoupons coupons) throws Exception {
        TestSupport.waitUntil(() -> coupons.commentList.getChildCount() > 0);
        return coupons.commentList.getChildAt(0);
    }

    /**
     * Unlike the drawer helper in ActivationTest, this one finds the row by adapter position and
     * waits until the layout manager has laid it out. It then taps 1 px inside the row's top-left
     * corner, with UP 10 ms after DOWN.
     */
    private static void tapDrawerRow(Activity activity, RecyclerView drawer, int position) throws Exception {
        TestSupport.waitUntil(() -> drawer.getLayoutManager().findViewByPosition(position) != null);
        View row = drawer.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        long now = SystemClock.uptimeMillis();
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * The three text() overloads read a TextView from a dialog, an activity or a list row; an id
     * that is not a TextView fails with a ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
