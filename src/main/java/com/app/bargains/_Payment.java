/*
 * Takes the product, business and price from the starting intent and asks the server for the
 * business's payee details through PaymentBusinessInfoTask. The Confirm, Cancel and Help buttons
 * are wired by setButtonListeners only after that task has answered. Validation, the SMS lookup
 * and the submit dialog leave their results in package fields rather than return values:
 * enteredCode, errorMessage, paymentAmount, paymentFor and dialogMessage. The listener and task
 * classes, which receive this activity, read those fields. The receiver for the targeted broadcast
 * is registered in onCreate and must be unregistered in onDestroy.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * M-PESA payment for one product. Shows the business's paybill or till number and account from
 * GetBusinessInfo; Confirm with no code starts the copy overlay (MyService) and the M-PESA menu,
 * and Confirm with the code from the M-PESA SMS submits it to AddPayments.
 */
public class _Payment extends android.support.v7.app.AppCompatActivity {
    SessionStore settings;
    PaymentBroadcastReceiver targetedReceiver;
    String userId = "";
    String businessId = "";
    String productId = "";
    String productPrice = "";
    String paymentFor = "";
    String paymentAmount = "";
    /**
     * The trimmed text of the code box, set by validateInput and matched against SMS bodies by
     * findPaymentSms.
     */
    String enteredCode = "";
    /**
     * Written only when validateInput fails; otherwise it keeps its last message.
     */
    String errorMessage = "";
    String tillNumber = "";
    String accountNumber = "";
    String paybillNumber = "";
    boolean isPaybill = false;
    EditText paybillEdit;
    EditText accountNumberEdit;
    EditText confirmationCodeEdit;
    TextView okButton;
    TextView cancelButton;
    TextView helpButton;
    TextView dialogMessage;
    Spinner paymentMethodSpinner;
    View mpesaInfoView;
    GestureDetector gestureDetector;
    DrawerLayout drawerLayout;
    ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.app.bargains.R.layout.activity_payment);

        settings = new SessionStore(getApplicationContext());
        Intent intent = getIntent();
        businessId = intent.getStringExtra("bid");
        productId = intent.getStringExtra("pid");
        // A missing extra leaves productPrice null, and the label then reads "Amount: KES null".
        productPrice = intent.getStringExtra("ProductPrice");
        userId = settings.getBbUrl();

        ((TextView) findViewById(com.app.bargains.R.id.txtProductPrice)).setText("Amount: KES " + productPrice);
        paybillEdit = (EditText) findViewById(com.app.bargains.R.id.edtPaybill);
        accountNumberEdit = (EditText) findViewById(com.app.bargains.R.id.edtAccountNumber);
        confirmationCodeEdit = (EditText) findViewById(com.app.bargains.R.id.edtCode);
        okButton = (TextView) findViewById(com.app.bargains.R.id.txtOk);
        cancelButton = (TextView) findViewById(com.app.bargains.R.id.txtCancel);
        helpButton = (TextView) findViewById(com.app.bargains.R.id.txtHelp);
        mpesaInfoView = findViewById(com.app.bargains.R.id.txtMpesaInfo);
        paymentMethodSpinner = (Spinner) findViewById(com.app.bargains.R.id.spnPaymentMethod);
        // Index 0 is a prompt, not a method. validateInput rejects any selection whose text lacks
        // "MPESA".
        ArrayAdapter methods = new ArrayAdapter(this, android.R.layout.simple_spinner_item, new String[]{"Select Payment Method", "MPESA"});
        methods.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentMethodSpinner.setAdapter(methods);
        paymentMethodSpinner.setOnItemSelectedListener(new PaymentSpinnerSelectionListener(this));

        targetedReceiver = new PaymentBroadcastReceiver(this);
        // Listens for the targeted broadcast for the whole life of the activity; onDestroy
        // unregisters it.
        registerReceiver(targetedReceiver, new IntentFilter("com.app.bb.targeted"));
        setupToolbarAndDrawer();
        // The buttons are attached by PaymentBusinessInfoTask once the server has answered.
        new PaymentBusinessInfoTask(this, this).execute();
    }

    private void setupToolbarAndDrawer() {
        Toolbar toolbar = (Toolbar) findViewById(com.app.bargains.R.id.tool_bar);
        setSupportActionBar(toolbar);

        RecyclerView recyclerView = (RecyclerView) findViewById(com.app.bargains.R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new DrawerAdapter(settings.getTitles(), settings.getIcons(), settings.getCustomerName(), settings.getCustomerEmail(), com.app.bargains.R.mipmap.icon_user, this));
        // Kept in a field, because the touch listener receives only the activity, not the
        // detector.
        gestureDetector = new GestureDetector(this, new PaymentGestureListener(this));
        recyclerView.addOnItemTouchListener(new PaymentRecyclerTouchListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        drawerLayout = (DrawerLayout) findViewById(com.app.bargains.R.id.DrawerLayout);
        mDrawerToggle = new PaymentDrawerToggle(this, this, drawerLayout, toolbar, com.app.bargains.R.string.openDrawer, com.app.bargains.R.string.closeDrawer);
        drawerLayout.setDrawerListener(mDrawerToggle);
        // Brings the toolbar icon in line with the drawer's current state.
        mDrawerToggle.syncState();
    }

    final void log(String message) {
        Log.d("Payment", "-" + message);
    }

    final void setButtonListeners() {
        okButton.setOnClickListener(new PaymentConfirmClickListener(this));
        cancelButton.setOnClickListener(new PaymentCancelClickListener(this));
        helpButton.setOnClickListener(new PaymentRetryClickListener(this));
    }

    final String fetchBusinessXML(String response, String key) {
        return settings.lookupValue(response, key);
    }

    /**
     * type 1 shows only txtOk2, 3 only txtOk, any other value txtCancel and txtOk. txtOk hands the
     * type to PaymentDialogActionListener: 5 starts the payment, others leave the screen.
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
        // All three listeners are set whatever the type, and a hidden button simply cannot be
        // tapped.
        txtCancel.setOnClickListener(new PaymentDialogCancelListener(this, dialog));
        txtOk.setOnClickListener(new PaymentDialogActionListener(this, type, dialog));
        txtOk2.setOnClickListener(new PaymentDialogCloseListener(this, dialog));
        dialog.show();
    }

    final void showSnack(String message, boolean longDuration) {
        // Shows a Toast, long or short depending on the flag.
        Toast.makeText(this, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards only pid, ProductPrice and bid, the same three extras this screen reads in
     * onCreate.
     */
    final void launchBBDMainActivity(Class activity) {
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.putExtra("pid", productId);
        intent.putExtra("ProductPrice", productPrice);
        intent.putExtra("bid", businessId);
        startActivity(intent);
    }

    /**
     * M-PESA must be the chosen method. The code may be left empty (pay first); otherwise it must
     * be a 10-character M-PESA code.
     */
    final boolean validateInput() {
        // Trimmed, so spaces around a pasted code do not fail the length check.
        enteredCode = confirmationCodeEdit.getText().toString().trim();
        // The adapter set in onCreate selects index 0 by default, so a selected item always exists
        // here.
        if (!paymentMethodSpinner.getSelectedItem().toString().contains("MPESA")) {
            errorMessage = "Please select a payment method";
        } else if (enteredCode.length() > 0 && !enteredCode.matches("[A-Za-z0-9]{10}")) {
            errorMessage = "Please enter a valid MPESA code";
        } else {
            return true;
        }
        return false;
    }

    /**
     * Starts the overlay with the payee numbers to copy, then offers the apps that pay by M-PESA.
     */
    final void startPaymentService() {
        // The payee fields are read as they stand when this runs, so they must already be filled
        // from the business info.
        Intent service = new Intent(this, MyService.class);
        service.putExtra("accountNumber", accountNumber);
        service.putExtra("paybill", paybillNumber);
        service.putExtra("tillNumber", tillNumber);
        // Sent as the string "1" or "0", not as a boolean extra.
        service.putExtra("isPaybill", isPaybill ? "1" : "0");
        startService(service);

        final CharSequence[] items = {"SIM Toolkit", "M-PESA App"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Pay with");
        // The listener receives the same array, so a tapped index maps back to its label.
        builder.setItems(items, new PaymentOptionClickListener(this, items));
        builder.show();
    }

    final void switchAppWithSelection(String selection) {
        // Any label other than "SIM Toolkit" maps to the M-PESA app package.
        String packageName = selection.equals("SIM Toolkit") ? "com.android.stk" : "com.safaricom.mpesa.lifestyle";
        // Null when the package is not installed or has no launcher activity.
        Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            startActivity(launch);
        } else {
            // Type 1 shows a single close button.
            showAlert("Alert", selection + " was not found on this phone", 1);
        }
    }

    /**
     * Looks in the inbox for the sender's SMS that starts with the entered code, e.g. "QGH7XK2M1P
     * Confirmed. Ksh1,250.00 sent to GREEN VALLEY for account BBD42 on ...", takes the amount and
     * payee from it and asks to submit. Without such an SMS it offers to pay first.
     */
    final void findPaymentSms(String sender) {
        Cursor cursor = getContentResolver().query(Uri.parse("content://sms/inbox"), new String[]{"body"}, "address = ?", new String[]{sender}, null);
        Matcher found = null;
        // Stops at the first message that matches.
        while (found == null && cursor.moveToNext()) {
            String body = cursor.getString(0);
            // On "Ksh1,250.00 sent to GREEN VALLEY for account BBD42 on ..." group 1 is "1,250.00"
            // and group 2 is "GREEN VALLEY". On "Ksh500.00 paid to CORNER SHOP. on ..." group 2
            // stops before ". on" and gives "CORNER SHOP".
            Matcher m = Pattern.compile("Ksh([\\d,.]+) (?:sent|paid) to (.+?)(?: for account|\\.? on )").matcher(body);
            // The body must begin with the code, so a code elsewhere in the message does not
            // count. An empty code passes startsWith for every message from the sender.
            if (body.startsWith(enteredCode) && m.find()) {
                found = m;
            }
        }
        cursor.close();
        if (found == null) {
            // Type 5 makes the dialog's OK start the payment.
            showAlert("Alert", "No MPESA message with the code " + enteredCode + " was found. Would you like to pay now?", 5);
            return;
        }
        // The amount is kept as printed, commas included, e.g. "1,250.00".
        paymentAmount = found.group(1);
        paymentFor = found.group(2);

        final Dialog dialog = new Dialog(this, com.app.bargains.R.style.CustomDialogTheme);
        dialog.setContentView(com.app.bargains.R.layout.dialog_alert);
        ((TextView) dialog.findViewById(com.app.bargains.R.id.txtTitle)).setText("Submit Payment");
        ((TextView) dialog.findViewById(com.app.bargains.R.id.txtMessage)).setText("Code: " + enteredCode + "\nAmount: KES " + paymentAmount + "\nPaid to: " + paymentFor);
        // Kept as a field, so code outside this method can write into this dialog after it
        // returns.
        dialogMessage = (TextView) dialog.findViewById(com.app.bargains.R.id.txtMessage2);
        TextView txtOk = (TextView) dialog.findViewById(com.app.bargains.R.id.txtOk);
        txtOk.setText("SUBMIT");
        txtOk.setOnClickListener(new PaymentSubmitClickListener(this));
        dialog.findViewById(com.app.bargains.R.id.txtCancel).setOnClickListener(new PaymentDialogDismissListener(this, dialog));
        // Hiding the single close button leaves only SUBMIT and Cancel.
        dialog.findViewById(com.app.bargains.R.id.txtOk2).setVisibility(View.GONE);
        dialog.show();
    }

    final void sendEmail(String subject, String message) {
        String to = settings.getSupportEmail("info");
        // Same routing as the other screens: a subject containing "Get Featured" goes to Business,
        // anything else to info.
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

    /**
     * As _Main_Contacts.showCallDialog: one entry per comma-separated contact number.
     */
    final void showCallDialog() {
        // For example, "254700000000,254711111111" gives two rows.
        final String[] items = settings.getBbdContact().split(",");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tap To Call");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                Intent call = new Intent(Intent.ACTION_CALL);
                // A '+' is put in front, so the numbers are stored without it. trim runs after the
                // prefix is added, so it only removes trailing spaces.
                call.setData(Uri.parse(("tel:+" + items[item]).trim()));
                startActivity(call);
            }
        });
        builder.show();
    }

    final void startBusinessLoad() {
        new PaymentSubmitTask(this, this).execute();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate; unregistering a receiver that is not
        // registered throws.
        unregisterReceiver(targetedReceiver);
        super.onDestroy();
    }
}
