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
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

// Travel Insurance dropdowns activity
public class Bargains_Step2_Dropdowns_Insurance extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {

    // app-wide preferences
    SessionStore prefs;

    // shared proeprties for buttons etc
    Drawable borderDrawable, selectedBorderDrawable;
    View.OnClickListener filterClickListener, returnDateClickListener, travelDateClickListener, birthDateClickListener;
    int primaryDarkColor, whiteColor;

    // date format
    SimpleDateFormat dateFormat;

    // GUI elements and content
    private Toolbar toolBar; // top action bar
    TextView titleView, addChildrenView, addAdultsView, minusChildrenView, minusAdultsView,
            multiTripView, singleTripView, filterView;
    View.OnClickListener multiTripClickListener, singleTripClickListener, addChildrenClickListener,
            minusChildrenClickListener, minusAdultsClickListener, addAdultsClickListener;

    Spinner countrySpinner;

    // GUI elements for date pickers and fields
    DatePickerDialog travelDatePicker, returnDatePicker, birthDatePicker;
    EditText travelDateField, returnDateField, birthDateField, adultNoField, childNoField;

    // GUI elements for sliding left menu
    RecyclerView recyclerView; // This is the top view in drawer menu
    android.support.v7.widget.RecyclerView.Adapter categoryAdapter;
    android.support.v7.widget.RecyclerView.LayoutManager layoutManager;
    DrawerLayout drawerLayout;
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    String[] imageNames = null;
    int[] imageIds = null;
    String userName = "", userEmail = "", profileImage = "";
    Boolean isLoggedIn = false;
    int defaultIconId = R.mipmap.ic_launcher;

    int maxItems = 100;


    // parameters for next class
    Class mainActivityClass = _Main.class;

    List featuredList = new ArrayList (); // List that contains the featured items

    List categoryList = new ArrayList (), subCategoryList = new ArrayList (), itemList = new ArrayList ();

    String bbUrl = "", parentId = "", parentName = "", currentId = "", breadcrumbPrefix = "";
    String userCode = "", userKey = "";
    int imageIcon = 0;

    // Also passed on in extras to the next screen
    String mainCategoryIntent = "";
    String mainCategory = "";

    // breadcrumb title
    String breadcrumbTitle = "";

    // stores the names of the countries
    List countryNames = new ArrayList ();

    boolean singleTripSelected = true;

    // LOCALS
    int travelDays = 1, adultCount = 1, childCount = 1;

    // date picker vars
    int currentDay = 0, currentMonth = 0, currentYear = 0;


    // Helper method to launch activities
    void launchActivity (Class gotoClass) {

        startActivity (new Intent (getApplicationContext (), gotoClass));
    }

    // DRILL DOWN Helper method to launch activities
    // Used to drill down to next category passing parent name
    void launchActivityWithParent (Class gotoClass, String parentId, String parentName) {


        Intent i = new Intent (getApplicationContext (), gotoClass);
        // These keys are case-sensitive and must match the ones read in readIntentExtras, so a
        // receiving screen of this kind picks up the same values.
        i.putExtra ("imageIcon", imageIcon);
        i.putExtra ("ParentID", parentId);
        i.putExtra ("ParentName", parentName); // Pass parent name into class
        // This passes the field mainCategory, not a parameter, so the main category carries
        // through every drill-down level.
        i.putExtra ("MainCategory", mainCategory); // Pass main category into class
        startActivity (i);

    }

    /**
     * The Boolean is unboxed here, so a null expression throws NullPointerException instead of
     * skipping the toast.
     */
    private void showToastIf (String message, Boolean expression) {

        if ( expression ) {
            Toast toast = Toast.makeText (getApplicationContext (), message, Toast.LENGTH_LONG);
            toast.show ();
        }

    } // method to show toast message


    // Send an email to the support address - Get Featured requests go to the business address
    void sendEmail (String subject,  String essayMessage ) {

        String supportEmail;
        supportEmail = prefs.getSupportEmail ( "info" );

        // The match is case-sensitive and can be anywhere in the subject, so any subject
        // containing "Get Featured" goes to the Business address instead of the info one.
        if ( subject.contains ( "Get Featured" )) supportEmail = prefs.getSupportEmail ( "Business" ); // get the support email

        Intent email = new Intent (Intent.ACTION_SEND);
        email.setType ("text/plain");
        // Mail apps read EXTRA_EMAIL as a String array, so even a single address is wrapped in
        // one.
        email.putExtra (Intent.EXTRA_EMAIL, new String[]{supportEmail});
        email.putExtra (Intent.EXTRA_SUBJECT, subject);
        email.putExtra (Intent.EXTRA_TEXT, essayMessage);
        // createChooser asks the user to pick a mail app each time instead of using a remembered
        // default.
        startActivity (Intent.createChooser (email, "Send mail..."));

    }


