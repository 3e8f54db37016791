/*
 * Shows a grid of category tiles with a navigation drawer beside it. Each tile is a LinearLayout
 * found by ID, and each gets a click listener object that holds this activity. launchCategory is
 * the shared helper for opening a category screen with its identifiers packed as Intent extras.
 * onCreate must find the views, then create the listeners, then bind them; binding earlier would
 * attach null listeners. showInfoDialog and sendKachumbariSms support one confirm-then-act flow:
 * the dialog's OK button is handled by KachumbariActivationClickListener, and the other method
 * sends a fixed SMS.
 */
package com.app.bargains;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class Bargains_Step1_CategoriesMerged extends android.support.v7.app.AppCompatActivity {

    /**
     * Static, so its value is shared by every instance and is not reset by onCreate; it lasts
     * until the process ends or another assignment.
     */
    static String mainCategory = ""; // set by _Main before it opens this screen
    /**
     * Created in onCreate; loadPreferences, sendFeedbackEmail and the drawer setup all read it, so
     * they fail if called before onCreate.
     */
    SessionStore prefs;
    private Toolbar toolbar;
    RecyclerView recyclerView;
    android.support.v7.widget.RecyclerView.Adapter recyclerAdapter;
    android.support.v7.widget.RecyclerView.LayoutManager layoutManager;
    DrawerLayout drawer;
    android.support.v7.app.ActionBarDrawerToggle drawerToggle;

    String[] names = null;
    int[] values = null;
    String userName = "";
    String userEmail = "";
    String userImage = "";
    Boolean showLogs = false;
    int defaultIcon = R.mipmap.ic_launcher;
    int maxItems = 100;
    List itemsB = new ArrayList();
    List itemsC = new ArrayList();
    List itemsD = new ArrayList();
    int countAA = 0;
    /**
     * Each tile field is filled by initCategoryViews and stays null if its ID is missing from
     * activity_mergedcategories_.
     */
    LinearLayout kachumbariLayout;
    LinearLayout furnitureLayout;
    LinearLayout electronicsLayout;
    LinearLayout computersLayout;
    LinearLayout fashionLayout;
    LinearLayout phonesLayout;
    LinearLayout autoSparesLayout;
    LinearLayout toLetLayout;
    LinearLayout gourmetLayout;
    LinearLayout softwareLayout;
    LinearLayout travelLayout;
    LinearLayout locksLayout;
    LinearLayout televisionsLayout;
    LinearLayout serversLayout;
    LinearLayout insuranceLayout;
    LinearLayout beautyLayout;
    LinearLayout gamingLayout;
    LinearLayout appliancesLayout;
    LinearLayout sportsLayout;
    LinearLayout routersLayout;
    LinearLayout camerasLayout;
    LinearLayout printersLayout;
    LinearLayout generatorsLayout;
    LinearLayout campusDealsLayout;

    /**
     * Listener fields are filled by initClickListeners and attached to the matching tile by
     * bindClickListeners.
     */
    View.OnClickListener kachumbariListener;
    View.OnClickListener campusDealsListener;
    View.OnClickListener sportsListener;
    View.OnClickListener furnitureListener;
    View.OnClickListener electronicsListener;
    View.OnClickListener computersListener;
    View.OnClickListener fashionListener;
    View.OnClickListener phonesListener;
    View.OnClickListener autoSparesListener;
    View.OnClickListener televisionsListener;
    View.OnClickListener serversListener;
    View.OnClickListener insuranceListener;
    View.OnClickListener beautyListener;
    View.OnClickListener gamingListener;
    View.OnClickListener appliancesListener;
    View.OnClickListener travelListener;
    View.OnClickListener locksListener;
    View.OnClickListener softwareListener;
    View.OnClickListener toLetListener;
    View.OnClickListener gourmetListener;
    View.OnClickListener routersListener;
    View.OnClickListener camerasListener;
    View.OnClickListener printersListener;
    View.OnClickListener generatorsListener;

    void launchActivity(Class activityClass) {
        Intent r = new Intent(getApplicationContext(), activityClass);
        startActivity(r);
    }

    /**
     * Puts catName under both "ParentName" and "MainCategory", and mergedID under "Grouping". For
     * example, launching with catName "Phones" gives the target screen "Phones" under both keys.
     * The receiving screen must read exactly these key strings.
     */
    final void launchCategory(Class activityClass, int iconPassed, String catID, String catName, String mergedID) {

        Intent r = new Intent(getApplicationContext(), activityClass);


        r.putExtra("imageIcon", iconPassed);
        r.putExtra("ParentID", catID);
        r.putExtra("ParentName", catName);
        r.putExtra("MainCategory", catName);
        r.putExtra("Grouping", mergedID);

        startActivity(r);
    }


    /**
     * Uses the "info" support address unless the subject contains "Get Featured" (a case-sensitive
     * match), in which case it uses the "Business" address; the user picks the mail app from the
     * chooser.
     */
    void sendFeedbackEmail(String namePassed, String dataPassed) {

        String emails = prefs.getSupportEmail("info");

        if (namePassed.contains("Get Featured") == true) {
            emails = prefs.getSupportEmail("Business");
        }

        String[] TO = {emails};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, namePassed);

        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, dataPassed);

        startActivity(Intent.createChooser(emailIntent, "Send mail..."));

    }

    /**
     * Reuses the dialog_alert layout from the coupons screen but shows the second message line and
     * hides the txtOk2 button. OK is relabelled "OK" and handled by
     * KachumbariActivationClickListener; Cancel is handled by Step1DialogCancelListener. Both
     * listeners receive this dialog.
     */
    void showInfoDialog(String title, String message, String secondMessage) {


        // custom dialog
        final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_alert);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtMessage2 = (TextView) dialog.findViewById(R.id.txtMessage2);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);

        // Setting Dialog Title
        txtTitle.setText(title);

        // Setting Dialog Message
        txtMessage.setText(message);

        txtMessage2.setVisibility(View.VISIBLE);
        txtMessage2.setText(secondMessage);

        txtOk.setText("OK");
        dialog.findViewById(R.id.txtOk2).setVisibility(View.GONE);

        txtCancel.setOnClickListener(new Step1DialogCancelListener(this, dialog));
        txtOk.setOnClickListener(new KachumbariActivationClickListener(this, dialog));

        dialog.show();

    }

    /**
     * Unlike the coupons screen, it reads no bbUrl; userName and userEmail must be loaded before
     * the DrawerAdapter is built.
     */
    private void loadPreferences() {

        userName = prefs.getCustomerName();
        showLogs = prefs.getShowLogs();

        userEmail = prefs.getCustomerEmail();
        userImage = prefs.getCustomerImage();

    }

    /**
     * Must run after setContentView; a tile ID absent from the layout leaves a null field, and
     * bindClickListeners would then throw NullPointerException.
     */
    private void initCategoryViews() {

        campusDealsLayout = (LinearLayout) findViewById(R.id.llCampusDeals);
        sportsLayout = (LinearLayout) findViewById(R.id.llSports);
        phonesLayout = (LinearLayout) findViewById(R.id.llPhones);
        autoSparesLayout = (LinearLayout) findViewById(R.id.llAutoSpares);
        fashionLayout = (LinearLayout) findViewById(R.id.llFashion);
        computersLayout = (LinearLayout) findViewById(R.id.llComputers);
        electronicsLayout = (LinearLayout) findViewById(R.id.llElectronics);
        televisionsLayout = (LinearLayout) findViewById(R.id.llTelevisions);
        gamingLayout = (LinearLayout) findViewById(R.id.llGaming);
        appliancesLayout = (LinearLayout) findViewById(R.id.llAppliances);
        travelLayout = (LinearLayout) findViewById(R.id.llTravel);
        locksLayout = (LinearLayout) findViewById(R.id.llLocks);
        furnitureLayout = (LinearLayout) findViewById(R.id.llFurniture);
        softwareLayout = (LinearLayout) findViewById(R.id.llSoftware);
        serversLayout = (LinearLayout) findViewById(R.id.llServers);
        insuranceLayout = (LinearLayout) findViewById(R.id.llInsurance);
        beautyLayout = (LinearLayout) findViewById(R.id.llBeauty);
        kachumbariLayout = (LinearLayout) findViewById(R.id.llKachumbari);
        toLetLayout = (LinearLayout) findViewById(R.id.llToLet);
        gourmetLayout = (LinearLayout) findViewById(R.id.llGourmet);
        routersLayout = (LinearLayout) findViewById(R.id.llRouters);
        camerasLayout = (LinearLayout) findViewById(R.id.llCameras);
        printersLayout = (LinearLayout) findViewById(R.id.llPrinters);
        generatorsLayout = (LinearLayout) findViewById(R.id.llGenerators);
    }

    /**
     * Listener classes do not always share the tile's name: softwareListener gets
     * CategoryClickListener, serversListener gets NetworkingCategoryClickListener,
     * televisionsListener gets TvHomeTheatreClickListener and kachumbariListener gets
     * AdultWarningClickListener. Each receives this activity.
     */
    private void initClickListeners() {

        campusDealsListener = new CampusDealsClickListener(this);
        sportsListener = new SportsCategoryClickListener(this);
        routersListener = new RoutersCategoryClickListener(this);
        camerasListener = new CamerasCategoryClickListener(this);
        printersListener = new PrintersCategoryClickListener(this);
        generatorsListener = new GeneratorsCategoryClickListener(this);

        phonesListener = new MobilePhonesClickListener(this);
        autoSparesListener = new AutoSparesClickListener(this);
        fashionListener = new FashionClickListener(this);
        computersListener = new ComputersClickListener(this);
        electronicsListener = new ElectronicsClickListener(this);
        televisionsListener = new TvHomeTheatreClickListener(this);
        gamingListener = new GamingAndToysClickListener(this);
        appliancesListener = new AppliancesClickListener(this);
        travelListener = new TravelCategoryClickListener(this);
        furnitureListener = new FurnitureCategoryClickListener(this);
        locksListener = new LocksClickListener(this);
        softwareListener = new CategoryClickListener(this);
        serversListener = new NetworkingCategoryClickListener(this);
        insuranceListener = new InsuranceCategoryClickListener(this);
        beautyListener = new BeautyCategoryClickListener(this);
        kachumbariListener = new AdultWarningClickListener(this);
        toLetListener = new ToLetCategoryClickListener(this);

    }

    /**
     * Must run after both initCategoryViews and initClickListeners; setOnClickListener stores
     * whatever reference the field holds at this moment, so a later assignment to a field is not
     * picked up.
     */
    private void bindClickListeners() {
        sportsLayout.setOnClickListener(sportsListener);
        campusDealsLayout.setOnClickListener(campusDealsListener);
        routersLayout.setOnClickListener(routersListener);
        camerasLayout.setOnClickListener(camerasListener);
        printersLayout.setOnClickListener(printersListener);
        generatorsLayout.setOnClickListener(generatorsListener);

        fashionLayout.setOnClickListener(fashionListener);
        gamingLayout.setOnClickListener(gamingListener);
        phonesLayout.setOnClickListener(phonesListener);
        autoSparesLayout.setOnClickListener(autoSparesListener);
        electronicsLayout.setOnClickListener(electronicsListener);
        computersLayout.setOnClickListener(computersListener);
        televisionsLayout.setOnClickListener(televisionsListener);
        appliancesLayout.setOnClickListener(appliancesListener);
        travelLayout.setOnClickListener(travelListener);
        locksLayout.setOnClickListener(locksListener);
        furnitureLayout.setOnClickListener(furnitureListener);
        softwareLayout.setOnClickListener(softwareListener);
        serversLayout.setOnClickListener(serversListener);
        insuranceLayout.setOnClickListener(insuranceListener);
        beautyLayout.setOnClickListener(beautyListener);
        kachumbariLayout.setOnClickListener(kachumbariListener);
        toLetLayout.setOnClickListener(toLetListener);
        // gourmetListener is never assigned, so this binds no action
        gourmetLayout.setOnClickListener(gourmetListener);
    }


    /**
     * Sends one fixed text to a fixed recipient through the default SmsManager. The sent and
     * delivery PendingIntents are null, so no result comes back to the app. The app needs the
     * SEND_SMS permission, or the platform throws SecurityException.
     */
    final void sendKachumbariSms() {
        SmsManager sms = SmsManager.getDefault();
        String to = "21179";
        String msgBody = "KACHUMBARI";
        sms.sendTextMessage(to, null, msgBody, null, null);
    }

    /**
     * Order matters: layout first, then prefs and user values, then tile lookup, listener creation
     * and binding, then the toolbar and drawer, whose adapter needs the loaded user values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mergedcategories_);

        prefs = new SessionStore(getApplicationContext());

        loadPreferences();

        initCategoryViews();

        initClickListeners();

        bindClickListeners();

        //set custom font

        FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        // Drawer rows have a fixed size, so RecyclerView skips remeasuring when the content
        // changes.
        recyclerView.setHasFixedSize(true);

        names = prefs.getTitles();
        values = prefs.getIcons();

        // Drawer rows come from the titles and icons in prefs, and the header comes from the
        // values read by loadPreferences.
        recyclerAdapter = new DrawerAdapter(names, values, userName, userEmail, defaultIcon, this);
        recyclerView.setAdapter(recyclerAdapter);

        // The gesture detector decides whether a drawer touch is a tap; Step1ItemTouchListener
        // feeds it the row events.
        final GestureDetector mGestureDetector = new GestureDetector(this, new CategoryGestureListener(this));
        recyclerView.addOnItemTouchListener(new Step1ItemTouchListener(this, mGestureDetector));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);

        int transparentColor = getApplicationContext().getResources().getColor(R.color.transaparent);

        drawer.setBackgroundResource(R.color.transaparent);

        // The custom toggle gets this activity twice, as host and as the object it reports to,
        // plus the open and close description strings.
        drawerToggle = new Step1DrawerToggle(this, this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer);

        drawer.setDrawerListener(drawerToggle);
        // Aligns the toolbar indicator with the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Settings and currency consume the event without doing anything; other items go to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }

        if (id == R.id.action_currency) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
