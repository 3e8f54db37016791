/*
 * Builds the About screen: the toolbar, the OK button, the drawer list from SessionStore's titles
 * and icons, and the drawer toggle, then starts AboutConfigTask. Listeners elsewhere call
 * openActivity and sendEmail on this activity to move to another screen or to write to support.
 */
package com.app.bargains;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;

/**
 * About screen with the shared drawer menu. On opening it fetches the server address from the
 * Marketly getURL.php (AboutConfigTask).
 */
public class _About extends android.support.v7.app.AppCompatActivity {
    GestureDetector gestureDetector;
    DrawerLayout drawerLayout;
    SessionStore preferences;
    RecyclerView recyclerView;
    private Toolbar toolbar;
    /**
     * Passed to DrawerAdapter as the header icon; the header name and email are empty strings on
     * this screen.
     */
    int userIconRes = R.mipmap.icon_user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        preferences = new SessionStore(getApplicationContext());

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        findViewById(R.id.txtOk).setOnClickListener(new AboutMainClickListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new DrawerAdapter(preferences.getTitles(), preferences.getIcons(), "", "", userIconRes, this));
        gestureDetector = new GestureDetector(this, new AboutTapGestureListener(this));
        recyclerView.addOnItemTouchListener(new AboutTouchListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
        AboutDrawerToggle drawerToggle = new AboutDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
        // syncState sets the toolbar icon to match whether the drawer is open right now.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // An explicit String[]: doInBackground casts its parameters to String[].
        new AboutConfigTask(this, this).execute(new String[0]);
    }

    void openActivity(Class callingClass) {
        Intent i = new Intent(getApplicationContext(), callingClass);
        // No extras are added; the target screen receives only its class.
        startActivity(i);
    }

    /**
     * An action containing "Get Featured" goes to the "Business" support address, all others to "info".
     */
    void sendEmail(final String action, String text) {
        String defaultSupport = preferences.getSupportEmail("info");
        // This is a case-sensitive substring match on the action. The action also becomes the mail
        // subject.
        if (action.contains("Get Featured")) {
            defaultSupport = preferences.getSupportEmail("Business");
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{defaultSupport});
        send.putExtra(Intent.EXTRA_SUBJECT, action);
        send.putExtra(Intent.EXTRA_TEXT, text);

        startActivity(Intent.createChooser(send, "Send mail..."));
    }
}
