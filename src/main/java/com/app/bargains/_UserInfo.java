/*
 * Collects the buyer's name and phone number for one product, prefills them from the session and
 * drives number verification by SMS. onCreate reads the product extras and shows the product with
 * the image stored in the session. It then gathers the device's e-mail accounts, registers the
 * targeted-broadcast receiver, builds the drawer and only then starts AddPaymentsTask. The buttons
 * get listeners only when attachButtonListeners is called. validateInput writes an accepted name
 * and number back to the session and leaves its error text in alertMessage for the caller to show.
 */
package com.app.bargains;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.util.Log;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Buyer's name and number before paying for one product, opened by the description screen's Book
 * and Save buttons. Twin of _UserInfoForBooking without the town, delivery and save parts: it
 * records a pending payment, and once the server answers, Pay opens _Payment.
 */
public class _UserInfo extends android.support.v7.app.AppCompatActivity {
    TextView payView;
    UserInfoBroadcastReceiver targetedReceiver;
    TextView cancelView;
    EditText nameEdit;
    EditText numEdit;
    RelativeLayout numberVerifiedLayout;
    ImageView numberVerifiedIcon;
    ProgressDialog progressDialog;
    SessionStore session;
    GestureDetector gestureDetector;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;
    String userId = "";
    String productId = "";
    String productName = "";
    String productDesc = "";
    String productFeatures = "";
    String productPrice = "";
    String businessId = "";
    /**
     * A comma-separated list of unique account names that look like e-mail addresses, built once
     * in onCreate.
     */
    String accountEmails = "";
    String alertTitle = "Alert";
    /**
     * Set by validateInput when a check fails.
     */
    String alertMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.app.bargains.R.layout.activity_userinfo);

        session = new SessionStore(getApplicationContext());
        userId = session.getBbUrl();
        Intent intent = getIntent();
        productId = intent.getStringExtra("pid");
        businessId = intent.getStringExtra("bid");
        productName = intent.getStringExtra("ProductName");
        productDesc = intent.getStringExtra("ProductDesc");
        productFeatures = intent.getStringExtra("ProductFeatures");
        productPrice = intent.getStringExtra("ProductPrice");

        payView = (TextView) findViewById(com.app.bargains.R.id.txtOk);
        cancelView = (TextView) findViewById(com.app.bargains.R.id.txtCancel);
        nameEdit = (EditText) findViewById(com.app.bargains.R.id.edtName);
        numEdit = (EditText) findViewById(com.app.bargains.R.id.edtNumber);
        numberVerifiedLayout = (RelativeLayout) findViewById(com.app.bargains.R.id.llNumberVerified);
        numberVerifiedIcon = (ImageView) findViewById(com.app.bargains.R.id.imgNumberVerified);
        ((TextView) findViewById(com.app.bargains.R.id.txtProductName)).setText(productName);
        ((TextView) findViewById(com.app.bargains.R.id.txtProductPrice)).setText("KES " + productPrice);
        ImageView productImageView = (ImageView) findViewById(com.app.bargains.R.id.imgProduct);
        // The test is length > 1, so a one-character value also gets the placeholder.
        if (session.getProductImage().length() > 1) {
            productImageView.setImageBitmap(session.decodeBitmap(session.getProductImage()));
        } else {
            productImageView.setImageResource(com.app.bargains.R.mipmap.noimage);
        }

        targetedReceiver = new UserInfoBroadcastReceiver(this);
        registerReceiver(targetedReceiver, new IntentFilter("com.app.bb.targeted"));
        // Runs before AddPaymentsTask starts, so accountEmails is already filled by then.
        collectAccountEmails();
        refreshVerificationView();
        setupToolbarAndDrawer();
        // The buttons are attached by AddPaymentsTask once the server has answered.
        new AddPaymentsTask(this, this).execute(new String[0]);
    }

    private void collectAccountEmails() {
        for (Account account : AccountManager.get(getApplicationContext()).getAccounts()) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches() && !accountEmails.contains(account.name)) {
                accountEmails = accountEmails.length() == 0 ? account.name : accountEmails + "," + account.name;
            }
        }
    }

    private void setupToolbarAndDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(com.app.bargains.R.id.tool_bar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = (RecyclerView) findViewById(com.app.bargains.R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new DrawerAdapter(session.getTitles(), session.getIcons(), session.getCustomerName(), session.getCustomerEmail(), com.app.bargains.R.mipmap.icon_user, this));
        gestureDetector = new GestureDetector(this, new UserInfoGestureListener(this));
        // Like the payment screen, the detector sits in a field because the touch listener
        // receives only the activity.
        recyclerView.addOnItemTouchListener(new UserInfoRecyclerTouchListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        drawerLayout = (DrawerLayout) findViewById(com.app.bargains.R.id.DrawerLayout);
        mDrawerToggle = new UserInfoDrawerToggle(this, this, drawerLayout, toolbar, com.app.bargains.R.string.openDrawer, com.app.bargains.R.string.closeDrawer);
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    final void attachButtonListeners() {
        payView.setOnClickListener(new UserInfoPaymentClickListener(this));
        numberVerifiedLayout.setOnClickListener(new UserInfoSubmitClickListener(this));
        cancelView.setOnClickListener(new UserInfoFinishClickListener(this));
    }

    final void logDebug(String message) {
        // Uses the same "Payment" tag as the payment screen, so a logcat filter on that tag shows
        // both screens.
        Log.d("Payment", "-" + message);
    }

    /**
     * Prefills the name and number from the session. A validated number shows the verified icon
     * and hides the verification row.
     */
    final void refreshVerificationView() {
        // Overwrites whatever has been typed, so calling this again resets edits to the stored
        // values.
        nameEdit.setText(session.getCustomerName());
        numEdit.setText(session.getCustomerNumber());
        if (session.getCustomerNumberValidated()) {
            // The icon is set only on the verified path; the unverified path keeps whatever icon
            // the layout gives.
            numberVerifiedIcon.setImageResource(com.app.bargains.R.drawable.ic_verified);
            // Hidden once the number is verified, so its submit listener can no longer be tapped.
            numberVerifiedLayout.setVisibility(View.GONE);
        } else {
            numberVerifiedLayout.setVisibility(View.VISIBLE);
        }
    }

    final boolean hasNetwork() {
        // Builds a new checker on each call, so the result reflects the current connection.
        return new NetworkChecker(getApplicationContext()).isConnected();
    }

    final void sendEmail(String subject, String message) {
        String to = session.getSupportEmail("info");
        // A subject containing "Get Featured" goes to the Business address, anything else to info.
        if (subject.contains("Get Featured")) {
            to = session.getSupportEmail("Business");
        }
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(email, "Send mail..."));
    }

    /**
     * Forwards the product extras, as _UserInfoForBooking.openActivity does.
     */
    final void launchBBDMainActivity(Class activity) {
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.putExtra("pid", productId);
        intent.putExtra("ProductName", productName);
        intent.putExtra("ProductDesc", productDesc);
        intent.putExtra("ProductFeatures", productFeatures);
        intent.putExtra("ProductPrice", productPrice);
        intent.putExtra("bid", businessId);
        startActivity(intent);
    }

    /**
     * Name of at least 2 and number of at least 8 characters; both are then saved to the session.
     */
    final boolean validateInput() {
        String name = nameEdit.getText().toString();
        String number = numEdit.getText().toString();
        // The text is not trimmed, so spaces count toward the length. For example, "Jo" with
        // "07123456" passes. "J" fails on the name first, and the number is then not checked.
        if (name.length() < 2) {
            alertMessage = "Please fill in a valid  name";
        } else if (number.length() < 8) {
            alertMessage = "Please fill in a valid  number";
        } else {
            // Saved only on success, so a failed attempt leaves the session unchanged.
            session.setCustomerName(name);
            session.setCustomerNumber(number);
            return true;
        }
        return false;
    }

    /**
     * type 1 shows only txtOk2, 3 only txtOk, any other value txtCancel and txtOk; every button
     * closes the dialog.
     */
    final void showAlert(String title, String message, int type) {
        final Dialog dialog = new Dialog(this, com.app.bargains.R.style.CustomDialogTheme);
        dialog.setContentView(com.app.bargains.R.layout.dialog_alert);
        TextView txtCancel = (TextView) dialog.findViewById(com.app.bargains.R.id.txtCancel);
        TextView txtOk = (TextView) dialog.findViewById(com.app.bargains.R.id.txtOk);
        TextView txtOk2 = (TextView) dialog.findViewById(com.app.bargains.R.id.txtOk2);
        ((TextView) dialog.findViewById(com.app.bargains.R.id.txtTitle)).setText(title);
        ((TextView) dialog.findViewById(com.app.bargains.R.id.txtMessage)).setText(message);
        txtCancel.setVisibility(type == 1 || type == 3 ? View.GONE : View.VISIBLE);
        txtOk.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        txtOk2.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        txtCancel.setOnClickListener(new UserInfoCancelDialogListener(this, dialog));
        txtOk.setOnClickListener(new UserInfoDialogCancelListener(this, dialog));
        txtOk2.setOnClickListener(new UserInfoCancelDialogAltListener(this, dialog));
        dialog.show();
    }

    /**
     * Same request as _UserInfoForBooking.requestSmsVerification: the SMS to 21179 and a waiting
     * dialog until the "verified" broadcast.
     */
    final void sendVerificationSms() {
        // Sent with no sent or delivery intents, so a failure to send is not reported here.
        SmsManager.getDefault().sendTextMessage("21179", null, "Validate my number", null, null);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Waiting for SMS..\n If the SMS arrives and is not picked automatically please touch anywhere on screen and press OK");
        // Back can dismiss the dialog, but a touch outside it cannot.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(com.app.bargains.R.drawable.progress));
        progressDialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.app.bargains.R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.app.bargains.R.id.action_settings) {
            // Unlike the suggestion screen, this screen sends the product extras along to the
            // contact screen.
            launchBBDMainActivity(_Main_Contacts.class);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(targetedReceiver);
        super.onDestroy();
    }
}
