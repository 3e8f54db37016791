package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The booking form, _UserInfo, _Payment and the MyService overlay against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Every SessionStore built on this application context reads the same stored session, so the
     * number written in setUp reaches the screens, and a later new SessionStore(context) sees the
     * name a screen saved.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Replaced in every setUp, so the request lists a test reads hold only that test's traffic.
     */
    private StandInServer server;

    /** The phone's SMS inbox: one M-PESA message, or none. */
    public static class Inbox extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so tests set the
         * message here directly; setUp clears it so no message from an earlier submit leaks into
         * the next test.
         */
        static String body;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and sort order; always returns a cursor with the
         * single column body, holding no row when body is null and one row otherwise, so any inbox
         * query sees at most this one message.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"body"});
            if (body != null) {
                cursor.addRow(new Object[]{body});
            }
            return cursor;
        }
        /**
         * The write methods change nothing and report zero rows; the tests only ever read the
         * inbox.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.standIn();
        SessionStore store = new SessionStore(context);
        // This number is what the pending AddPayments request sends as MobileNumber, as the first
        // booking test checks.
        store.setCustomerNumber("0712000111");
        Inbox.body = null;
        // Registers Inbox under the authority sms, so content queries that the screens make
        // against that authority are answered by Inbox.query.
        Robolectric.buildContentProvider(Inbox.class).create("sms");
    }

    /**
     * Builds the launch intent every screen here reads: a fixed pid of 5201 plus product and shop
     * names, with only the business id and the price varying. The price is text, so callers pick
     * its format: 4,500 with a comma, 4500 plain, or null for the no-price case.
     */
    private Intent product(Class<?> screen, String bid, String price) {
        return new Intent(context, screen).putExtra("pid", "5201").putExtra("bid", bid).putExtra("ProductName", "Leather Oxford Shoes")
                .putExtra("ShopName", "Green Valley Stores").putExtra("ProductPrice", price);
    }

    private _UserInfoForBooking booking(String price) throws Exception {
        _UserInfoForBooking b = Robolectric.buildActivity(_UserInfoForBooking.class, product(_UserInfoForBooking.class, "7", price)).setup().get();
        TestSupport.waitUntil(() -> server.requests("/AddPayments").size() > 0);
        return b;
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Idles the main looper after the click so that posted work, such as showing a dialog or
     * starting an activity, has run before the test inspects it.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every field the form checks with valid values, then picks the given town; passing the
     * placeholder Select a Town leaves the town unpicked, so only the town check can fail.
     */
    private static void fillForm(_UserInfoForBooking b, String town) {
        fill(b, R.id.edtName, "Jane");
        fill(b, R.id.edtName2, "Wanjiru");
        fill(b, R.id.edtNumber2, "0722000222");
        fill(b, R.id.edtEmail, "jane@mail.example");
        fill(b, R.id.edtBuilding, "Bahati House");
        fill(b, R.id.edtStreet, "Moi Avenue");
        pickTown(b, town);
    }

    private static void pickTown(_UserInfoForBooking b, String town) {
        // Selects by index in the activity's towns list, so the name must appear there; idling
        // lets the spinner's selection listener run and update the delivery and total costs.
        b.townSpinner.setSelection(b.towns.indexOf(town));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads from the most recent dialog of any kind; the app's own alerts put their message in
     * txtMessage and their buttons in txtOk and txtCancel.
     */
    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private _Payment payment(String bid) throws Exception {
        // Every payment screen gets the price 5050.0.
        _Payment p = Robolectric.buildActivity(_Payment.class, product(_Payment.class, bid, "5050.0")).setup().get();
        // okButton has no click listener yet when setup returns, so the helper waits for one
        // before any test clicks.
        TestSupport.waitUntil(() -> p.okButton.hasOnClickListeners());
        return p;
    }

    @Test
    public void bookingFormShowsTheProductAndRecordsAPendingPayment() throws Exception {
        // The price text 4,500 reaches the server as AmountRequired 4500 with the comma removed,
        // and txtProductBusiness shows only Green out of the shop name Green Valley Stores.
        _UserInfoForBooking b = booking("4,500");

        assertEquals("Leather Oxford Shoes", text(b, R.id.txtProductName));
        assertEquals("KES 4,500", text(b, R.id.txtProductPrice));
        assertEquals("Green", text(b, R.id.txtProductBusiness));
        // No product image is stored in this test, and the image view is expected to hold the
        // noimage resource.
        assertEquals(R.mipmap.noimage, shadowOf(((android.widget.ImageView) b.findViewById(R.id.imgProduct)).getDrawable()).getCreatedFromResId());
        Map<String, String> form = server.requests("/AddPayments").get(0).form;
        assertEquals("PENDING", form.get("Code"));
        assertEquals("4500", form.get("AmountRequired"));
        assertEquals("5201", form.get("ProductID"));
        assertEquals("7", form.get("BusinessID"));
        assertEquals("0712000111", form.get("MobileNumber"));
    }

    @Test
    public void townPickerFiltersAsTheUserTypesAndPricesThePickedTown() throws Exception {
        _UserInfoForBooking b = booking("4,500");
        // Tapping the town field opens an alert whose custom view is a LinearLayout: child 0 is
        // the filter text and child 1 the list; the lower-case mom still matches Mombasa, leaving
        // one row.
        click(b, R.id.edtTownPopUp);
        LinearLayout picker = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) picker.getChildAt(0)).setText("mom");
        ListView list = (ListView) picker.getChildAt(1);
        assertEquals(1, list.getAdapter().getCount());

        // Picking the filtered row sets the field and the spinner and prices the town: delivery
        // 1500.0 plus the 4500 price gives the total 6000.0.
        shadowOf(list).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Mombasa", text(b, R.id.edtTownPopUp));
        assertEquals("KES 1500.0", text(b, R.id.txtDeliveryCost));
        assertEquals("KES 6000.0", text(b, R.id.txtTotalCost));
        assertEquals("Mombasa", b.townSpinner.getSelectedItem());
    }

    @Test
    public void townsPickedInTheSpinnerArePricedByTheirZone() throws Exception {
        _UserInfoForBooking b = booking("4,500");
        // Each pick reprices from the town: Kerugoya costs 1500.0 and Sultan Hamud 750.0, and
        // Nairobi's total of 5050.0 on the 4500 price means 550 delivery.
        pickTown(b, "Kerugoya");
        assertEquals("KES 1500.0", text(b, R.id.txtDeliveryCost));
        pickTown(b, "Sultan Hamud");
        assertEquals("KES 750.0", text(b, R.id.txtDeliveryCost));
        pickTown(b, "Nairobi");
        assertEquals("KES 5050.0", text(b, R.id.txtTotalCost));
    }

    @Test
    public void payWithAValidFormOpensPaymentWithTheTotal() throws Exception {
        _UserInfoForBooking b = booking("4,500");
        // Nairobi makes the total 5050.0, and that total, not the item price, is passed on to
        // _Payment as ProductPrice; the first name is saved as the customer name.
        fillForm(b, "Nairobi");
        click(b, R.id.txtOk);

        Intent next = shadowOf(b).getNextStartedActivity();
        assertEquals(_Payment.class.getName(), next.getComponent().getClassName());
        assertEquals("5050.0", next.getStringExtra("ProductPrice"));
        assertEquals("Jane", new SessionStore(context).getCustomerName());
    }

    @Test
    public void payNamesTheMissingFieldAndSendsLargeTotalsToContactUs() throws Exception {
        // 150,000 is above the limit. The town is checked before the amount, so the first click
        // names the town; once a town is picked, the second click shows the contact-us message and
        // starts nothing.
        _UserInfoForBooking b = booking("150,000");
        fillForm(b, "Select a Town");
        click(b, R.id.txtOk);
        assertEquals("Please select a town", dialogText(R.id.txtMessage));

        pickTown(b, "Nairobi");
        click(b, R.id.txtOk);
        assertEquals("For payments above KES100,000 please contact us", dialogText(R.id.txtMessage));
        assertEquals(null, shadowOf(b).getNextStartedActivity());
    }

    @Test
    public void userInfoPaysOnlyAfterThePendingPaymentIsRecorded() throws Exception {
        // _UserInfo passes the price through unchanged, with no delivery added. By the time
        // payView has a click listener, the PENDING request is already recorded.
        _UserInfo u = Robolectric.buildActivity(_UserInfo.class, product(_UserInfo.class, "7", "4500")).setup().get();
        TestSupport.waitUntil(() -> u.payView.hasOnClickListeners());
        assertEquals("PENDING", server.requests("/AddPayments").get(0).form.get("Code"));

        fill(u, R.id.edtName, "J");
        click(u, R.id.txtOk);
        // A one-character name is refused; the expected message keeps its double space.
        assertEquals("Please fill in a valid  name", dialogText(R.id.txtMessage));

        fill(u, R.id.edtName, "Jane");
        click(u, R.id.txtOk);
        Intent next = shadowOf(u).getNextStartedActivity();
        assertEquals(_Payment.class.getName(), next.getComponent().getClassName());
        assertEquals("4500", next.getStringExtra("ProductPrice"));
    }

    @Test
    public void aPendingPaymentIsPostedOncePerScreenAndNotWithoutAPrice() throws Exception {
        // A validated number does not suppress the pending post: one screen still sends exactly
        // one AddPayments request.
        new SessionStore(context).setCustomerNumberValidated(true);
        Robolectric.buildActivity(_UserInfoForBooking.class, product(_UserInfoForBooking.class, "7", "4,500")).setup();
        // Lets the screens' background tasks finish so the request counts are final before they
        // are read.
        TestSupport.finishTasks();
        assertEquals(1, server.requests("/AddPayments").size());

        server.reset();
        // With a null price, neither form posts a pending payment.
        Robolectric.buildActivity(_UserInfo.class, product(_UserInfo.class, "7", null)).setup();
        Robolectric.buildActivity(_UserInfoForBooking.class, product(_UserInfoForBooking.class, "7", null)).setup();
        TestSupport.finishTasks();
        assertEquals(0, server.requests("/AddPayments").size());
    }

    @Test
    public void saveSendsSaveCouponsAndTheAlertLeadsHome() throws Exception {
        _UserInfoForBooking b = booking("4,500");
        fillForm(b, "Nairobi");
        // Save posts SaveCoupons with the product id as PID and the business id as BID; OK on the
        // success alert starts _Main.
        click(b, R.id.txtSave);
        TestSupport.waitUntil(() -> server.requests("/SaveCoupons").size() == 1);
        Map<String, String> form = server.requests("/SaveCoupons").get(0).form;
        assertEquals("5201", form.get("PID"));
        assertEquals("7", form.get("BID"));

        assertTrue(dialogText(R.id.txtMessage).startsWith("This product has been succesfully saved."));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertEquals(_Main.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());

        Bargains_Step0_MyCoupons coupons = Robolectric.buildActivity(Bargains_Step0_MyCoupons.class).setup().get();
        TestSupport.waitUntil(() -> coupons.commentList.getChildCount() > 0);
        assertEquals("Leather Oxford Shoes", text(coupons.commentList.getChildAt(0), R.id.txtProductTitle));
    }

    @Test
    public void paymentScreenShowsThePayeeOfTheBusiness() throws Exception {
        // The payee depends on the business: 7 has a paybill and an account, 9 a till number with
        // the account field hidden, and 12 no account, so BBD plus the product id 5201 is shown.
        // 99 has no payee and gets the refusal dialog.
        _Payment p = payment("7");
        assertEquals("Paybill: 522533", text(p, R.id.edtPaybill));
        assertEquals("Account number: GREENVALLEY", text(p, R.id.edtAccountNumber));
        assertEquals("7", server.requests("/GetBusinessInfo").get(0).form.get("BusinessID"));

        _Payment till = payment("9");
        assertEquals("Tillnumber: 891300", text(till, R.id.edtPaybill));
        assertEquals(View.GONE, till.accountNumberEdit.getVisibility());

        _Payment noAccount = payment("12");
        assertEquals("Account number: BBD5201", text(noAccount, R.id.edtAccountNumber));

        payment("99");
        assertEquals("This business does not take payments yet", dialogText(R.id.txtMessage));
    }

    @Test
    public void methodSpinnerShowsTheMpesaHelp() throws Exception {
        _Payment p = payment("7");
        assertEquals(View.GONE, p.mpesaInfoView.getVisibility());
        // Position 1 is the method that reveals mpesaInfoView, which stays hidden until then.
        p.paymentMethodSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, p.mpesaInfoView.getVisibility());
    }

    @Test
    public void confirmValidatesTheMethodAndTheCode() throws Exception {
        _Payment p = payment("7");
        // With no method chosen, the method check fires first; the five-character code QGH7X is
        // then refused, while the ten-character codes in later tests pass this check.
        click(p, R.id.txtOk);
        assertEquals("Please select a payment method", dialogText(R.id.txtMessage));

        p.paymentMethodSpinner.setSelection(1);
        fill(p, R.id.edtCode, "QGH7X");
        click(p, R.id.txtOk);
        assertEquals("Please enter a valid MPESA code", dialogText(R.id.txtMessage));
    }

    @Test
    public void cancelAsksAndCloses() throws Exception {
        _Payment p = payment("7");
        // Cancel asks first; only OK on that confirmation finishes the activity.
        click(p, R.id.txtCancel);
        assertEquals("Are you sure you want to cancel this payment", dialogText(R.id.txtMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void helpShowsTheCallDialog() throws Exception {
        _Payment p = payment("7");
        // Help opens a list of call numbers, the first being 254711000111.
        click(p, R.id.txtHelp);
        AlertDialog calls = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("254711000111", calls.getListView().getAdapter().getItem(0));
    }

    /**
     * Puts a matching confirmation SMS in the inbox, picks method 1 and delivers the code as a
     * targeted broadcast, which switches okButton to PROCEED. OK then opens a confirmation whose
     * own OK submits, and that dialog is returned so a test can check it stays open.
     */
    private Dialog submit(_Payment p, String code) {
        // AddPayments takes AmountPaid and BusinessNamePaid from this text: Ksh5,050.00 is sent as
        // 5050.00 and the payee name is sent as written.
        Inbox.body = code + " Confirmed. Ksh5,050.00 sent to GREEN VALLEY STORES for account GREENVALLEY on 3/5/24 at 10:12 AM.";
        p.paymentMethodSpinner.setSelection(1);
        // The code arrives as the SMS reader's broadcast.
        context.sendBroadcast(new Intent("com.app.bb.targeted").putExtra("activity", "_Payment")
                .putExtra("method", "MPESACODE").putExtra("message", code));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PROCEED", p.okButton.getText().toString());
        click(p, R.id.txtOk);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.txtOk).performClick();
        return dialog;
    }

    @Test
    public void anUnpaidCodeIsRefused() throws Exception {
        _Payment p = payment("7");
        Dialog dialog = submit(p, "QGH7XK2M1P");
        TestSupport.waitUntil(() -> server.requests("/AddPayments").size() == 1);
        TestSupport.waitUntil(() -> "Please try submitting again".equals(p.dialogMessage.getText().toString()));

        Map<String, String> form = server.requests("/AddPayments").get(0).form;
        assertEquals("QGH7XK2M1P", form.get("Code"));
        assertEquals("5050.00", form.get("AmountPaid"));
        assertEquals("GREEN VALLEY STORES", form.get("BusinessNamePaid"));
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(p).getNextStartedActivity());
    }

    @Test
    public void aPaidCodeIsSubmittedAndLeadsHome() throws Exception {
        // Adding the code to paidCodes before the screen starts makes the same submission succeed:
        // a toast, then _Main.
        server.paidCodes.add("QGH7XK2M1P");
        _Payment p = payment("7");
        submit(p, "QGH7XK2M1P");
        TestSupport.waitUntil(() -> "Submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(_Main.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCodeWithoutItsSmsOffersToPayFirst() throws Exception {
        _Payment p = payment("7");
        p.paymentMethodSpinner.setSelection(1);
        // The code is typed rather than broadcast, and the inbox is empty, so no SMS holds it; the
        // screen offers to pay first, and accepting starts MyService.
        fill(p, R.id.edtCode, "QGH7XK2M1P");
        click(p, R.id.txtOk);
        assertTrue(dialogText(R.id.txtMessage).startsWith("No MPESA message with the code QGH7XK2M1P"));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertEquals(MyService.class.getName(), shadowOf(p.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void overlayCopiesThePayeeAndHides() throws Exception {
        _Payment p = payment("7");
        p.paymentMethodSpinner.setSelection(1);
        // Confirming with method 1 and no code starts MyService. The service is built from that
        // recorded intent so its overlay gets the payee the payment screen passed.
        click(p, R.id.txtOk);
        Intent started = shadowOf(p.getApplication()).getNextStartedService();
        MyService service = Robolectric.buildService(MyService.class, started).create().startCommand(0, 1).get();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Each copy button puts its value on the clipboard, paybill 522533 then account
        // GREENVALLEY, with a toast naming what was copied; Hide hides the overlay and stops the
        // service itself.
        service.overlay.findViewById(R.id.txtCopyNumber).performClick();
        assertEquals("522533", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        service.overlay.findViewById(R.id.txtCopyAccount).performClick();
        assertEquals("GREENVALLEY", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied: GREENVALLEY", ShadowToast.getTextOfLatestToast());

        service.overlay.findViewById(R.id.txtHide).performClick();
        assertEquals(View.GONE, service.overlay.getVisibility());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Taps a row with a down and up touch 10 px from the left edge, at the row's vertical middle:
     * a row at top 100 and height 48 is touched at y 124. findViewByPosition gives null for a row
     * that is not laid out.
     */
    private static void tapDrawerRow(Activity a, int position) {
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.RecyclerView);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float y = row.getTop() + row.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerAndMenuOpenTheirScreensOrMails() throws Exception {
        _UserInfoForBooking b = booking("4,500");
        // Row 2 opens the coupons screen and row 4 starts a chooser wrapping the get-featured
        // mail; the settings item opens contacts, and row 6 on the payment screen wraps a report
        // mail.
        tapDrawerRow(b, 2);
        assertEquals(Bargains_Step0_MyCoupons.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
        tapDrawerRow(b, 4);
        Intent mail = shadowOf(b).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Get Featured on BBD", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("business.support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(b).clickMenuItem(R.id.action_settings);
        assertEquals(_Main_Contacts.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());

        _Payment p = payment("7");
        tapDrawerRow(p, 6);
        Intent report = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Report", report.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
