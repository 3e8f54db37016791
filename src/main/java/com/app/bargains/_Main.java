/*
 * Runs the home screen. On creation it loads the customer's name, email and image from
 * SessionStore, refreshes the saved location and counts cached ads. It starts a network fetch when
 * a connection exists, then wires the category tiles and the navigation drawer. Tile clicks do one
 * of four things: set the static mainCategory on Bargains_Step1_CategoriesMerged and open it, pass
 * category details as intent extras through openCategory, open the contacts screen, or start a
 * mail chooser through sendEmail. loadSlides fills a ViewFlipper with one slide per cached ad row,
 * each image decoded from Base64, and MainSlideTimer plus a fling detector move between them.
 * selectedIndex is read and cleared in the drawer's close callback.
 */
package com.app.bargains;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class _Main extends android.support.v7.app.AppCompatActivity {
    /**
     * Drawer row titles from prefs.getTitles. They are handed to DrawerAdapter and also used as
     * the Grouping extra when a drawer row opens a category.
     */
    String[] names = null;
    int[] images = null;
    RecyclerView.Adapter listAdapter;
    LinearLayout phonesLayout;
    LinearLayout fashionLayout;
    LinearLayout computersLayout;
    LinearLayout televisionsLayout;
    ViewFlipper viewFlipper;
    /**
     * Holds the MainSlideTimer started by startCountdown, so it can still be reached after that
     * method returns.
     */
    CountDownTimer slideTimer;
    LocationManager locationManager;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    View.OnClickListener phonesClick;
    View.OnClickListener fashionClick;
    View.OnClickListener computersClick;
    View.OnClickListener televisionsClick;
    LinearLayout featureLayout;
    LinearLayout suggestionLayout;
    LinearLayout messageLayout;
    LinearLayout bargainsLayout;
    LinearLayout discountsLayout;
    private Toolbar toolbar;
    SessionStore prefs;
    GestureDetector gestureDetector;
    GestureDetector flingDetector;
    View.OnTouchListener flipperTouchListener;
    String userName = "";
    String userEmail = "";
    String userImage = "";
    Boolean showLogs = false;
    int userIconRes = R.mipmap.icon_user;
    int pendingCount = 0;
    List items = new ArrayList();
    int itemCount = 0;
    /**
     * Drawer row choice; onDrawerClosed acts only on values 1 to 5 and puts it back to 0 after
     * each close.
     */
    int selectedIndex = 0;
    /**
     * Both stay 0.0 until updateLocation finds a fix, and the pair 0.0, 0.0 is read there as no
     * fix at all.
     */
    double longitude = 0.0;
    double latitude = 0.0;
    /**
     * Cached ad count from countCommercialBreaks("1"), taken once in onCreate; loadSlides builds
     * slides only when it is above 0.
     */
    int cachedCount;
    String searchText = "";
    View.OnClickListener bargainsClick;
    View.OnClickListener discountsClick;
    View.OnClickListener featureClick;
    View.OnClickListener suggestionClick;
    View.OnClickListener messageClick;
    /**
     * Last known fixes from the network and GPS providers; updateLocation prefers the GPS one when
     * both exist.
     */
    private Location lastNetworkLocation;
    private Location lastGpsLocation;

    /**
     * Order matters beyond the view setup: prefs must exist before loadPreferences, updateLocation
     * and loadSlides use it, and cachedCount must be set before loadSlides reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainclass);

        prefs = new SessionStore(getApplicationContext());
        loadPreferences();
        updateLocation();
        cachedCount = new OkoaDbManager(getApplicationContext()).countCommercialBreaks("1");
        // The fetch starts only when NetworkChecker reports a connection; offline, the screen
        // still builds from what the database already holds.
        syncIfOnline();

        // bindViews must run before attachListeners and loadSlides, and createListeners must run
        // before attachListeners. Otherwise the setters receive null views or null listeners.
        // setupContent comes after loadPreferences because the drawer adapter is built from
        // userName and userEmail.
        bindViews();
        createListeners();
        attachListeners();
        setFonts();
        setupContent();

        // items is emptied first, so itemCount is always 0 at this point.
        clearItems();
        itemCount = getItemCount();

        // Needs viewFlipper from bindViews and cachedCount from above.
        loadSlides();
        startCountdown();
    }

    /**
     * Takes the last known GPS fix, else the last known network fix, and saves it as
     * "Latitude:<lat>:Longitude:<lon>". A fix of 1.5 and 2.25 is stored as
     * "Latitude:1.5:Longitude:2.25". Nothing here waits for a new fix, so a device with no cached
     * fix takes the default branch below.
     */
    private void updateLocation() {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        locationManager.getBestProvider(criteria, true);
        lastNetworkLocation = locationManager
            .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        lastGpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastGpsLocation != null) {
            latitude = lastGpsLocation.getLatitude();
            longitude = lastGpsLocation.getLongitude();
        } else if (lastNetworkLocation != null) {
            latitude = lastNetworkLocation.getLatitude();
            longitude = lastNetworkLocation.getLongitude();
        }
        // A fix lying exactly at 0.0, 0.0 is handled as no fix. With no fix and a location already
        // saved, the fields stay 0.0 and the saved string is left unchanged.
        if (latitude == 0 && longitude == 0) {
            // no fix available: store a default position unless one was saved before
            if (prefs.getGpsLocation().length() < 1) {
                // The default pair goes both into the fields and into prefs, so a later call with
                // no fix keeps this saved value.
                latitude = -1.296223;
                longitude = 36.826797;
                String location = "Latitude:" + latitude + ":" + "Longitude:" + longitude;
                prefs.setGpsLocation(location);
            }
        } else {
            String location = "Latitude:" + latitude + ":" + "Longitude:" + longitude;
            prefs.setGpsLocation(location);
        }
    }

    private void syncIfOnline() {
        if (isOnline()) {
            fetchData();
        }
    }

    private void loadPreferences() {
        userName = prefs.getCustomerName();
        showLogs = prefs.getShowLogs();
        userEmail = prefs.getCustomerEmail();
        userImage = prefs.getCustomerImage();
    }

    /**
     * Builds the toolbar and the drawer. The list gets the saved titles and icons plus userName
     * and userEmail, and the toggle links the drawer to the toolbar button.
     */
    private void setupContent() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        names = prefs.getTitles();
        images = prefs.getIcons();
        listAdapter = new DrawerAdapter(names, images, userName, userEmail, userIconRes, this);
        recyclerView.setAdapter(listAdapter);
        // A tap is claimed only when a row is under the finger and the detector reports a single
        // tap-up. Every row closes the drawer and goes where prefs.getActivityClass says; the
        // Featured, Suggestion and Report rows open an email instead.
        recyclerView.addOnItemTouchListener(new MainItemTouchListener(this));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        drawerLayout = (DrawerLayout)findViewById(R.id.DrawerLayout);
        getApplicationContext().getResources().getColor(R.color.transaparent);
        drawerLayout.setBackgroundResource(R.color.transaparent);
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.openDrawer,R.string.closeDrawer) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // Rows 1 to 5 open Bargains_Step1_CategoriesMerged with the row title as Grouping, so names needs
                // at least selectedIndex entries. The index is reset to 0 on every close, so a
                // later close by swipe doesn't reopen the same category.
                if(selectedIndex > 0 && selectedIndex <6){
                    // Row 3, for example, passes ParentID "all", ParentName and MainCategory
                    // "Drawer Action " with its trailing space, and Grouping names[2].
                    openCategory(Bargains_Step1_CategoriesMerged.class,R.mipmap.icon_user,"all","Drawer Action ",names[selectedIndex - 1]);
                    drawerLayout.closeDrawers();
                }
                selectedIndex =0;
            }
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState aligns the toolbar's drawer icon with the drawer's current open or closed
        // state.
        drawerToggle.syncState();
    }

    /**
     * MainSlideTimer is given a 300000 ms total (5 minutes) and a 5000 ms interval; what happens
     * on each tick and on finish is decided inside MainSlideTimer.
     */
    final void startCountdown() {
        slideTimer = new MainSlideTimer(this, 5 * 60 * 1000, 5 * 1000).start();
    }

    /**
     * adImage carries the Base64 image data that is decoded into the slide image.
     */
    private View createSlideView(String serverId, String adImage, String adName, String adViews, String adType) {

        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent view; loadSlides attaches it to the flipper.
        View slide = inflater.inflate(R.layout.adslide, null);
        TextView slideHeading = (TextView) slide.findViewById(R.id.adSlideText);
        ImageView slideImage = (ImageView) slide.findViewById(R.id.adSlideImage);
        // BitmapFactory gives null for bytes that are not an image, and setImageBitmap(null)
        // leaves the slide image empty.
        Bitmap image = decodeBitmap(adImage);
        slideImage.setImageBitmap(image);
        slideHeading.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
        return slide;
    }
    /**
     * Adds one slide per row of getRandomAds("1") and saves the server ids as a comma list, newest
     * row first. Rows "A" then "B" give "B,A,". When cachedCount is 0, no slides are added and ""
     * is saved.
     */
    private void loadSlides() {
        String adIds = "";
        OkoaDbManager db = new OkoaDbManager(getApplicationContext());
        // The cursor is opened even when cachedCount is 0, so the close below runs either way.
        Cursor c = db.getRandomAds("1");
        if (cachedCount > 0) {
            if (c.moveToFirst()) {
                do {

                    // Column 0 is skipped. Columns 1 to 5 are read as server id, image data, name,
                    // views and type, in that order.
                    String serverId = c.getString(1);
                    String adImage = c.getString(2);
                    String adName = c.getString(3);
                    String adViews = c.getString(4);
                    String adType = c.getString(5);
                    adIds = serverId + "," + adIds;
                    // Each row's slide is added after the earlier ones. Slides therefore appear in
                    // cursor order, while adIds lists them newest first.
                    viewFlipper.addView(createSlideView(serverId, adImage, adName, adViews, adType));

                } while (c.moveToNext());
            }

        }
        c.close();
        db.close();
        // Replaces any earlier saved list; the debug line logs the value read back from prefs, not
        // the local string.
        prefs.setAdsId(adIds);
        prefs.logDebug("savedids", prefs.getAdsId());
    }

    private void clearItems() {
        items.clear();
    }

    private int getItemCount(){
        return items.size();
    }

    /**
     * Asks FontOverrider to map each of the DEFAULT, MONOSPACE, SERIF and SANS_SERIF typeface
     * names to the same font asset path.
     */
    private void setFonts() {
        String target;
        String defaultFont = "fonts/sinanova.otf";
        target = "DEFAULT";
        FontOverrider.overrideFont(getApplicationContext(), target, defaultFont);
        target = "MONOSPACE";
        FontOverrider.overrideFont(getApplicationContext(), target, defaultFont);
        target = "SERIF";
        FontOverrider.overrideFont(getApplicationContext(), target, defaultFont);
        target = "SANS_SERIF";
        FontOverrider.overrideFont(getApplicationContext(), target, defaultFont);
    }

    /**
     * findViewById returns null for an id missing from activity_mainclass, and the later
     * setOnClickListener call on that field would then throw.
     */
    private void bindViews() {

        bargainsLayout = (LinearLayout) findViewById(R.id.llBargains);
        discountsLayout = (LinearLayout) findViewById(R.id.llDiscounts);

        featureLayout = (LinearLayout) findViewById(R.id.llFeature);
        suggestionLayout = (LinearLayout) findViewById(R.id.llSuggestion);
        messageLayout = (LinearLayout) findViewById(R.id.llMessage);

        phonesLayout = (LinearLayout) findViewById(R.id.llPhones);
        fashionLayout = (LinearLayout) findViewById(R.id.llFashion);
        computersLayout = (LinearLayout) findViewById(R.id.llComputers);
        televisionsLayout = (LinearLayout) findViewById(R.id.llTelevisions);

        viewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
    }

    private boolean isOnline() {
        return new NetworkChecker(getApplicationContext()).isConnected();
    }

    /**
     * Each setter takes a listener field built by createListeners. The flipper gets a touch
     * listener rather than a click listener so that swipes reach flingDetector.
     */
    private void attachListeners() {
        bargainsLayout.setOnClickListener(bargainsClick);
        discountsLayout.setOnClickListener(discountsClick);

        featureLayout.setOnClickListener(featureClick);
        suggestionLayout.setOnClickListener(suggestionClick);
        messageLayout.setOnClickListener(messageClick);
        viewFlipper.setOnTouchListener(flipperTouchListener);
        phonesLayout.setOnClickListener(phonesClick);
        fashionLayout.setOnClickListener(fashionClick);
        computersLayout.setOnClickListener(computersClick);
        televisionsLayout.setOnClickListener(televisionsClick);
    }

    /**
     * Only creates listener objects and stores them in fields; attachListeners binds them.
     * flipperTouchListener reads flingDetector at touch time, so assigning the detector a few
     * lines later is enough.
     */
    private void createListeners() {
        flipperTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return flingDetector.onTouchEvent(event);
            }
        };
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return true;
            }
        });
        // A rightward drag shows the next slide, and a leftward one shows the previous; either
        // restarts the slide timer. Its onDown claims the touch, so the flipper gets the fling.
        flingDetector = new GestureDetector(this, new MainSwipeListener(this));
        // Opens the contacts screen, the same one the settings menu item opens.
        messageClick = new View.OnClickListener() {
            public void onClick(View arg0) {
                openActivity(_Main_Contacts.class);
            }
        };
        // The category reaches Bargains_Step1_CategoriesMerged through a static field rather than an intent
        // extra. It keeps its value for later launches until another click overwrites it.
        bargainsClick = new View.OnClickListener() {
            public void onClick(View v) {

                Bargains_Step1_CategoriesMerged.mainCategory = "Bargains";
                openActivity(Bargains_Step1_CategoriesMerged.class);
            }
        };
        // Unlike the tiles that set mainCategory, this passes extras. ParentID is "all",
        // ParentName and MainCategory are "Discounts " with a trailing space, and Grouping is
        // empty.
        discountsClick = new View.OnClickListener() {
            public void onClick(View v) {

                openCategory(Bargains_Step1_CategoriesMerged.class,R.mipmap.icon_user,"all","Discounts ","");
            }
        };
        // Uses the static route with category "BF".
        featureClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bargains_Step1_CategoriesMerged.mainCategory = "BF";
                openActivity(Bargains_Step1_CategoriesMerged.class);

            }
        };
        // Mails rather than navigates; the "Get Featured" subject routes sendEmail to the Business
        // address.
        suggestionClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail("Get Featured", "List your business to reach local customers.");
            }
        };
        phonesClick = new MainPhonesClickListener(this);
        fashionClick = new MainFashionClickListener(this);
        // Sets the same "Bargains" category as the bargains tile, so both tiles lead to the same
        // start state.
        computersClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bargains_Step1_CategoriesMerged.mainCategory = "Bargains";
                openActivity(Bargains_Step1_CategoriesMerged.class);

            }
        };
        televisionsClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bargains_Step1_CategoriesMerged.mainCategory = "BTV";
                openActivity(Bargains_Step1_CategoriesMerged.class);

            }
        };
    }

    /**
     * Called only when isOnline is true; the task gets this activity for both constructor
     * arguments and is started with execute.
     */
    private void fetchData() {
        AppUrlFetchTask appUrlTask = new AppUrlFetchTask(_Main.this, this);
        appUrlTask.execute();
    }

    /**
     * Starts the screen with no extras, so targets such as Bargains_Step1_CategoriesMerged rely on
     * the static mainCategory set just before the call.
     */
    void openActivity(Class activityClass) {
        Intent i = new Intent(getApplicationContext(), activityClass);
        startActivity(i);
    }

    /**
     * parentName is written under both ParentName and MainCategory.
     */
    void openCategory(Class activityClass, int imageIcon, String parentId, String parentName, String grouping) {
        Intent i = new Intent(getApplicationContext(), activityClass);
        // imageIcon is an int resource id; the three category strings follow it under their own
        // keys.
        i.putExtra("imageIcon", imageIcon);
        i.putExtra("ParentID", parentId);
        i.putExtra("ParentName", parentName);
        i.putExtra("MainCategory",parentName);
        i.putExtra("Grouping",grouping);
        startActivity(i);
    }

    /**
     * Any subject containing "Get Featured", anywhere in the string, goes to the "Business" support
     * address; everything else goes to "info". The chooser lets the user pick the mail app.
     */
    void sendEmail(final String subject, String text) {
        String defaultSupport =  prefs.getSupportEmail("info");
        if(subject.contains("Get Featured")){
            defaultSupport =  prefs.getSupportEmail("Business");
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // EXTRA_EMAIL expects a String array, so the single address is wrapped in a one-element
        // array.
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{defaultSupport});
        send.putExtra(Intent.EXTRA_SUBJECT, subject);
        send.putExtra(Intent.EXTRA_TEXT,text);

        startActivity(Intent.createChooser(send, "Send mail..."));
    }

    /**
     * Base64Utils.decodeString turns the text into raw bytes and BitmapFactory decodes the whole
     * array; bytes that are not an image give null.
     */
    private Bitmap decodeBitmap(String bytesString) {
        byte[] data = Base64Utils.decodeString(bytesString, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        return bitmap;
    }

    /**
     * Returning true makes the menu_main items show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The settings item opens the contacts screen and is consumed; any other item goes to the base
     * class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            openActivity(_Main_Contacts.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
