/*
 * Sets up a screen with a toolbar and a navigation drawer whose rows come from titles and icons
 * stored in the session, plus the options menu and a helper for support e-mail. onCreate builds
 * the drawer list, then calls the overridable attachDrawerHelpers to add the row touch listener
 * and create drawerToggle, and only after that registers the toggle and syncs it. A subclass that
 * replaces attachDrawerHelpers must assign drawerToggle there, because onCreate uses it right
 * after the call.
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

/**
 * Suggestion screen with the shared drawer menu.
 */
public class _Main_Suggestion extends android.support.v7.app.AppCompatActivity{
    RecyclerView recyclerView;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;
    SessionStore prefs;
    /**
     * Header icon for the drawer adapter. It is read in onCreate, after the field initializers
     * have run.
     */
    int userIconRes = R.mipmap.icon_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        prefs = new SessionStore(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        // The header gets empty name and email strings here, while the payment screens pass the
        // customer's name and email.
        recyclerView.setAdapter(new DrawerAdapter(prefs.getTitles(), prefs.getIcons(), "", "", userIconRes, this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        drawerLayout = (DrawerLayout)findViewById(R.id.DrawerLayout);
        // Must come before setDrawerListener, because drawerToggle is null until this runs.
        attachDrawerHelpers();
        drawerLayout.setDrawerListener(drawerToggle);
        // Makes the toolbar icon match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /** The drawer's row listener and toggle, which the review screen replaces with its own. */
    void attachDrawerHelpers() {
        recyclerView.addOnItemTouchListener(new SuggestionGestureInterceptor(this, new GestureDetector(this, new SuggestionTapListener(this))));
        drawerToggle = new SuggestionDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
    }

    void openActivity(Class callingClass) {
        Intent i = new Intent(getApplicationContext(), callingClass);
        startActivity(i);
    }

    /**
     * An action containing "Get Featured" goes to the "Business" support address, all others to "info".
     */
    void sendEmail(final String action, String text) {
        String defaultSupport =  prefs.getSupportEmail("info");
        // The match is case-sensitive and may appear anywhere in the subject, e.g. "Please Get
        // Featured" also goes to Business.
        if(action.contains("Get Featured")){
            defaultSupport =  prefs.getSupportEmail("Business");
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{defaultSupport});
        send.putExtra(Intent.EXTRA_SUBJECT, action);
        send.putExtra(Intent.EXTRA_TEXT,text);

        // Shown through a chooser, so the user picks the mail app each time.
        startActivity(Intent.createChooser(send, "Send mail..."));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens the contact screen.
        if (item.getItemId() == R.id.action_settings) {
            openActivity(_Main_Contacts.class);
            return true;
        }
        // All other items go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
