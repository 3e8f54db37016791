/*
 * Shows a screen with a toolbar and navigation drawer but no content logic of its own. onCreate
 * loads the layout, applies the custom font and fills the drawer RecyclerView with titles and
 * icons from SessionStore. Taps on drawer rows are recognized by AirlinesTapListener through
 * AirlinesRecyclerTouchListener. No user values are read from prefs, so the drawer header receives
 * the empty-string defaults of userName and userEmail.
 */
package com.app.bargains;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class Bargains_Step2_Dropdowns_Airlines extends android.support.v7.app.AppCompatActivity {

    /**
     * Created in onCreate; sendFeedbackEmail and the drawer setup dereference it, so they must not
     * run before onCreate.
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
    String userPhone = "";
    Boolean loggedIn = false;
    int defaultIcon = R.mipmap.ic_launcher;
    int maxItems = 100;
    Class mainClass = _Main.class;

    List listC = new ArrayList();
    List listD = new ArrayList();
    List listE = new ArrayList();
    List listF = new ArrayList();
    String fieldG = "";
    String fieldH = "";
    String fieldI = "";
    String fieldJ = "";
    String fieldK = "";
    String fieldL = "";
    String fieldM = "";
    int fieldN = 0;
    String fieldO = "";
    String fieldP = "";
    String fieldQ = "";
    String fieldR = "";
    String fieldS = "";
    String fieldT = "";

    List listU = new ArrayList();
    List listV = new ArrayList();
    List listW = new ArrayList();
    List listX = new ArrayList();
    List listY = new ArrayList();
    List listZ = new ArrayList();
    List listAa = new ArrayList();
    int indexAb = 1;
    int indexAc = 0;
    int indexAd = 0;
    int indexAe = 0;
    int indexAf = 1;
    int indexAg = 1;


    void launchActivity(Class activityClass) {
        Intent r = new Intent(getApplicationContext(), activityClass);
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
     * prefs must be created before the drawer reads titles and icons, and the toolbar must be the
     * support action bar before the drawer toggle is built around it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_airlines);

        prefs = new SessionStore(getApplicationContext());

        //set custom font

        FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");

        toolbar = (Toolbar) findViewById(R.id.tool_bar);

        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);

        names = prefs.getTitles();
        values = prefs.getIcons();

        // userName and userEmail are still "" here because nothing assigns them on this screen.
        recyclerAdapter = new DrawerAdapter(names, values, userName, userEmail, defaultIcon, this);
        recyclerView.setAdapter(recyclerAdapter);

        // The detector classifies touches on drawer rows as taps, and
        // AirlinesRecyclerTouchListener passes it the row events.
        GestureDetector mGestureDetector = new GestureDetector(this, new AirlinesTapListener(this));
        recyclerView.addOnItemTouchListener(new AirlinesRecyclerTouchListener(this, mGestureDetector));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);

        int transparentColor = getApplicationContext().getResources().getColor(R.color.transaparent);
        drawer.setBackgroundResource(R.color.transaparent);

        drawerToggle = new AirlinesDrawerToggle(this, this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer);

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
