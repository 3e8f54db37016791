/*
 * Shows a scrolling list of coupons with a navigation drawer beside it. onCreate reads session
 * values through SessionStore, finds the views, starts a CouponFetchTask in the background and
 * then builds the drawer. Helper classes get this activity and share its package-visible fields,
 * chiefly items, listAdapter, commentList, pageKeys, progressBar and titleText. refreshAdapter is
 * the one place that binds items to the list. A broadcast receiver for "com.app.bbd.code" is
 * registered in onCreate and unregistered in onDestroy, so the two calls must stay paired.
 */
package com.app.bargains;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Bargains_Step0_MyCoupons extends android.support.v7.app.AppCompatActivity {

    String logTag = "Bargains_Step3_Products";
    /**
     * Created in onCreate before anything reads it; sendFeedbackEmail, formatPrice and
     * loadPreferences all dereference it, so calling them earlier throws NullPointerException.
     */
    SessionStore prefs;
    CouponUpdateReceiver couponUpdateReceiver;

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
    ProgressBar progressBar;
    int defaultIcon = R.mipmap.ic_launcher;
    int maxItems = 100;


    String fieldM = "";

    ListView commentList;

    AbsListView.OnScrollListener scrollListener;

    /**
     * Raw list allocated in initViews and handed to the CouponAdapter by refreshAdapter.
     */
    ArrayList items;
    CouponAdapter listAdapter;

    int listIcon = 0;
    Class mainClass = _Main.class;
    List pendingA = new ArrayList();
    List pendingB = new ArrayList();
    List pendingC = new ArrayList();
    List pendingD = new ArrayList();
    List pendingE = new ArrayList();
    List pendingF = new ArrayList();
    String fieldN = "";
    int fieldO = 0;

    String fieldP = "";
    String bbUrl = "";
    String lastPrice = "12.1";
    String couponData = "";
    String couponTitle, couponSubtitle, couponPrice, couponImage;
    int couponStatus;

    /**
     * Holds one "0" after onCreate, added before the fetch task starts.
     */
    List pageKeys = new ArrayList();

    boolean loadFlag;
    /**
     * Only pagesThisBatch has an explicit initializer, but int fields default to 0, so all three
     * start at 0.
     */
    int totalCount, currentPage, pagesThisBatch = 0;
    TextView productCountText;


    TextView titleText;
    String textZ = "", textAa = "", textAb = "", textAc = "", textAd = "", textAe = "", textAf = "", textAg = "";
    int countAh = 0;

    void launchActivity(Class activityClass) {
        Intent intent = new Intent(getApplicationContext(), activityClass);
        startActivity(intent);
    }

    /**
     * Uses the "info" support address unless the subject contains "Get Featured" (a case-sensitive
     * match), in which case it uses the "Business" address. The chooser lets the user pick the
     * mail app.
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
     * With pageToLoad 1, only the single txtOk2 button shows and it is handled by
     * CouponsCancelListener. With any other value, Cancel and a "LOAD DATA" button show and both
     * receive pageToLoad. All three views get listeners, but hidden (GONE) views take no clicks.
     */
    void showAlertDialog(String title, String message, int pageToLoad) {
        // custom dialog
        final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_alert);

        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtMessage2 = (TextView) dialog.findViewById(R.id.txtMessage2);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        TextView txtOk2 = (TextView) dialog.findViewById(R.id.txtOk2);

        // Setting Dialog Title
        txtTitle.setText(title);

        // Setting Dialog Message
        txtMessage.setText(message);

        // The second message line is never used by this dialog.
        txtMessage2.setVisibility(View.GONE);

        if (pageToLoad == 1) {
            txtCancel.setVisibility(View.GONE);
            txtOk.setVisibility(View.GONE);
            txtOk2.setVisibility(View.VISIBLE);

        } else {

            txtCancel.setVisibility(View.VISIBLE);
            txtOk.setVisibility(View.VISIBLE);
            txtOk.setText("LOAD DATA");
            txtOk2.setVisibility(View.GONE);
        }

        txtCancel.setOnClickListener(new DialogDismissListener(this, dialog, pageToLoad));
        txtOk.setOnClickListener(new CouponDialogClickListener(this, dialog, pageToLoad));
        txtOk2.setOnClickListener(new CouponsCancelListener(this, dialog));
        dialog.show();


    }

    /**
     * Returns null when decoding fails: any exception in the try block is swallowed, and
     * BitmapFactory.decodeByteArray also returns null for bytes that are not an image, so callers
     * must check for null.
     */
    final Bitmap decodeBase64Image(String base64Str) {

        byte[] data;
        Bitmap bitmap = null;

        try {

            data = Base64Utils.decodeString(base64Str, 0);
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        } catch (Exception mainErr) {

        }

        return bitmap;
    }

    /**
     * Must run after setContentView. It leaves the bar visible with a range of 0..100, starting at
     * 0.
     */
    private void initProgressBar() {
        progressBar = (ProgressBar) findViewById(R.id.prgProgressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setMax(100);

    }

    private void setupHook() {

    }

    /**
     * Appends one "0" on each call. onCreate calls it once, so pageKeys starts with exactly one
     * entry.
     */
    private void addDefaultEntry() {

        pageKeys.add("0");

    }

    private void setupStubOne() {

    }

    private void setupStubTwo() {

    }

    /**
     * Copies session values into fields; userName and userEmail must be loaded before the
     * DrawerAdapter is built in onCreate.
     */
    private void loadPreferences() {

        userName = prefs.getCustomerName();
        showLogs = prefs.getShowLogs();

        bbUrl = prefs.getBbUrl();
        userEmail = prefs.getCustomerEmail();
        userImage = prefs.getCustomerImage();
    }

    /**
     * Must follow setContentView because it looks views up by ID. It also gives items a fresh
     * empty list.
     */
    private void initViews() {
        productCountText = (TextView) findViewById(R.id.txtProductCount);
        titleText = (TextView) findViewById(R.id.txtTitle);

        commentList = (ListView) findViewById(R.id.listcomments);

        productCountText.setVisibility(View.VISIBLE);


        items = new ArrayList();
        items.clear();

    }

    private void showLoadingTitle() {
        titleText.setText("Loading Products..");
    }

    /**
     * The empty array means the task gets no arguments. It runs asynchronously, so the rest of
     * onCreate continues before any result arrives.
     */
    private void loadProducts() {

        new CouponFetchTask(this, this).execute(new String[0]);

    }

    /**
     * The receiver gets this activity so it can act on the screen; the registration is undone in
     * onDestroy.
     */
    private void registerCodeReceiver() {

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.app.bbd.code");
        couponUpdateReceiver = new CouponUpdateReceiver(this);
        this.registerReceiver(couponUpdateReceiver, intentFilter);

    }

    /**
     * The first call creates the adapter and attaches it to commentList. Later calls only push the
     * current items, so the ListView keeps the same adapter. commentList must already be set by
     * initViews.
     */
    final void refreshAdapter() {
        if (listAdapter == null) {
            listAdapter = new CouponAdapter(this, this, items);
            commentList.setAdapter(listAdapter);
        } else {
            listAdapter.setItems(items);
        }
    }

    /**
     * Strips every character except digits and dots, then formats with grouping and exactly two
     * decimals in the default locale. For example, "KES 1234.5" becomes "1234.5" and then
     * "1,234.50", and "0.5" becomes ".50" because the pattern has no required integer digit. If
     * parsing fails, as with "1.2.3" or an empty string, the error is logged and the stripped text
     * is returned unchanged.
     */
    public String formatPrice(String valueToFormat) {
        String totalPrice = "";
        totalPrice = valueToFormat.trim().replaceAll("[^\\d.]", "");

        try {
            DecimalFormat f = new DecimalFormat("#,###.00");
            totalPrice = f.format(Double.parseDouble(totalPrice));

        } catch (Exception errFormat) {
            prefs.logDebug(logTag, "decimalerror: " + errFormat);
        }


        return totalPrice;
    }

    /**
     * Order matters: setContentView precedes every findViewById, prefs precedes loadPreferences,
     * initViews precedes showLoadingTitle (which needs titleText), and pageKeys is filled before
     * the fetch starts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_coupons);

        prefs = new SessionStore(getApplicationContext());

        registerCodeReceiver();

        loadPreferences();

        initViews();

        initProgressBar();

        setupHook();

        addDefaultEntry();

        setupStubOne();

        setupStubTwo();

        showLoadingTitle();

        loadProducts();

        listIcon = R.mipmap.list_icon;

        //set custom font

        FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        // Each drawer row has a fixed size, so RecyclerView can skip remeasuring when the content
        // changes.
        recyclerView.setHasFixedSize(true);

        names = prefs.getTitles();
        values = prefs.getIcons();

        // Drawer rows come from the titles and icons stored in prefs, and the header comes from
        // the user values read by loadPreferences.
        recyclerAdapter = new DrawerAdapter(names, values, userName, userEmail, defaultIcon, this);
        recyclerView.setAdapter(recyclerAdapter);

        // The gesture detector decides whether a touch on a drawer row counts as a tap; the item
        // touch listener feeds it the row events.
        final GestureDetector mGestureDetector = new GestureDetector(this, new CouponsTapListener(this));
        recyclerView.addOnItemTouchListener(new CouponsRecyclerTouchListener(this, mGestureDetector));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);

        int transparentColor = getApplicationContext().getResources().getColor(R.color.transaparent);

        drawer.setBackgroundResource(R.color.transaparent);

        drawerToggle = new CouponsDrawerToggle(this, this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer);

        drawer.setDrawerListener(drawerToggle);
        // Aligns the toolbar's drawer indicator with the drawer's current open or closed state.
        drawerToggle.syncState();
        scrollListener = new CouponsScrollListener(this);
        // Attached last, after commentList exists; the listener receives this activity.
        commentList.setOnScrollListener(scrollListener);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Settings and currency consume the event without doing anything; every other item goes to the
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

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity that
        // registered it.
        unregisterReceiver(couponUpdateReceiver);
        super.onDestroy();
    }
}
