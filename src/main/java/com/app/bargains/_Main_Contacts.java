/*
 * Shows the contact screen. The call text lists the saved phone numbers in a dialog and dials the
 * one picked, and the email text opens a mail chooser. Each social icon opens a fixed web page
 * through ACTION_VIEW, and the OK text returns to _Main and finishes this screen. The navigation
 * drawer is built the same way as on the home screen, with row taps handed to
 * ContactsGestureInterceptor. Each created instance registers one ContactsCloseReceiver for a
 * logout broadcast in onCreate and removes it in onDestroy.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class _Main_Contacts extends android.support.v7.app.AppCompatActivity{
    TextView okText;
    ContactsCloseReceiver closeReceiver;
    TextView callText;
    TextView emailText;
    ImageView facebookIcon;
    ImageView twitterIcon;
    ImageView youtubeIcon;
    ImageView instagramIcon;
    ImageView linkedinIcon;
    View.OnClickListener callClick;
    View.OnClickListener facebookClick;
    View.OnClickListener instagramClick;
    View.OnClickListener linkedinClick;
    SessionStore preferences;
    View.OnClickListener twitterClick;
    View.OnClickListener youtubeClick;
    View.OnClickListener mailClick;
    private Toolbar toolbar;
    String[] names = null;
    int[] images = null;
    String userKey = "";
    String userToken = "";
    /**
     * While this is false, logDebug writes nothing.
     */
    Boolean debug = false;
    int userIconRes = R.mipmap.icon_user;
    int pendingCount = 0;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    RecyclerView.Adapter listAdapter;
    /**
     * Passed to DrawerAdapter in the slot where _Main passes the customer email; sendEmail takes
     * its address from getSupportEmail instead.
     */
    String workEmail = "info@company.example";

    /**
     * bindViews, createListeners and attachListeners must run in this order, or the setters
     * receive null views or null listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contactus);
        preferences = new SessionStore(getApplicationContext());
        bindViews();
        createListeners();
        attachListeners();
        // Registers a ContactsCloseReceiver for the logout action. A new receiver is registered on each
        // onCreate.
        registerReceiverIntent();
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        names = preferences.getTitles();
        images = preferences.getIcons();
        // userKey is still empty here, so the drawer gets an empty string in the slot where _Main
        // passes userName.
        listAdapter = new DrawerAdapter(names, images, userKey, workEmail, userIconRes, this);
        recyclerView.setAdapter(listAdapter);
        // Drawer rows are routed by ContactsGestureInterceptor through getActivityClass.
        recyclerView.addOnItemTouchListener(new ContactsGestureInterceptor(this, new GestureDetector(this, new ContactsTapListener(this))));
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        drawerLayout = (DrawerLayout)findViewById(R.id.DrawerLayout);
        getApplicationContext().getResources().getColor(R.color.transaparent);
        drawerLayout.setBackgroundResource(R.color.transaparent);
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.openDrawer,R.string.closeDrawer) {
            public void onDrawerClosed(View view) {
                if(drawerLayout.isDrawerOpen(Gravity.LEFT)){
                    drawerLayout.closeDrawers();
                }

                super.onDrawerClosed(view);
            }
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * The receiver is registered on this activity, so it has to be unregistered in onDestroy.
     */
    private void registerReceiverIntent(){
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.craft.im.ACTION_LOGOUT_");
        closeReceiver = new ContactsCloseReceiver(this);
        registerReceiver(closeReceiver, intentFilter);
    }
    private void bindViews() {
        okText = (TextView) findViewById(R.id.txtOk);
        callText = (TextView) findViewById(R.id.txtCall);
        emailText = (TextView) findViewById(R.id.txtEmail);
        facebookIcon =(ImageView) findViewById(R.id.imgFacebook);
        twitterIcon =(ImageView) findViewById(R.id.imgTwitter);
        youtubeIcon =(ImageView) findViewById(R.id.imgYoutube);
        instagramIcon =(ImageView) findViewById(R.id.imgInstagram);
        linkedinIcon =(ImageView) findViewById(R.id.imgLinkedin);
    }

    /**
     * Every handler comes from createListeners except OK. OK calls openActivityAndFinish, which
     * starts _Main and finishes, so back does not return here.
     */
    private void attachListeners() {
        callText.setOnClickListener(callClick);
        emailText.setOnClickListener(mailClick);
        facebookIcon.setOnClickListener(facebookClick);
        twitterIcon.setOnClickListener(twitterClick);
        youtubeIcon.setOnClickListener(youtubeClick);
        instagramIcon.setOnClickListener(instagramClick);
        linkedinIcon.setOnClickListener(linkedinClick);
        okText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openActivityAndFinish(_Main.class);

            }
        });
    }

    /**
     * Shows one entry per comma-separated number from getBbdContact. split drops trailing
     * empties, so "a,b," gives two entries. An empty setting still gives one empty entry, and
     * spaces after commas are kept.
     */
    final void showCallDialog() {
        final String[] items = preferences.getBbdContact().split(",");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tap To Call");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // item is the tapped row's index in items, so the label shown is exactly the
                // string that is dialed.
                dialNumber(items[item]);
            }
        });
        builder.show();
    }

    /**
     * Prefixes "tel:+" to the number, so "123" becomes the URI "tel:+123". trim removes whitespace
     * only from the two ends of that string. ACTION_CALL places the call directly rather than
     * opening the dialer.
     */
    void dialNumber(String phone) {

        final String PHONE_PREFIX = "+";
        final String CALL = "tel:" + PHONE_PREFIX + phone;
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse(CALL.trim()));
        call.putExtra("number", phone);
        startActivity(call);
    }

    /**
     * finish runs after the next screen is started, removing this one from the back stack.
     */
    void openActivityAndFinish(Class<?> cls) {
        Intent send = new Intent(getApplicationContext(), cls);
        startActivity(send);
        finish();
    }

    /**
     * The URL goes through logDebug before the viewer is started, so it shows in the log only when
     * debug is true.
     */
    final void openUrl(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        logDebug(url);
        startActivity(i);
    }

    final void logDebug(String text) {
        if (debug) {
            Log.d("_Main", "-" + text);
        }
    }

    /**
     * Only creates the handlers; attachListeners, called after this, binds them to views.
     */
    private void createListeners() {
        mailClick = new View.OnClickListener() {
            public void onClick(final View v) {

                // The subject "Talk to us" has no "Get Featured", so the info address is used,
                // with an empty body.
                sendEmail("Talk to us", "");
            }

        };

        callClick = new View.OnClickListener() {
            public void onClick(final View v) {
                showCallDialog();
            }
        };

        facebookClick = new View.OnClickListener() {
            public void onClick(final View v) {
                String url = "https://www.facebook.com/example.shop";
                openUrl(url);
            }
        };

        linkedinClick = new View.OnClickListener() {
            public void onClick(final View v) {
                String url = "https://www.linkedin.com/company/example-shop";
                openUrl(url);
            }
        };

        twitterClick = new View.OnClickListener() {
            public void onClick(final View v) {
                String url = "https://twitter.com/example_shop";
                openUrl(url);
            }
        };
        youtubeClick = new View.OnClickListener() {
            public void onClick(final View v) {
                String url = "https://www.youtube.com/channel/YOUR_CHANNEL_ID/about";
                openUrl(url);
            }
        };

        instagramClick = new View.OnClickListener() {
            public void onClick(final View v) {
                String url = "https://www.instagram.com/example.shop/";
                openUrl(url);
            }
        };
    }

    /**
     * Subjects containing "Get Featured" go to the Business support address, all others to info;
     * the chooser lets the user pick the mail app.
     */
    void sendEmail(final String action, String text) {
        String defaultSupport =  preferences.getSupportEmail("info");
        if(action.contains("Get Featured")){
            defaultSupport =  preferences.getSupportEmail("Business");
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
     * The settings item is consumed here without opening anything, unlike on the other screens.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes the receiver that onCreate registered. Unregistering a receiver that was never
     * registered throws, so the two calls stay paired.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
