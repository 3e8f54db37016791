/*
 * Shows the feature screen. It maps the SERIF typeface to one font asset, then builds the toolbar
 * and navigation drawer from the saved titles and icons, with row taps handed to
 * FeatureGestureInterceptor. openActivity and sendEmail are package-visible helpers. The settings
 * menu item uses openActivity to show the contacts screen.
 */
package com.app.bargains;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class _Main_Feature extends android.support.v7.app.AppCompatActivity{
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    SessionStore prefs;
    String[] names = null;
    int[] images = null;
    String userKey = "";
    String userToken = "";
    String userCode = "";
    Boolean loggedIn = false;
    int userIconRes = R.mipmap.icon_user;
    RecyclerView.Adapter listAdapter;
    int pageSize = 100;
    List items = new ArrayList();
    List selectedItems = new ArrayList();
    String title = "";
    String subtitle = "";
    String category = "";
    int position = 0;
    String filter = "";
    String query = "";

    /**
     * Only SERIF is overridden here, unlike _Main, which maps four typeface names to its font.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        prefs = new SessionStore(getApplicationContext());
        String target;
        String defaultFont = "fonts/aller.ttf";
        target = "SERIF";
        FontOverrider.overrideFont(getApplicationContext(), target, defaultFont);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        names = prefs.getTitles();
        images = prefs.getIcons();
        // userKey and userToken are still empty, so the drawer gets empty strings in both of its
        // user slots.
        listAdapter = new DrawerAdapter(names, images, userKey, userToken, userIconRes, this);
        recyclerView.setAdapter(listAdapter);
        // Drawer rows are routed by FeatureGestureInterceptor through getActivityClass.
        recyclerView.addOnItemTouchListener(new FeatureGestureInterceptor(this, new GestureDetector(this, new FeatureTapListener(this))));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        drawerLayout = (DrawerLayout)findViewById(R.id.DrawerLayout);
        // The color is resolved to an int first and then applied with setBackgroundColor.
        int drawerBackground = getApplicationContext().getResources().getColor(R.color.transaparent);
        drawerLayout.setBackgroundColor(drawerBackground);
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.openDrawer,R.string.closeDrawer) {
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        // syncState makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState();

    }


    /**
     * Starts the class with no extras, so the target gets no data from this screen.
     */
    void openActivity(Class callingClass) {
        Intent i = new Intent(getApplicationContext(), callingClass);
        startActivity(i);
    }

    /**
     * Subjects containing "Get Featured" use the Business support address, any other the info one.
     * EXTRA_EMAIL needs a String array, so the address sits in a one-element array.
     */
    void sendEmail(final String action, String text) {
        String defaultSupport =  prefs.getSupportEmail("info");
        if(action.contains("Get Featured")){
            defaultSupport =  prefs.getSupportEmail("Business");
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{defaultSupport});
        send.putExtra(Intent.EXTRA_SUBJECT, action);
        send.putExtra(Intent.EXTRA_TEXT,text);

        startActivity(Intent.createChooser(send, "Send mail..."));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The settings item opens _Main_Contacts and is consumed; other items fall to the base class.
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
