/*
 * Builds the medical insurance filter screen: two tabs, two spinners, a birth-date field with a
 * date picker, a Next button and the navigation drawer. onCreate runs loadStyleResources,
 * readIntentExtras and bindViews in that order. Next it sets the font, toolbar and drawer. All
 * input handling lives in separate listener classes, each given this activity. Those classes share
 * the fields here: tabOneSelected with the selected and unselected colours and borders for tab
 * styling, dateFormat for the birth date, and nextParentId, nextParentName, mainCategory and
 * imageIcon, which launchActivityWithParent forwards.
 */
package com.app.bargains;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// Medical Insurance dropdowns activity, the sibling of the travel insurance one
public class Bargains_Step2_Dropdowns_Insurance_Medical extends android.support.v7.app.AppCompatActivity {

    // app-wide preferences, which also map drawer rows to classes
    SessionStore prefs;

    // tab styles: tab one starts selected
    boolean tabOneSelected = true;
    /**
     * nextView is the Continue control, with id txtFilter, handled by MedicalNextStepListener.
     */
    TextView tabOneText, tabTwoText, titleView, nextView;
    /**
     * Colours resolved once in loadStyleResources: white for a selected tab,
     * ColorPrimaryDarkExtreme for an unselected one.
     */
    int selectedTextColor, unselectedTextColor;
    Drawable selectedBackground, unselectedBackground;

    Spinner firstSpinner, secondSpinner;

    // birth date field and its picker
    EditText birthDateField;
    /**
     * Pattern "dd-MM-yyyy" in Locale.US, so 5 March 1990 formats as "05-03-1990".
     */
    SimpleDateFormat dateFormat;
    /**
     * A DatePickerDialog created in bindViews, opening on the current date.
     */
    Dialog birthDatePicker;

    // parameters for the next screen, taken from the incoming extras
    String nextParentId = "", nextParentName = "", mainCategory = "";
    int imageIcon = 0;

    // GUI elements for sliding left menu
    private Toolbar toolBar;
    RecyclerView recyclerView;
    DrawerLayout drawer;
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;


    // Helper method to launch activities
    void launchActivity (Class gotoClass) {

        // Starts the class with no extras.
        startActivity (new Intent (getApplicationContext (), gotoClass));
    }

    // Used to drill down to next category passing parent name
    void launchActivityWithParent (Class gotoClass, String parentId, String parentName) {

        // Carries imageIcon and mainCategory from this screen. No Grouping extra is added here.
        Intent i = new Intent (getApplicationContext (), gotoClass);
        i.putExtra ("imageIcon", imageIcon);
        i.putExtra ("ParentID", parentId);
        i.putExtra ("ParentName", parentName);
        i.putExtra ("MainCategory", mainCategory);
        startActivity (i);
    }

    // Send an email to the support address - Get Featured requests go to the business address
    void sendEmail (String subject, String essayMessage) {

        String supportEmail = prefs.getSupportEmail ("info");
        // Any subject containing "Get Featured" switches the recipient to the "Business" support
        // address.
        if (subject.contains ("Get Featured")) supportEmail = prefs.getSupportEmail ("Business");

        Intent email = new Intent (Intent.ACTION_SEND);
        email.setType ("text/plain");
        email.putExtra (Intent.EXTRA_EMAIL, new String[]{supportEmail});
        email.putExtra (Intent.EXTRA_SUBJECT, subject);
        email.putExtra (Intent.EXTRA_TEXT, essayMessage);
        // The chooser lets the user pick the mail app.
        startActivity (Intent.createChooser (email, "Send mail..."));
    }

    // with cancelOrOk == 1 only the single ok button is shown
    void showAlertDialog (String title, String oktext, int cancelOrOk) {

        Dialog dialog = new Dialog (this, R.style.CustomDialogTheme);
        dialog.setContentView (R.layout.dialog_alert);

        TextView cancelBtn = (TextView) dialog.findViewById (R.id.txtCancel);
        TextView okBtn = (TextView) dialog.findViewById (R.id.txtOk);
        TextView okBtn2 = (TextView) dialog.findViewById (R.id.txtOk2);
        ((TextView) dialog.findViewById (R.id.txtTitle)).setText (title);
        ((TextView) dialog.findViewById (R.id.txtMessage)).setText (oktext);

        // Any value other than 1, such as 0 or 2, shows the Cancel and OK pair instead of the
        // single OK.
        cancelBtn.setVisibility (cancelOrOk == 1 ? View.GONE : View.VISIBLE);
        okBtn.setVisibility (cancelOrOk == 1 ? View.GONE : View.VISIBLE);
        okBtn2.setVisibility (cancelOrOk == 1 ? View.VISIBLE : View.GONE);

        // Each button's listener is handed the dialog it belongs to.
        cancelBtn.setOnClickListener (new MedicalDialogBackListener (this, dialog));
        okBtn.setOnClickListener (new MedicalDialogCloseListener (this, dialog));
        okBtn2.setOnClickListener (new MedicalDialogDismissListener (this, dialog));

        dialog.show ();
    }

    // get / check connection state
    final boolean isNetworkConnected () {
        // A new NetworkChecker is created for each check.
        return new NetworkChecker (getApplicationContext ()).isConnected ();
    }

