/*
 * Lets the user confirm a paid category with a code sent by SMS. onCreate reads the category
 * extras, the base URL and the views, runs the overridable hooks for the verify button, the code
 * receiver and the drawer, collects the device's account emails and shows a waiting dialog. A code
 * that is typed and submitted, or that arrives by broadcast, goes through onVerifyClicked to
 * SmsCodeVerifyTask. The fields and helpers are package-visible, so the receiver, the listeners
 * and the task work on this activity directly. Subclasses such as _AppActivation replace only the
 * hooks.
 */
package com.app.bargains;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.Patterns;
import android.view.GestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Code screen of the paid "Kachumbari" category. Step1 sends the premium SMS and opens this screen
 * with the category extras. The code that comes back, typed or broadcast to
 * EnterCodeReceiver, is checked by SmsCodeVerifyTask at /SMSVrf; only a paid code opens the
 * category.
 */
public class _EnterActivation extends android.support.v7.app.AppCompatActivity {
    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * Set by registerCodeReceiver and unregistered in onDestroy, so any override of that hook must
     * assign it.
     */
    BroadcastReceiver codeReceiver;
    RecyclerView.Adapter menuAdapter;
    RecyclerView.LayoutManager layoutManager;
    /**
     * Set by setupDrawerListeners and used right afterwards by setupToolbarAndDrawer.
     */
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
    GestureDetector gestureDetector;
    SessionStore settings;
    ProgressDialog progressDialog;
    EditText activationCodeInput;
    TextView verifyView;
    TextView messageView;
    /**
     * Filled by onVerifyClicked from the input field, or by EnterCodeReceiver from the broadcast
     * before it calls onVerifyClicked.
     */
    String enteredCode = "";
    // storedCode is the base URL that /SMSVrf is appended to.
    String storedCode = "";
    /**
     * A comma-joined list of the device's account names that match the email pattern, built once
     * in onCreate.
     */
    String accountEmails = "";
    String retryMessage = "Please try connecting again";
    /**
     * Stays 0 when the opening intent has no imageIcon extra.
     */
    int imageIcon = 0;
    String parentId = "";
    String parentName = "";
    String mainCategory = "";
    String grouping = "";
    // Set once verifyCode has run for a used code.
    boolean pending = false;

    final void logDebug(String message) {
        Log.d("Activation", "-" + message);
    }

    /**
     * Reads the typed code and sends it to /SMSVrf.
     */
    final void onVerifyClicked() {
        // An empty field still starts a request, with an empty code. Each call starts a new task.
        enteredCode = activationCodeInput.getText().toString().trim();
        new SmsCodeVerifyTask(this, this).execute();
    }

    /**
     * Runs once when the server says the code was already used.
     */
    final void verifyCode() {
        // Type 1 leaves only the txtOk2 button visible.
        showAlertDialog("Alert", "Each code opens the category once. To get a new code, go back and select Kachumbari again", 1);
    }

    final String lookupValue(String data, String key) {
        // Delegates to SessionStore, so settings must already be set; onCreate sets it first.
        return settings.lookupValue(data, key);
    }