    // method show alaert dialog
    // with cancelOrOk == 1 only the single ok button is shown
    void showAlertDialog ( String title, String oktext, int cancelOrOk ) {

        // The dialog takes the activity as its context because it attaches to this activity's
        // window; the application context cannot show it.
        final Dialog dialog = new Dialog (this, R.style.CustomDialogTheme);
        // Views in the dialog can be found only after setContentView, and each lookup returns null
        // if dialog_alert lacks that id.
        dialog.setContentView (R.layout.dialog_alert); // Define a new dialog to show

        // INIT GUI elements in dialog
        TextView titleView = (TextView) dialog.findViewById (R.id.txtTitle);
        TextView messageView = (TextView) dialog.findViewById (R.id.txtMessage);
        TextView messageView2 = (TextView) dialog.findViewById (R.id.txtMessage2);
        TextView cancelBtn = (TextView) dialog.findViewById (R.id.txtCancel);
        TextView okBtn = (TextView) dialog.findViewById (R.id.txtOk);
        TextView okBtn2 = (TextView) dialog.findViewById (R.id.txtOk2);

        // SET TEXT
        titleView.setText ( title );
        messageView.setText (oktext);

        // A value of 1 shows only the single OK button. Any other value shows Cancel and OK
        // together.
        if ( cancelOrOk ==1 ) {

            cancelBtn.setVisibility (View.GONE);
            okBtn.setVisibility (View.GONE);
            okBtn2.setVisibility (View.VISIBLE);

        } else {

            cancelBtn.setVisibility (View.VISIBLE);
            okBtn.setVisibility (View.VISIBLE);
            okBtn2.setVisibility (View.GONE);

        }

        // CLOSE WINDOW
        cancelBtn.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick (View v) {

                dialog.dismiss (); // When cancel button is clicked, destroy the dialog

            }

        });

        // ACTION WITH CURRENT ITEM
        okBtn.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick (View v) {

                // cancel() runs any cancel listener set on the dialog before dismissing it. The
                // other two buttons only dismiss, so among the buttons only this one would trigger
                // such a listener.
                dialog.cancel ();

            }

        });

        // ACTION WITH CURRENT ITEM
        okBtn2.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick (View v) {

               dialog.dismiss (); // Cancel after exit

            }

        });



        // SHOW THE DIALOG
        dialog.show (); // now that the dialog is set up, it's time to show it

    }

    // Method to display toast AND log message
    private void showToastAndLog (String message) {

        Toast toast = Toast.makeText (getApplicationContext (), message, Toast.LENGTH_LONG);
        toast.show ();
        Log.d ("bargainsdropdowns", "-" + message );

    } // method to show toast message

    // loads initial date when screen activated
    // uses calendar methods
    // sets global variables
    private void loadCurrentDate () {

        // CALENDAR INSTANCE
        Calendar cal = Calendar.getInstance (); // Get the calendar instance

        // CURRENT DATE
        currentDay = cal.get (Calendar.DATE);
        // Calendar.MONTH is zero-based, with January as 0. DatePickerDialog uses the same
        // convention, so the value can go to a picker unchanged.
        currentMonth = cal.get (Calendar.MONTH);
        currentYear = cal.get (Calendar.YEAR);

    }


    // get / check connection state
    final boolean isNetworkConnected () {
        NetworkChecker checker = new NetworkChecker (getApplicationContext ());
        return checker.isConnected ();
    }


    // make text fields clickable instead of focusable
    private void makeFieldsClickable () {

        // MAKE TEXT FIELDS CHLICKABLE
        travelDateField.setFocusable (false);
        returnDateField.setFocusable (false);
        birthDateField.setFocusable (false);

        adultNoField.setFocusable (false);
        childNoField.setFocusable (false);


        // The fields were made non-focusable above, so tapping them neither opens the keyboard nor
        // allows typing. They are made clickable here so that taps reach the listeners attached
        // later.
        travelDateField.setClickable (true);
        returnDateField.setClickable (true);
        birthDateField.setClickable (true);

        adultNoField.setClickable (true);
        childNoField.setClickable (true);

    } // end method


    // load style objects
    // like border and colors
    private void loadStyleResources () {

        Resources res = getApplicationContext ().getResources ();
        selectedBorderDrawable = res.getDrawable (R.drawable.textview_border_selected); // get drawables defined in resources
        borderDrawable = res.getDrawable (R.drawable.textview_border);
        primaryDarkColor = res.getColor (R.color.ColorPrimaryDarkExtreme); // get colors defined in resources
        whiteColor = res.getColor (R.color.white);

        // The format is a two-digit day, a two-digit month and a four-digit year joined by dashes,
        // so day 5 of month 3 is written "05-03-" followed by the year. Locale.US keeps the digits
        // Latin whatever the device locale. SimpleDateFormat is not thread-safe, so use it only
        // from the UI thread.
        dateFormat = new SimpleDateFormat ("dd-MM-yyyy", Locale.US ); // set the date format

    } // end method


    // get extras from intent and
    // apply defaults if not available
    private void readIntentExtras () {

        Intent intent = getIntent (); // Get data from the intent
        imageIcon = intent.getIntExtra ("imageIcon", 0);
        parentId = intent.getStringExtra ("ParentID");
        parentName = intent.getStringExtra ("ParentName");
        // getStringExtra returns null when the extra is missing. The checks below then supply "0"
        // and "Categories", while mainCategory keeps its previous value unless this extra is
        // non-empty.
        mainCategoryIntent = intent.getStringExtra ("MainCategory");

        // PRESERVE MAIN CATEGORY
        if ( mainCategoryIntent!=null && mainCategoryIntent.length () >= 1) mainCategory = mainCategoryIntent;

        if (imageIcon == 0) { // If no image found
            imageIcon = 0;
        }

        // NO PARENT ID
        if ( parentId == null || parentId.length () <1 ) parentId = "0";

        // NO PARENT NAME
        if ( parentName == null || parentName.length () <1 ) parentName = "Categories";

        // NB If "null" retain previous currentId
        if ( parentId!=null && parentId.length () >=1 && parentId.equals ( "null" ) ) {


        } else {

            // Missing or empty IDs were already turned into "0" above, so only the literal text
            // "null" takes the empty branch and leaves currentId as it was.
            currentId = parentId; // Other wise it will be set


        } // end if/else

        // SAME AS ABOVE
        if ( parentName!=null && parentName.length () >=1 && parentName.equals ( "null" ) ) {


        } else {

            // set breadcrumbTitle - retain string for breadcrumb logic
            breadcrumbTitle = breadcrumbPrefix + ">" + parentName;
            // The prefix is updated only after the title is built, so the title carries the
            // previous prefix. With the starting empty prefix and the default parent name
            // "Categories", breadcrumbTitle becomes ">Categories" and breadcrumbPrefix becomes
            // "Categories".
            breadcrumbPrefix = parentName;

        } // end if/else for NULL


        // DEBUG: DISPLAY STUFF
        showToastIf ("-" + breadcrumbTitle, isLoggedIn);



    } // end method



    // Load global preferences
    private void loadUserPreferences () {

        // SHARED PREFERENCES 
        userName = prefs.getCustomerName ();
        isLoggedIn = prefs.getShowLogs ();
        userEmail = prefs.getCustomerEmail ();
        profileImage = prefs.getCustomerImage ();
        bbUrl = prefs.getBbUrl ();

    }


    // bind views to xml fields
    private void bindViews () {


        // BIND VIEWS
        travelDateField = (EditText) findViewById (R.id.edtTravelDate);
        returnDateField = (EditText) findViewById (R.id.edtReturnDate);
        birthDateField = (EditText) findViewById (R.id.edtBirthDate);

        singleTripView = (TextView) findViewById (R.id.txtSingleTrip);
        multiTripView = (TextView) findViewById (R.id.txtMultiTrip);

        minusAdultsView = (TextView) findViewById (R.id.txtMinusAdults);
        addAdultsView = (TextView) findViewById (R.id.txtAddAdults);
        minusChildrenView = (TextView) findViewById (R.id.txtMinusChildren);
        addChildrenView = (TextView) findViewById (R.id.txtAddChildren);

        adultNoField = (EditText) findViewById (R.id.edtAdultNo);
        childNoField = (EditText) findViewById (R.id.edtChildNo);

        countrySpinner = (Spinner) findViewById (R.id.spnCountry);

        titleView = (TextView) findViewById (R.id.txtTitle);
        filterView = (TextView) findViewById (R.id.txtFilter);


    } // end method


    // apply the page title
    private void setTitleText () {

        titleView.setText ( parentName );

    }


    //======================================================================================
    // ======== LISTENER OBJECTS

    // create listeners before use
    private void createClickListeners () {

        // onclick listener 1
        singleTripClickListener = new InsuranceTabOneSelectListener ( this );

        // onclick listener 2
        multiTripClickListener = new InsuranceTabTwoSelectListener ( this );

        // onclick listener 1
        minusChildrenClickListener = new InsuranceChildrenDecrementListener ( this );

        // onclick listener 2
        addChildrenClickListener = new InsuranceChildrenIncrementListener ( this );

        // onclick listener 1
        minusAdultsClickListener = new InsuranceAdultsDecrementListener ( this );

        // onclick listener 2
        addAdultsClickListener = new InsuranceAdultsIncrementListener ( this );

        // onclick listener 1
        travelDateClickListener = new InsuranceFirstDialogListener(this);

        // onclick listener 2
        returnDateClickListener = new InsuranceSecondDialogListener(this);

        // onclick listener 2
        birthDateClickListener = new InsuranceThirdDialogListener(this);

        addAdultsClickListener = new InsuranceAdultIncrementListener (this);

        // onclick listener for filter button
        filterClickListener = new InsuranceContinueListener(this);

        //  LISTENER FOR SPINNER SELECT FIELD
        InsuranceEmptySelectListener selectListener = new InsuranceEmptySelectListener(this); // Create the listener

        // BIND LISTENER TO SPINNER
        countrySpinner.setOnItemSelectedListener(selectListener); // Set on selected listener



    } // end method


    // bind click listeners to fields
    private void attachClickListeners () {

        filterView.setOnClickListener ( filterClickListener );

        minusAdultsView.setOnClickListener (minusAdultsClickListener );

        minusChildrenView.setOnClickListener ( minusChildrenClickListener );

        addAdultsView.setOnClickListener (addAdultsClickListener );

        addChildrenView.setOnClickListener ( addChildrenClickListener );

        singleTripView.setOnClickListener ( singleTripClickListener );

        multiTripView.setOnClickListener ( multiTripClickListener );

        returnDateField.setOnClickListener ( returnDateClickListener );

        travelDateField.setOnClickListener ( travelDateClickListener );

        birthDateField.setOnClickListener ( birthDateClickListener );


    } // end method


    // fill the spinner or dropdown object
    private void setupCountrySpinner () {

        // make sure its empty
        countryNames.clear ();

        // ADD FIRST OPTION
        countryNames.add ("SELECT COUNTRY");

        // COUNTRIES FROM AVAILABLE LOCALES
        Locale[] locales = Locale.getAvailableLocales ();
        for (Locale locale : locales) {

            // GET DISPLAY NAME
            String countryName = locale.getDisplayCountry ();

            // IF COUNTRY NAME IS NOT EMPTY AND NOT YET ADDED
            if (countryName.trim ().length () > 0 && !countryNames.contains (countryName)) {

                // Many locales share one country, so the contains check keeps each display name
                // once. Locales with no country give an empty name and fail the length test. The
                // check is a linear scan, so the loop grows with the square of the locale count.
                countryNames.add ( countryName );

            } // end if

        } // end for


        // SORT COUNTRIES (after the first option, which stays on top)
        Collections.sort (countryNames.subList (1, countryNames.size ()));

        // COMPOSE ADAPTER
        ArrayAdapter countryAdapter = new ArrayAdapter (this, android.R.layout.simple_spinner_item, countryNames); // Create an ArrayAdapter using the string array and a default spinner layout
        countryAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item); // Specify the layout to use when the list of choices appears
        // The adapter works on the countryNames list itself. The clear at the top keeps a second
        // call from doubling the entries, and any later change to the list needs
        // notifyDataSetChanged before it shows.
        countrySpinner.setAdapter (countryAdapter); // Apply the countryAdapter to the spinner

    } // end method


    // create date pickers from system
    private void createDatePickers () {

        Calendar calendar = Calendar.getInstance(); // Create an instance of a calendar
        // Each picker opens on the date that was current when it was created here, not when it is
        // shown. If the screen stays open past midnight, it still starts on the earlier day.
        travelDatePicker = new DatePickerDialog(this, new TravelDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)); // start at today's date
        returnDatePicker = new DatePickerDialog(this, new ReturnDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)); // start at today's date

        birthDatePicker = new DatePickerDialog(this, new BirthDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)); // start at today's date

    } // end method


    @Override
    public void onClick(View view) {

        // RETURN DATE FIELD
        if ( view == returnDateField ) {

            showToastAndLog ("edtReturnDate");
            travelDatePicker.show();


        // TRAVEL DATE FIELD
        } else if ( view == travelDateField ) {


            showToastAndLog ("edtReturnDate");
            returnDatePicker.show();

        }

    }



    //======================================================================================
    // OVERRIDDEN METHODS

    // invoked when activity first initiated
    @Override
    protected void onCreate (Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        // The layout must be set before bindViews, or every findViewById returns null. bindViews
        // in turn must come before setTitleText, makeFieldsClickable, createClickListeners and
        // attachClickListeners, which all use the bound views.
        setContentView (R.layout.activity_dropdowns_insurance_travel);

        // GET REFERENCE TO PREFERENCES OBJECT
        prefs = new SessionStore(getApplicationContext ());

        // loadUserPreferences has to run before readIntentExtras, because the debug toast there is
        // shown only when isLoggedIn is true, and isLoggedIn keeps its initial false until this
        // call fills it from the preferences.
        loadUserPreferences ();
        loadStyleResources ();


        // GET ANY EXTRAS FROM INTENT
        readIntentExtras ();

        // BIND VIEWS
        bindViews ();

        // SET TITLE TEXT
        setTitleText ();

        // LOAD CURRENT DATE
        loadCurrentDate ();

        // MAKE FIELDS CLICKABLE
        makeFieldsClickable ();

        // CREATE ALL THE CLICK LISTENERS
        createClickListeners ();

        // LOAD DATE PICKERS
        createDatePickers ();

        // FILL THE DROPDOWN OBJECTS
        setupCountrySpinner ();

        // ATTACH THE CLICK LISTENERS
        attachClickListeners ();


        // *****NB OVERRIDE FONTS IF NECESSARY!!!!!*****
        FontOverrider.overrideFont (getApplicationContext (), "SERIF", "fonts/aller.ttf");


            // EXTRA ACTION BAR SET UP
        toolBar = (Toolbar) findViewById (R.id.tool_bar); // Attaching the layout to the toolbar object
        setSupportActionBar (toolBar); // Setting toolbar as the ActionBar


        // RECYCLER VIEW SETUP
        recyclerView = (RecyclerView) findViewById (R.id.RecyclerView); // Assigning the RecyclerView Object to the xml View
        // This lets RecyclerView skip re-measuring itself when adapter items change. It holds only
        // while the view's size does not depend on its contents.
        recyclerView.setHasFixedSize (true); // // Letting Android know that the RecyclerView Will have a fixed size
        imageNames = prefs.getTitles();
        // These arrays replace the null defaults and must be loaded before the drawer adapter is
        // built from them.
        imageIds = prefs.getIcons();

        // adapter with titles icons and header info are passed
        categoryAdapter = new DrawerAdapter (imageNames, imageIds, userName, userEmail, defaultIconId , this ); // Creating a the data objects for the RecyclerView
        recyclerView.setAdapter (categoryAdapter); // Setting the adapter to RecyclerView
        GestureDetector gestureDetector = new GestureDetector(Bargains_Step2_Dropdowns_Insurance.this, new InsuranceTapListener(this) ); // create listener

        // CLICK LISTENER FOR RECYCLER VIEW
        recyclerView.addOnItemTouchListener (new InsuranceRecyclerTouchListener(this, gestureDetector)); // Setting the ClickListener

        // SETUP LAYOUT MANAGER
        layoutManager = new LinearLayoutManager (this); // Creating a layout Manager
        // Without a layout manager the RecyclerView lays out no items.
        recyclerView.setLayoutManager (layoutManager); // Setting the layout Manager

        // SIDE DRAWER SETUP
        drawerLayout = (DrawerLayout) findViewById (R.id.DrawerLayout); // Drawer object Assigned to the view
        // Make side menu transparent
        Resources resources = getApplicationContext ().getResources (); // get resources
        resources.getColor (R.color.transaparent);
        drawerLayout.setBackgroundResource (R.color.transaparent);

        // listener to set drawer colors and transparency and handle virtual nutton back actions
        drawerToggle = new InsuranceDrawerToggle (this, this, drawerLayout, toolBar, R.string.openDrawer, R.string.closeDrawer);

        // setDrawerListener keeps a single listener, so this replaces any listener set before.
        drawerLayout.setDrawerListener (drawerToggle); // using the drawer listener object
        drawerToggle.syncState (); // and then showing the tittle


        // END

    }

    // handles title bar options
    @Override
    public boolean onCreateOptionsMenu (Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater ().inflate (R.menu.menu_main, menu);
        // Returning true makes the inflated menu appear.
        return true;
    }

    // hadles clicks on Title bar buttons / options
    @Override
    public boolean onOptionsItemSelected (MenuItem item) {

        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId ();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Returning true marks the item as handled, and consuming the click is the whole
            // action.
            return true;
        }
        if (id == R.id.action_currency) {
            return true;
        }

        // All other items, including Home/Up, go to the superclass.
        return super.onOptionsItemSelected (item);
    }



} // END MAIN ACTIVITY