    // get extras from intent and apply defaults if not available
    private void readIntentExtras () {

        Intent intent = getIntent ();
        imageIcon = intent.getIntExtra ("imageIcon", 0);
        String parentId = intent.getStringExtra ("ParentID");
        String parentName = intent.getStringExtra ("ParentName");
        String mainCategoryIntent = intent.getStringExtra ("MainCategory");

        // An absent or empty MainCategory keeps the field's initial "".
        if (mainCategoryIntent != null && mainCategoryIntent.length () >= 1) mainCategory = mainCategoryIntent;
        if (parentId == null || parentId.length () < 1) parentId = "0";
        if (parentName == null || parentName.length () < 1) parentName = "Categories";
        // The parent values are stored only after the defaults are applied, so they are never null
        // or empty.
        nextParentId = parentId;
        nextParentName = parentName;
    }

    // load style objects like border and colors
    private void loadStyleResources () {

        Resources res = getApplicationContext ().getResources ();
        selectedBackground = res.getDrawable (R.drawable.textview_border_selected);
        unselectedBackground = res.getDrawable (R.drawable.textview_border);
        unselectedTextColor = res.getColor (R.color.ColorPrimaryDarkExtreme);
        selectedTextColor = res.getColor (R.color.white);
        // dateFormat is set here along with the styles, before bindViews creates the date picker.
        dateFormat = new SimpleDateFormat ("dd-MM-yyyy", Locale.US);
    }

    // bind views to xml fields and their listeners
    private void bindViews () {

        titleView = (TextView) findViewById (R.id.txtTitle);
        tabOneText = (TextView) findViewById (R.id.txtTabOne);
        tabTwoText = (TextView) findViewById (R.id.txtTabTwo);
        firstSpinner = (Spinner) findViewById (R.id.spn1);
        secondSpinner = (Spinner) findViewById (R.id.spn2);
        birthDateField = (EditText) findViewById (R.id.edtBirthDate);
        nextView = (TextView) findViewById (R.id.txtFilter);

        // This needs readIntentExtras to have run already; otherwise the title would show the
        // initial "".
        titleView.setText (nextParentName);
        // Not focusable but clickable, so a tap reaches MedicalShowDialogListener without opening
        // the keyboard.
        birthDateField.setFocusable (false);
        birthDateField.setClickable (true);

        Calendar calendar = Calendar.getInstance ();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the picker
        // opens on today's date.
        birthDatePicker = new DatePickerDialog (this, new BirthDateSetListener (this), calendar.get (Calendar.YEAR), calendar.get (Calendar.MONTH), calendar.get (Calendar.DAY_OF_MONTH));

        tabOneText.setOnClickListener (new MedicalTabOneSelectListener (this));
        tabTwoText.setOnClickListener (new MedicalTabTwoSelectListener (this));
        firstSpinner.setOnItemSelectedListener (new MedicalSpinnerListener (this));
        secondSpinner.setOnItemSelectedListener (new MedicalSecondarySpinnerListener (this));
        birthDateField.setOnClickListener (new MedicalShowDialogListener (this));
        nextView.setOnClickListener (new MedicalNextStepListener (this));
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_dropdowns_insurance_medical);
        prefs = new SessionStore (getApplicationContext ());

        // The three setup steps must run in this order; bindViews depends on the parent name read
        // just before it.
        loadStyleResources ();
        readIntentExtras ();
        bindViews ();

        FontOverrider.overrideFont (getApplicationContext (), "SERIF", "fonts/aller.ttf");

        toolBar = (Toolbar) findViewById (R.id.tool_bar);
        setSupportActionBar (toolBar);

        recyclerView = (RecyclerView) findViewById (R.id.RecyclerView);
        recyclerView.setHasFixedSize (true);
        // The adapter is built inline from prefs and is not kept in a field.
        recyclerView.setAdapter (new DrawerAdapter (prefs.getTitles (), prefs.getIcons (), prefs.getCustomerName (), prefs.getCustomerEmail (), R.mipmap.ic_launcher, this));
        GestureDetector gestureDetector = new GestureDetector (this, new InsuranceMedicalGestureListener (this));
        // Row taps are detected by a GestureDetector wrapped in MedicalRecyclerTouchListener.
        recyclerView.addOnItemTouchListener (new MedicalRecyclerTouchListener (this, gestureDetector));
        recyclerView.setLayoutManager (new LinearLayoutManager (this));

        drawer = (DrawerLayout) findViewById (R.id.DrawerLayout);
        drawer.setBackgroundResource (R.color.transaparent);
        drawerToggle = new MedicalDrawerToggle (this, this, drawer, toolBar, R.string.openDrawer, R.string.closeDrawer);
        drawer.setDrawerListener (drawerToggle);
        // syncState matches the toolbar's drawer icon to the drawer's current state.
        drawerToggle.syncState ();
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        getMenuInflater ().inflate (R.menu.menu_main, menu);
        return true;
    }

    // the settings and currency items are consumed with no action, as on the sibling screens
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int id = item.getItemId ();
        if (id == R.id.action_settings) return true;
        if (id == R.id.action_currency) return true;
        return super.onOptionsItemSelected (item);
    }
}
