/*
 * Shows the nearest shop of one business and lets the user call or mail it. onCreate reads the
 * business and product extras, takes the base URL from SessionStore, finds the views, wires the
 * buttons and only then starts ShopLoadTask. That task fills the shop fields that callNumber,
 * sendMail and updateMap read later. A receiver for the logout action is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.app.bargains;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Nearest shop of a business: ShopLoadTask asks /CalculateNearestShop with the stored GPS location
 * and fills the shop's name, contacts and position; the buttons call or mail the shop.
 */
public class MyLocations extends android.support.v7.app.AppCompatActivity {
    SessionStore session;
    String logTag = "MyLocations";
    LocationsFinishReceiver finishReceiver;
    // bbUrl is the base URL that /CalculateNearestShop is appended to.
    String bbUrl = "";
    String businessId = "";
    String parentId = "";
    String productPrice = "";
    String proximity = "";
    String shopName = "";
    // The shop phone and email, set by ShopLoadTask.
    String shopPhone = "";
    String shopEmail = "";
    /**
     * These stay 0 until ShopLoadTask sets them, so before a shop loads the map text reads "0.0,
     * 0.0".
     */
    double shopLatitude = 0;
    double shopLongitude = 0;
    boolean hasGPSLocation = false;
    Toolbar toolbar;
    TextView shopNameView;
    TextView shopContactsView;
    TextView mapView;
    TextView callView;
    TextView emailView;
    TextView optionView;
    TextView refreshView;

    /**
     * Delegates to SessionStore, so session must already be set; onCreate sets it before anything
     * else.
     */
    final String splitLookup(String data, String key) {
        return session.lookupValue(data, key);
    }

    final void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * type 1 shows only txtOk2, 3 shows only txtOk, and any other value shows txtCancel and txtOk.
     */
    final void showMessageDialog(String title, String message, int type) {
        final Dialog alert = new Dialog(this, R.style.CustomDialogTheme);
        alert.setContentView(R.layout.dialog_alert);
        TextView txtTitle = (TextView) alert.findViewById(R.id.txtTitle);
        TextView txtMessage = (TextView) alert.findViewById(R.id.txtMessage);
        TextView txtCancel = (TextView) alert.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) alert.findViewById(R.id.txtOk);
        TextView txtOk2 = (TextView) alert.findViewById(R.id.txtOk2);

        txtTitle.setText(title);
        txtMessage.setText(message);
        txtCancel.setVisibility(type == 1 || type == 3 ? View.GONE : View.VISIBLE);
        txtOk.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        txtOk2.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        // Each button listener receives the dialog so it can close it. Which buttons can be tapped
        // depends on the visibility set above.
        txtCancel.setOnClickListener(new CancelDialogOnClickListener(this, alert));
        txtOk.setOnClickListener(new CancelLocationsDialogListener(this, alert));
        txtOk2.setOnClickListener(new CancelPromptDialogListener(this, alert));
        alert.show();
    }

    final void callNumber(String number) {
        // ACTION_CALL dials at once, without showing the dialer first. It needs the CALL_PHONE
        // permission at run time.
        Intent call = new Intent(Intent.ACTION_CALL);
        call.setData(Uri.parse("tel:" + number));
        startActivity(call);
    }

    final void sendMail(String address) {
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        // The subject is the current shop name, so a mail sent before the shop loads has an empty
        // subject.
        email.putExtra(Intent.EXTRA_SUBJECT, shopName);
        startActivity(Intent.createChooser(email, "Send mail..."));
    }

    /**
     * There is no map library, so the map area shows the shop's position.
     */
    final void updateMap() {
        // Built by plain double concatenation: for example, latitude -1.5 and longitude 36.25 give
        // "-1.5, 36.25".
        mapView.setText(shopLatitude + ", " + shopLongitude);
    }

    final void initMap() {
        new ShopLoadTask(this, getApplicationContext()).execute();
    }

    final void bindClickListeners() {
        // Must run after the views are found in onCreate; otherwise these setOnClickListener calls
        // are made on null.
        callView.setOnClickListener(new CallButtonClickListener(this));
        emailView.setOnClickListener(new EmailButtonClickListener(this));
        optionView.setOnClickListener(new OptionClickListener(this));
        refreshView.setOnClickListener(new RefreshClickListener(this));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra gives null here, which replaces the "" default.
        businessId = intent.getStringExtra("bid");
        parentId = intent.getStringExtra("ParentID");
        productPrice = intent.getStringExtra("ProductPrice");
        proximity = intent.getStringExtra("proximity");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mylocations);

        session = new SessionStore(getApplicationContext());
        readIntentExtras();
        // Read before initMap starts ShopLoadTask, because the request URL is built from this
        // value.
        bbUrl = session.getBbUrl();

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        shopNameView = (TextView) findViewById(R.id.txtShopName);
        shopContactsView = (TextView) findViewById(R.id.txtShopContacts);
        mapView = (TextView) findViewById(R.id.txtShopMap);
        callView = (TextView) findViewById(R.id.txtCall);
        emailView = (TextView) findViewById(R.id.txtEmail);
        optionView = (TextView) findViewById(R.id.txtOption);
        refreshView = (TextView) findViewById(R.id.txtRefresh);
        bindClickListeners();

        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reaches LocationsFinishReceiver for as long as the screen
        // exists.
        filter.addAction("com.craft.im.ACTION_LOGOUT_");
        finishReceiver = new LocationsFinishReceiver(this);
        registerReceiver(finishReceiver, filter);

        FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");
        // This is the last step, so every view and field the task touches already exists when it
        // starts.
        initMap();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate. Unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
