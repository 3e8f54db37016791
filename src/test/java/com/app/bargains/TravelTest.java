/*
 * Tests the travel and insurance screens. Before each test the app is started once against
 * StandInServer. Each test then opens a screen with ParentID, ParentName and MainCategory extras
 * and drives it through its spinners, counters, date pickers, filter button, drawer and menu. The
 * checks cover spinner contents, field texts, toasts, dialogs and started intents, and the travel
 * test also reads back the /GetCategories requests the server received. The helpers run the main
 * looper after each tap, so the screen's reaction can be checked at once.
 */
package com.app.bargains;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.bargains.stub.StandInServer;

import java.util.ArrayList;
import java.util.Collections;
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
public class TravelTest {

    /**
     * The application context, used for colors, settings and system services.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Starts the app once and clears the server's request log, so each test's request lists
        // begin empty.
        server = TestSupport.standIn();
    }

    private static <T extends Activity> T open(Class<T> screen, String parentId, String parentName) {
        // MainCategory is always Insurance here; only the screen, ParentID and ParentName change
        // between tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("ParentID", parentId).putExtra("ParentName", parentName).putExtra("MainCategory", "Insurance");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private Bargains_Step2_Dropdowns_Travel openTravel() throws Exception {
        Bargains_Step2_Dropdowns_Travel travel = open(Bargains_Step2_Dropdowns_Travel.class, "9925", "Travel");
        // Index 0 is the prompt row, so more than one item means the destinations have arrived
        // from the server.
        TestSupport.waitUntil(() -> items(travel, R.id.spn1).size() > 1);
        return travel;
    }

    private static List<String> items(Activity activity, int spinnerId) {
        Spinner spinner = (Spinner) activity.findViewById(spinnerId);
        List<String> out = new ArrayList<>();
        // A spinner without an adapter yields an empty list instead of failing. Each item is
        // turned into text with String.valueOf.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return out;
    }

    /** Picks a spinner row; Robolectric's own extra call to the listener is turned off. */
    private static void select(Activity activity, int spinnerId, int position) {
        // The property is set only around this call and cleared in finally, so a failed selection
        // does not leave it set for later tests.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the tap posted to the main thread before the caller checks the screen.
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Taps a field, sets the date picker that opens and presses its OK button. */
    private static void pickDate(Activity activity, int fieldId, int year, int month, int day) {
        click(activity, fieldId);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based as in DatePicker, so 2025, 0, 15 is shown as 15-01-2025.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Taps a drawer row with a real down/up gesture and returns the mail the app then offers. */
    private static Intent tapDrawerRow(Activity activity, int position) {
        // The position is a child index of the laid-out drawer, counted from the top.
        RecyclerView drawer = (RecyclerView) activity.findViewById(R.id.RecyclerView);
        View row = drawer.getChildAt(position);
        long now = SystemClock.uptimeMillis();
        // Five pixels inside the row's top-left corner, so the touch lands in that row.
        float x = row.getLeft() + 5, y = row.getTop() + 5;
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down 10 ms later at the same point, which the drawer reads as a
        // tap. The result is null if the tap started nothing.
        drawer.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the screens see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void destinationsLoadRegionsAndRegionsLoadHotels() throws Exception {
        Bargains_Step2_Dropdowns_Travel travel = openTravel();
        assertEquals("Travel", text(travel, R.id.txtTitle));
        assertEquals("[SELECT DESTINATION, Kenya Coast, Maasai Mara, Zanzibar]", items(travel, R.id.spn1).toString());

        // Position 0 is the prompt, so 1 picks the first real destination, Kenya Coast. Position 2
        // on the next spinner picks Diani.
        select(travel, R.id.spn1, 1);
        TestSupport.waitUntil(() -> items(travel, R.id.spn2).size() > 1);
        assertEquals("[SELECT REGION, Mombasa, Diani, Malindi]", items(travel, R.id.spn2).toString());

        select(travel, R.id.spn2, 2);
        TestSupport.waitUntil(() -> items(travel, R.id.spn3).size() > 1);
        assertEquals("[SELECT HOTEL, Diani Coral Lodge, Galu Beach Villas]", items(travel, R.id.spn3).toString());

        List<String> asked = new ArrayList<>();
        // Each pick posts a /GetCategories request with its own ParentID: first the screen's 9925,
        // then one per selection.
        for (StandInServer.Request r : server.requests("/GetCategories")) {
            asked.add(r.form.get("ParentID"));
        }
        assertEquals("[9925, 320001, 320012]", asked.toString());
    }

    @Test
    public void countersStepAndStopAtTheirLowerBounds() throws Exception {
        Bargains_Step2_Dropdowns_Travel travel = openTravel();
        // At the lower bounds the minus buttons change nothing: adults stay at 1, children at 0
        // and rooms at 1.
        click(travel, R.id.txtMinusAdults);
        click(travel, R.id.txtMinusChildren);
        click(travel, R.id.txtMinusRooms);
        assertEquals("Adults (1)", text(travel, R.id.edtAdultNo));
        assertEquals("Children (0)", text(travel, R.id.edtChildren));
        assertEquals("Rooms (1)", text(travel, R.id.edtRoomNo));

        click(travel, R.id.txtAddAdults);
        click(travel, R.id.txtAddChildren);
        click(travel, R.id.txtAddChildren);
        click(travel, R.id.txtAddRooms);
        // Traced: adults go from 1 to 2, children from 0 to 1 to 2 and back to 1, and rooms from 1
        // to 2.
        click(travel, R.id.txtMinusChildren);
        assertEquals("Adults (2)", text(travel, R.id.edtAdultNo));
        assertEquals("Children (1)", text(travel, R.id.edtChildren));
        assertEquals("Rooms (2)", text(travel, R.id.edtRoomNo));
    }

    @Test
    public void eachDatePickerWritesItsOwnField() throws Exception {
        Bargains_Step2_Dropdowns_Travel travel = openTravel();
        // Each field gets a different date, so each check proves that its own picker wrote only to
        // it.
        pickDate(travel, R.id.edtTravelDate, 2025, 0, 15);
        pickDate(travel, R.id.edtReturnDate, 2025, 1, 3);
        pickDate(travel, R.id.edtBirthDate, 1990, 11, 31);
        assertEquals("15-01-2025", text(travel, R.id.edtTravelDate));
        assertEquals("03-02-2025", text(travel, R.id.edtReturnDate));
        assertEquals("31-12-1990", text(travel, R.id.edtBirthDate));
    }

    @Test
    public void filterNamesTheFirstEmptyField() throws Exception {
        Bargains_Step2_Dropdowns_Travel travel = openTravel();
        // With nothing filled in, the toast names the travel date. Each pick moves the message to
        // the next empty field, in the order travel date, return date, email.
        click(travel, R.id.txtFilter);
        assertEquals("Please feel in your travel date", ShadowToast.getTextOfLatestToast());
        pickDate(travel, R.id.edtTravelDate, 2025, 0, 15);
        click(travel, R.id.txtFilter);
        assertEquals("Please feel in your return date", ShadowToast.getTextOfLatestToast());
        pickDate(travel, R.id.edtReturnDate, 2025, 0, 20);
        click(travel, R.id.txtFilter);
        assertEquals("Please feel in your email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerShowsTheAlert() throws Exception {
        // Nothing listens on port 1 of the loopback address, so the category request fails.
        new SessionStore(context).setBbUrl("http://127.0.0.1:1");
        Bargains_Step2_Dropdowns_Travel travel = open(Bargains_Step2_Dropdowns_Travel.class, "9925", "Travel");
        // The progress dialog shows while the request runs. Once the latest dialog is something
        // else, the request has ended.
        TestSupport.waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        assertEquals("Alert", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
        // After the failure the spinner holds only its prompt.
        assertEquals("[SELECT DESTINATION]", items(travel, R.id.spn1).toString());
    }

    @Test
    public void travelInsuranceFormWorksAndFilterOpensProducts() throws Exception {
        Bargains_Step2_Dropdowns_Insurance insurance = open(Bargains_Step2_Dropdowns_Insurance.class, "10275", "Travel Insurance");
        int white = context.getResources().getColor(R.color.white);
        // A tapped trip tab is expected to show white text.
        click(insurance, R.id.txtMultiTrip);
        assertEquals(white, ((TextView) insurance.findViewById(R.id.txtMultiTrip)).getCurrentTextColor());
        click(insurance, R.id.txtSingleTrip);
        assertEquals(white, ((TextView) insurance.findViewById(R.id.txtSingleTrip)).getCurrentTextColor());

        click(insurance, R.id.txtAddAdults);
        // Children start at 0, so minus keeps them there, while plus raises adults from 1 to 2.
        click(insurance, R.id.txtMinusChildren);
        assertEquals("Adults (2)", text(insurance, R.id.edtAdultNo));
        assertEquals("Children (0)", text(insurance, R.id.edtChildNo));
        pickDate(insurance, R.id.edtTravelDate, 2025, 2, 1); // the two pickers used to be swapped
        pickDate(insurance, R.id.edtReturnDate, 2025, 2, 9);
        assertEquals("01-03-2025", text(insurance, R.id.edtTravelDate));
        assertEquals("09-03-2025", text(insurance, R.id.edtReturnDate));

        click(insurance, R.id.txtFilter);
        // Filter passes the screen's ParentID and ParentName on to the products screen and
        // finishes the form.
        Intent next = shadowOf(insurance).getNextStartedActivity();
        assertEquals(Bargains_Step3_Products.class.getName(), next.getComponent().getClassName());
        assertEquals("10275", next.getStringExtra("ParentID"));
        assertEquals("Travel Insurance", next.getStringExtra("ParentName"));
        assertTrue(insurance.isFinishing());
    }

    @Test
    public void countryListStartsWithItsPromptThenSortedCountries() throws Exception {
        Bargains_Step2_Dropdowns_Insurance insurance = open(Bargains_Step2_Dropdowns_Insurance.class, "10275", "Travel Insurance");
        List<String> countries = items(insurance, R.id.spnCountry);
        assertEquals("SELECT COUNTRY", ((Spinner) insurance.findViewById(R.id.spnCountry)).getSelectedItem());
        // Everything after the prompt must already be in String's natural order, which is
        // case-sensitive.
        List<String> sorted = new ArrayList<>(countries.subList(1, countries.size()));
        Collections.sort(sorted);
        assertEquals(sorted, countries.subList(1, countries.size()));
        assertTrue(countries.contains("Kenya"));
    }

    @Test
    public void insuranceFormsOfflineShowTheInternetAlert() throws Exception {
        // Both forms are opened before going offline, so only the filter tap meets the missing
        // connection.
        Activity[] forms = {open(Bargains_Step2_Dropdowns_Insurance.class, "10275", "Travel Insurance"),
                open(Bargains_Step2_Dropdowns_Insurance_Medical.class, "", "Medical Insurance")};
        goOffline();
        for (Activity form : forms) {
            click(form, R.id.txtFilter);
            Dialog alert = ShadowDialog.getLatestDialog();
            assertEquals("Please check your Internet connection and try again", ((TextView) alert.findViewById(R.id.txtMessage)).getText().toString());
            // The alert offers only OK, because its cancel button is hidden.
            assertEquals(View.GONE, alert.findViewById(R.id.txtCancel).getVisibility());
            // Nothing is started while offline.
            assertNull(shadowOf(form).getNextStartedActivity());
            alert.findViewById(R.id.txtOk2).performClick();
            assertFalse(alert.isShowing());
        }
    }

    @Test
    public void medicalTabsBirthDateAndNext() throws Exception {
        Bargains_Step2_Dropdowns_Insurance_Medical medical = open(Bargains_Step2_Dropdowns_Insurance_Medical.class, "", "Medical Insurance");
        assertEquals("Medical Insurance", text(medical, R.id.txtTitle));
        click(medical, R.id.txtTabTwo);
        // The chosen tab turns white, while the other tab takes ColorPrimaryDarkExtreme.
        assertEquals(context.getResources().getColor(R.color.white), ((TextView) medical.findViewById(R.id.txtTabTwo)).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.ColorPrimaryDarkExtreme), ((TextView) medical.findViewById(R.id.txtTabOne)).getCurrentTextColor());

        pickDate(medical, R.id.edtBirthDate, 1975, 3, 12);
        assertEquals("12-04-1975", text(medical, R.id.edtBirthDate));

        click(medical, R.id.txtFilter);
        Intent next = shadowOf(medical).getNextStartedActivity();
        assertEquals(Bargains_Step3_Products.class.getName(), next.getComponent().getClassName());
        assertEquals("Medical Insurance", next.getStringExtra("ParentName"));
        assertTrue(medical.isFinishing());
    }

    @Test
    public void insuranceListRowsOpenMedicalAndTravelInsurance() throws Exception {
        Bargains_Step2_Tiers_Insurance list = open(Bargains_Step2_Tiers_Insurance.class, "10275", "Insurance");
        ListView rows = (ListView) list.findViewById(R.id.listcomments);
        // Setup lays out the rows, so the child count is the number of visible rows.
        assertEquals(2, rows.getChildCount());

        rows.getChildAt(0).performClick();
        Intent medical = shadowOf(list).getNextStartedActivity();
        assertEquals(Bargains_Step2_Dropdowns_Insurance_Medical.class.getName(), medical.getComponent().getClassName());
        assertEquals("Medical Insurance", medical.getStringExtra("ParentName"));

        rows.getChildAt(1).performClick();
        Intent travel = shadowOf(list).getNextStartedActivity();
        assertEquals(Bargains_Step2_Dropdowns_Insurance.class.getName(), travel.getComponent().getClassName());
        assertEquals("Travel Insurance", travel.getStringExtra("ParentName"));
        // The MainCategory from the list's own intent is passed on to the travel insurance form.
        assertEquals("Insurance", travel.getStringExtra("MainCategory"));
    }

    @Test
    public void drawerRowsAndMenuOnEveryScreen() throws Exception {
        Class<?>[] screens = {Bargains_Step2_Dropdowns_Travel.class, Bargains_Step2_Dropdowns_Insurance.class,
                Bargains_Step2_Dropdowns_Insurance_Medical.class, Bargains_Step2_Tiers_Insurance.class,
                Bargains_Step2_Dropdowns_Airlines.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<Activity>) screen, "9925", "Travel");
            assertNotNull(screen.getSimpleName(), ((AppCompatActivity) activity).getSupportActionBar());
            if (activity instanceof Bargains_Step2_Dropdowns_Travel) {
                // The travel screen loads destinations when it starts, so this waits for that work
                // to end before the drawer is tapped.
                TestSupport.waitUntil(() -> items(activity, R.id.spn1).size() > 1);
            }
            // Indexed by drawer row: rows 4 to 6 offer mail with these subjects, and rows 0 to 3
            // are not checked for mail.
            String[] subjects = {null, null, null, null, "Get Featured on BBD", "Suggestions for BBD", "Report"};
            for (int row = 4; row <= 6; row++) {
                Intent chooser = tapDrawerRow(activity, row);
                assertEquals(screen.getSimpleName(), Intent.ACTION_CHOOSER, chooser.getAction());
                // The chooser wraps the mail intent, and the subject is read from that inner
                // intent.
                Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(screen.getSimpleName(), subjects[row], mail.getStringExtra(Intent.EXTRA_SUBJECT));
            }
            // Row 1 is expected to go back to _Main.
            Intent home = tapDrawerRow(activity, 1);
            assertEquals(_Main.class.getName(), home.getComponent().getClassName());

            // clickMenuItem returns true when the screen handles the item; neither settings nor
            // currency starts a screen.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
            assertTrue(shadowOf(activity).clickMenuItem(R.id.action_currency));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }
}