    final void sendEmail(String subject, String message) {
        String to = settings.getSupportEmail("info");
        // A case-sensitive substring test; any other subject keeps the info address.
        if (subject.contains("Get Featured")) {
            to = settings.getSupportEmail("Business");
        }

        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("text/plain");
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(email, "Send mail..."));
    }

    final void openActivityClass(Class activity) {
        // Unlike openActivity, this carries none of the category extras.
        startActivity(new Intent(getApplicationContext(), activity));
    }

    /**
     * Forwards the category extras this screen was opened with.
     */
    final void openActivity(Class activity) {
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.putExtra("imageIcon", imageIcon);
        intent.putExtra("ParentID", parentId);
        intent.putExtra("ParentName", parentName);
        intent.putExtra("MainCategory", mainCategory);
        intent.putExtra("Grouping", grouping);
        startActivity(intent);
    }

    /**
     * type 1 shows only txtOk2, 3 shows only txtOk, and any other value shows txtCancel and txtOk.
     */
    final void showAlertDialog(String title, String message, int type) {
        final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.dialog_alert);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
        TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
        TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
        TextView txtOk2 = (TextView) dialog.findViewById(R.id.txtOk2);

        txtTitle.setText(title);
        txtMessage.setText(message);
        txtCancel.setVisibility(type == 1 || type == 3 ? View.GONE : View.VISIBLE);
        txtOk.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        txtOk2.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        // Each button listener receives the dialog so it can close it.
        txtCancel.setOnClickListener(new EnterDialogCancelListener(this, dialog));
        txtOk.setOnClickListener(new EnterDialogCloseListener(this, dialog));
        txtOk2.setOnClickListener(new EnterDialogDismissListener(this, dialog));
        dialog.show();
    }

    /**
     * A hook for subclasses. onCreate calls it only after the views are found, so verifyView is
     * already set here.
     */
    void bindListeners() {
        verifyView.setOnClickListener(new EnterClickListener(this));
    }

    void registerCodeReceiver() {
        IntentFilter filter = new IntentFilter();
        // Any broadcast with this action reaches the receiver for as long as the screen exists.
        filter.addAction("com.app.bbd.activation");
        codeReceiver = new EnterCodeReceiver(this);
        registerReceiver(codeReceiver, filter);
    }

    /**
     * Overrides must assign drawerToggle, because setupToolbarAndDrawer uses it as soon as this
     * method returns.
     */
    void setupDrawerListeners() {
        gestureDetector = new GestureDetector(this, new EnterTapListener(this));
        recyclerView.addOnItemTouchListener(new EnterItemTouchListener(this));
        drawerToggle = new EnterDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // A missing extra gives 0 for imageIcon and null for each string.
        imageIcon = intent.getIntExtra("imageIcon", 0);
        parentId = intent.getStringExtra("ParentID");
        parentName = intent.getStringExtra("ParentName");
        mainCategory = intent.getStringExtra("MainCategory");
        grouping = intent.getStringExtra("Grouping");
        // SmsCodeVerifyTask compares parentName, so it must not stay null.
        if (parentName == null) {
            parentName = "";
        }
    }

    private void collectAccountEmails() {
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        for (Account account : accounts) {
            // Example: two accounts with email-shaped names and one with a plain name give
            // "first,second". The plain name fails the pattern, and a name already in the list
            // fails the contains check.
            if (emailPattern.matcher(account.name).matches() && !accountEmails.contains(account.name)) {
                // The first match is stored without a leading comma.
                accountEmails = accountEmails.length() == 0 ? account.name : accountEmails + "," + account.name;
            }
        }
    }

    private void setupToolbarAndDrawer() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        // Uses the stored customer name and email for the drawer header, so settings must be set
        // before this runs.
        menuAdapter = new DrawerAdapter(settings.getTitles(), settings.getIcons(), settings.getCustomerName(), settings.getCustomerEmail(), R.mipmap.icon_user, this);
        recyclerView.setAdapter(menuAdapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);

        setupDrawerListeners();
        // Setting the listener and then calling syncState makes the toolbar icon match the
        // drawer's current state.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * The waiting dialog stays up until the code arrives or a verification ends.
     */
    private void showWaitingDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Waiting for SMS..\n If the code does not appear automatically please type it and press Verify");
        // Back cancels the dialog but a tap outside it does not, so the user can clear it and type
        // the code by hand.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_activation);

        settings = new SessionStore(getApplicationContext());
        readIntentExtras();
        storedCode = settings.getBbUrl();

        activationCodeInput = (EditText) findViewById(R.id.edtActivationCode);
        verifyView = (TextView) findViewById(R.id.txtVerify);
        messageView = (TextView) findViewById(R.id.txtActivationMessage);
        // The hooks run here in this order: buttons, then the receiver, then the drawer listeners
        // inside setupToolbarAndDrawer.
        bindListeners();
        registerCodeReceiver();
        collectAccountEmails();
        setupToolbarAndDrawer();
        // Shown after all setup, so it sits over the finished screen.
        showWaitingDialog();

        FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerCodeReceiver, which is why every version of that hook must leave
        // codeReceiver registered.
        unregisterReceiver(codeReceiver);
        super.onDestroy();
    }
}
