/*
 * Covers the category dropdown screen (Bargains_Step2_Dropdowns) and the tiers list
 * (Bargains_Step2_Tiers) under Robolectric, against the category tree served by a StandInServer
 * created before each test. category() builds the intent a category tile sends, and open() starts
 * the dropdown screen and waits for the first level. pick() selects a row and waits until a new
 * /GetCategories request is recorded and no progress dialog is showing, so the next level is
 * filled before the following assertion. Tests walk the levels, the area picker, the continue
 * button, the swiped ad strip, the drawer and menu, and the unreachable-server alert.
 */
package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The category dropdowns and the tiers list, against the stand-in's category tree. */
@RunWith(RobolectricTestRunner.class)
public class DropdownsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.standIn();
    }

    /**
     * Works for either screen class; MainCategory is always set equal to the name.
     */
    private Intent category(Class<?> screen, String id, String name, String grouping) {
        // The extras a category tile sends (Bargains_Step1_CategoriesMerged.launchCategory).
        return new Intent(context, screen).putExtra("imageIcon", 0).putExtra("ParentID", id)
                .putExtra("ParentName", name).putExtra("MainCategory", name).putExtra("Grouping", grouping);
    }

    /**
     * A non-null adapter on spinnerOne means the first /GetCategories reply has been applied.
     */
    private Bargains_Step2_Dropdowns open(String id, String name, String grouping) throws Exception {
        Bargains_Step2_Dropdowns d = Robolectric.buildActivity(Bargains_Step2_Dropdowns.class,
                category(Bargains_Step2_Dropdowns.class, id, name, grouping)).setup().get();
        TestSupport.waitUntil(() -> d.spinnerOne.getAdapter() != null);
        return d;
    }

    /** Picks a row as the user does and waits until the reply filled (or hid) the next level. */
    private void pick(Bargains_Step2_Dropdowns d, Spinner spinner, int row) throws Exception {
        // The count is taken before selecting so that the wait needs a new request, not an older
        // one that is already recorded.
        int before = server.requests("/GetCategories").size();
        spinner.setSelection(row);
        TestSupport.waitUntil(() -> server.requests("/GetCategories").size() > before
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * Spinner items are plain Strings; anything else fails with a ClassCastException.
     */
    private static String row(Spinner spinner, int i) {
        return (String) spinner.getAdapter().getItem(i);
    }

    private static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtMessage)).getText().toString();
    }

    /**
     * Sends DOWN, one MOVE at the midpoint and UP over 80 ms at y 20; the sign of toX - fromX sets
     * the swipe direction.
     */
    private static void swipe(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, toX, 20, 0));
    }

    @Test
    public void openingACategoryLoadsItsFirstLevel() throws Exception {
        Bargains_Step2_Dropdowns d = Robolectric.buildActivity(Bargains_Step2_Dropdowns.class,
                category(Bargains_Step2_Dropdowns.class, "55", "Mobile Phones", "1")).setup().get();
        // The progress dialog is captured while setup is still connecting, so it can be shown to
        // be dismissed once the reply arrives.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connecting..", shadowOf(progress).getMessage().toString());
        TestSupport.waitUntil(() -> d.spinnerOne.getAdapter() != null);

        assertFalse(progress.isShowing());
        assertEquals("Mobile Phones", d.txtTitle.getText().toString());
        // Four entries come back for category 55, and rows 1 and 3 hold category names; the second
        // level stays hidden until a row is picked.
        assertEquals(4, d.spinnerOne.getAdapter().getCount());
        assertEquals("Smartphones", row(d.spinnerOne, 1));
        assertEquals("Phone Accessories", row(d.spinnerOne, 3));
        assertEquals(View.GONE, d.spinnerTwo.getVisibility());
        // The first request sends the intent's ParentID and also carries an IMEI field.
        Map<String, String> form = server.requests("/GetCategories").get(0).form;
        assertEquals("55", form.get("ParentID"));
        assertTrue(form.containsKey("IMEI"));
    }

    @Test
    public void pickingRowsLoadsFiveLevelsAndALeafHidesTheDeeperOnes() throws Exception {
        Bargains_Step2_Dropdowns d = open("3", "Computers", "1");
        pick(d, d.spinnerOne, 1);
        // The second request's ParentID is the id of the picked row, not its position.
        assertEquals("310201", server.requests("/GetCategories").get(1).form.get("ParentID"));
        assertEquals("HP", row(d.spinnerTwo, 1));
        pick(d, d.spinnerTwo, 1);
        pick(d, d.spinnerThree, 1);
        pick(d, d.spinnerFour, 1);
        // After four picks down a branch, the fifth level becomes visible and is filled.
        assertEquals(View.VISIBLE, d.spinnerFive.getVisibility());
        assertEquals("Core i5", row(d.spinnerFive, 2));

        // Picking a row with no children hides every deeper spinner and sets pendingFlag.
        pick(d, d.spinnerOne, 2); // Desktops: no children
        assertEquals(View.GONE, d.spinnerTwo.getVisibility());
        assertEquals(View.GONE, d.spinnerFive.getVisibility());
        assertTrue(d.pendingFlag);
    }

    @Test
    public void toLetAreaPickerFiltersAndFillsTheField() throws Exception {
        // For To Let, the third pick ends the spinners: spinnerFour stays hidden and the area
        // field appears instead.
        Bargains_Step2_Dropdowns d = open("2165", "To Let", "0");
        pick(d, d.spinnerOne, 1);
        pick(d, d.spinnerTwo, 1);
        pick(d, d.spinnerThree, 1);
        assertEquals(View.GONE, d.spinnerFour.getVisibility());
        assertEquals(View.VISIBLE, d.searchEdit.getVisibility());

        // The last area of the unfiltered list used to read past the end of the id list.
        d.searchEdit.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view holds the filter EditText at child 0 and the ListView at child 1, so
        // these index lookups depend on that layout order.
        ListView list = (ListView) ((ViewGroup) shadowOf(picker).getView()).getChildAt(1);
        assertEquals(4, list.getAdapter().getCount());
        // Position 3 is the last of the four unfiltered areas; choosing it writes the name into
        // the field and closes the picker.
        list.performItemClick(null, 3, 0);
        assertEquals("South B", d.searchEdit.getText().toString());
        assertFalse(picker.isShowing());

        d.searchEdit.performClick();
        picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup view = (ViewGroup) shadowOf(picker).getView();
        ((EditText) view.getChildAt(0)).setText("ki");
        list = (ListView) view.getChildAt(1);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        assertEquals("Kileleshwa", d.searchEdit.getText().toString());
    }

    @Test
    public void continueOpensProductsForALeafAndPromptsOtherwise() throws Exception {
        Bargains_Step2_Dropdowns d = open("55", "Mobile Phones", "1");
        pick(d, d.spinnerOne, 1); // Smartphones has children
        // Continue on a row that still has children prompts with the picked row's name followed by
        // the category name.
        d.txtFilter.performClick();
        assertEquals("Please select a subcategory of Smartphones Mobile Phones", dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk2).performClick();
        d.txtFilter.performClick(); // the prompt used to grow on every tap
        assertEquals("Please select a subcategory of Smartphones Mobile Phones", dialogMessage());

        pick(d, d.spinnerTwo, 2); // Tecno: a leaf
        // The active network is saved so it can be restored; with none, Continue shows the
        // connection message and starts nothing.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        d.txtFilter.performClick();
        assertEquals("Please check your Internet connection and try again", dialogMessage());
        assertNull(shadowOf(d).getNextStartedActivity());

        shadowOf(cm).setActiveNetworkInfo(online);
        d.txtFilter.performClick();
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(Bargains_Step3_Products.class.getName(), next.getComponent().getClassName());
        // Products open with the leaf's id as ParentID, while the other category extras are copied
        // from the screen's intent.
        assertEquals("310012", next.getStringExtra("ParentID"));
        assertEquals("Mobile Phones", next.getStringExtra("ParentName"));
        assertEquals("Mobile Phones", next.getStringExtra("MainCategory"));
        assertEquals("1", next.getStringExtra("Grouping"));
    }

    @Test
    public void adStripShowsStoredAdsAndSwipes() throws Exception {
        Bargains_Step2_Dropdowns d = open("72", "Appliances", "0");

        // the start stored 10 bundled ads and the stand-in's 2 active big ones (no small 503, no inactive 504)
        assertEquals(12, d.adFlipper.getChildCount());
        // The strip starts on child 0; a right-to-left swipe steps back and wraps to 11, and a
        // left-to-right swipe returns to 0.
        assertEquals(0, d.adFlipper.getDisplayedChild());
        swipe(d.adFlipper, 300, 50); // right to left shows the previous ad
        assertEquals(11, d.adFlipper.getDisplayedChild());
        swipe(d.adFlipper, 50, 300);
        assertEquals(0, d.adFlipper.getDisplayedChild());
        // 13 seconds of looper time let the auto-advance timer run, and the strip ends exactly one
        // slide back, wrapping from 0 to 11.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(11, d.adFlipper.getDisplayedChild()); // the timer shows the previous slide
    }

    @Test
    public void tiersListChildrenOpenTheNextTierAndALeafOpensProducts() throws Exception {
        Bargains_Step2_Tiers t = Robolectric.buildActivity(Bargains_Step2_Tiers.class,
                category(Bargains_Step2_Tiers.class, "5", "Fashion", "0")).setup().get();
        // listView is only set after the reply is handled, so null means the screen is still
        // loading.
        TestSupport.waitUntil(() -> t.listView != null);
        assertNotNull(t.drawerLayout.getBackground());
        assertEquals(3, t.listView.getAdapter().getCount());
        // getView builds row 0 outside the list, and clicking its profile layout opens another
        // tiers screen with the child's id and name.
        View men = t.listView.getAdapter().getView(0, null, t.listView);
        assertEquals("Men", ((TextView) men.findViewById(R.id.txtFriendCommentName)).getText().toString());
        men.findViewById(R.id.commentitem_profilelayout).performClick();
        Intent next = shadowOf(t).getNextStartedActivity();
        assertEquals(Bargains_Step2_Tiers.class.getName(), next.getComponent().getClassName());
        assertEquals("310101", next.getStringExtra("ParentID"));
        assertEquals("Men", next.getStringExtra("ParentName"));

        // A tier with no children opens products and finishes itself, so the test waits for
        // isFinishing before reading the started intent.
        Bargains_Step2_Tiers leaf = Robolectric.buildActivity(Bargains_Step2_Tiers.class, next
                .putExtra("ParentID", "310103").putExtra("ParentName", "Kids")).setup().get();
        TestSupport.waitUntil(leaf::isFinishing);
        Intent products = shadowOf(leaf).getNextStartedActivity();
        assertEquals(Bargains_Step3_Products.class.getName(), products.getComponent().getClassName());
        assertEquals("310103", products.getStringExtra("ParentID"));
        assertEquals("Kids", products.getStringExtra("ParentName"));
    }

    @Test
    public void drawerRowsOpenScreensOrMailsAndMenuItemsDoNothing() throws Exception {
        Bargains_Step2_Dropdowns d = open("55", "Mobile Phones", "1");
        // Rows are taken by laid-out child index; row 2 opens My Coupons and row 4 starts a
        // feature-request mail inside a chooser.
        tap(d.recyclerView, d.recyclerView.getChildAt(2));
        assertEquals(Bargains_Step0_MyCoupons.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        tap(d.recyclerView, d.recyclerView.getChildAt(4));
        Intent mail = shadowOf(d).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Get Featured on DealHub", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("business.support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // Both menu items report themselves handled but start nothing.
        assertTrue(shadowOf(d).clickMenuItem(R.id.action_settings));
        assertTrue(shadowOf(d).clickMenuItem(R.id.action_currency));
        assertNull(shadowOf(d).getNextStartedActivity());
    }

    @Test
    public void unreachableServerShowsTheErrorAlert() throws Exception {
        // Port 1 on the loopback address refuses connections; the screen shows an AlertDialog
        // titled "Alert" whose message is the exception's text.
        new SessionStore(context).setBbUrl("http://127.0.0.1:1");
        Robolectric.buildActivity(Bargains_Step2_Dropdowns.class,
                category(Bargains_Step2_Dropdowns.class, "55", "Mobile Phones", "1")).setup();
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Alert", shadowOf(alert).getTitle().toString());
        assertEquals("Connection refused", shadowOf(alert).getMessage().toString());
    }

    /**
     * Taps at x 10, centred vertically on the given child, with UP 20 ms after DOWN.
     */
    private static void tap(View parent, View child) {
        long t = SystemClock.uptimeMillis();
        float y = child.getTop() + child.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y, 0));
    }
}
