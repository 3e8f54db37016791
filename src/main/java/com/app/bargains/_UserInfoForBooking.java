/*
 * Screen where a customer enters contact and delivery details for a product booking and sees the
 * price including delivery. onCreate runs the setup steps in a fixed order: it reads extras and
 * session data, binds views, loads saved customer info, wires listeners, fills the delivery cost
 * table, loads towns, checks number verification, builds the drawer, starts AddPaymentTask once,
 * and fills the product views. Delivery pricing looks up deliveryCostTable with a row from
 * getTownZone and a column from getCategoryTier. It adds the result to the parsed product price,
 * and openActivity forwards that total. The broadcast receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.app.bargains;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class _UserInfoForBooking extends android.support.v7.app.AppCompatActivity {
    TextView cancelView;
    MobileVerifiedReceiver targetedReceiver;
    EditText emailEdit;
    EditText nameEdit;
    EditText locationEdit;
    EditText buildingEdit;
    EditText streetEdit;
    TextView noteView;
    EditText numEdit;
    TextView payView;
    Spinner townSpinner;
    TextView townPopup;
    TextView productNameView;
    TextView saveView;
    TextView productPriceView;
    TextView deliveryCostView;
    TextView totalCostView;
    List<String> towns;
    ArrayList<String> filteredTowns;
    private Toolbar toolbar;
    TextView numberVerifiedView;
    TextView businessNameView;
    TextView numberVerifiedView2;
    RelativeLayout numberVerifiedLayout;
    ImageView numberVerifiedIcon;
    ImageView numberVerifiedIcon2;
    ImageView productImageView;
    ProgressDialog progressDialog;
    SessionStore session;
    GestureDetector gestureDetector;
    /**
     * Filled from the session in setupToolbarAndDrawer and passed to the drawer adapter together
     * with ICONS.
     */
    String TITLES[] = null;
    int[] ICONS = null;
    RecyclerView recyclerView;
    RecyclerView.Adapter menuAdapter;
    RecyclerView.LayoutManager layoutManager;
    ActionBarDrawerToggle mDrawerToggle;
    String NAME = "";
    String EMAIL = "";
    String profileImage = "";
    Boolean showLogs = false;
    int userIconRes = com.app.bargains.R.mipmap.icon_user;
    DrawerLayout drawerLayout;
    List pendingItems = new ArrayList();
    String phoneNumber = "";
    String alternatePhone = "";
    String email = "";
    String firstName = "";
    String lastName = "";
    String location = "";
    String building = "";
    String street = "";
    EditText name2Edit;
    EditText num2Edit;

    View.OnClickListener saveListener;
    View.OnClickListener cancelListener;
    View.OnClickListener townPopupListener;
    View.OnClickListener okListener;
    int townIndex = 0;
    int typedLength = 0;
    int tierIndex = 0;
    String extraTitle = "";
    String accountId = "";
    int cityToSelect = 0;
    String connectionError = "Please try connecting again";
    String alertTitle = "Alert";
    /**
     * Holds the message from the first check that validateForm failed; a successful validation
     * leaves the previous text in place.
     */
    String errorMessage = "";
    String parentId = "";
    String parentName = "";
    String extraText = "";
    String businessId = "";
    String productId = "";
    String imageUrl = "";
    String image2Url = "";
    String image3Url = "";
    String productName = "";
    String productDesc = "";
    String productFeatures = "";
    String productPrice = "";
    /**
     * Comma-joined account names that look like email addresses, built by collectAccountEmails.
     */
    String accountEmails = "";
    String shopName = "";
    /**
     * Product price plus delivery cost. It is recomputed on each updateDeliveryCost call and stays
     * 0 until a town has been priced.
     */
    Double totalCost = 0d;
    Double deliveryCost = 0d;
    /**
     * Rows are town zones 0 to 4 from getTownZone, and columns are category tiers 0 to 2 from
     * getCategoryTier. The dimensions must cover both ranges.
     */
    Double[][] deliveryCostTable = new Double[5][3];
    String mainCategory = "";
    AlertDialog townDialog = null;

    /**
     * Must run before updateDeliveryCost, because the table starts with null cells. Costs grow
     * down the rows (farther zones) and across the columns (higher tiers); for example, zone 2
     * with tier 1 costs 2500.
     */
    private void fillDeliveryCosts() {
        // Column 0 is tier 0, which getCategoryTier returns for any category not in its two lists.
        deliveryCostTable[0][0] = 550d;
        deliveryCostTable[1][0] = 750d;
        deliveryCostTable[2][0] = 1500d;
        deliveryCostTable[3][0] = 4800d;
        deliveryCostTable[4][0] = 15000d;

        //Tier 2
        deliveryCostTable[0][1] = 1000d;
        deliveryCostTable[1][1] = 1500d;
        deliveryCostTable[2][1] = 2500d;
        deliveryCostTable[3][1] = 7600d;
        deliveryCostTable[4][1] = 22000d;

        //Tier 3
        deliveryCostTable[0][2] = 1950d;
        deliveryCostTable[1][2] = 2250d;
        deliveryCostTable[2][2] = 3000d;
        deliveryCostTable[3][2] = 15000d;
        deliveryCostTable[4][2] = 30000d;


    }


    /**
     * Builds a dialog with a search field above a list of towns. filteredTowns is a new list
     * copied from towns, so the search watcher can narrow it without changing the spinner's list.
     */
    final void showTownPicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final EditText editview = new EditText(this);
        final ListView listView = new ListView(this);

        editview.setCompoundDrawablesWithIntrinsicBounds(com.app.bargains.R.drawable.ic_search_black, 0, 0, 0);

        if (towns != null) {
            filteredTowns = new ArrayList(towns);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(editview);
            layout.addView(listView);
            builder.setView(layout);
            listView.setAdapter(new BookingSuggestionAdapter(this, filteredTowns));
        } else {
            showAlertDialog(alertTitle, "There were no areas found", 1);
        }
        // The item click and search watcher listeners receive the activity, and the shown dialog
        // is kept in townDialog.
        listView.setOnItemClickListener(new BookingItemClickListener(this));
        editview.addTextChangedListener(new BookingSearchTextWatcher(this, editview, listView));
        builder.setNegativeButton("cancel", new BookingDismissDialogListener(this));
        townDialog = builder.show();
    }

    /**
     * Forwards the product details with totalCost, not the raw price, as ProductPrice. For
     * example, a price of 1000 with 550 delivery is sent as "1550.0".
     */
    void openActivity(Class activity) {
        Intent intent = new Intent(getApplicationContext(), activity);
        intent.putExtra("ParentID", parentId);
        intent.putExtra("pid", productId);
        intent.putExtra("ParentName", parentName);
        intent.putExtra("ProductName", productName);
        intent.putExtra("ProductDesc", productDesc);
        intent.putExtra("ProductFeatures", productFeatures);
        intent.putExtra("ProductPrice", Double.toString(totalCost));
        intent.putExtra("bid", businessId);
        this.startActivity(intent);
    }

    /**
     * Any subject containing "Get Featured" goes to the session's Business support address; every
     * other subject goes to the info address. The chooser lets the user pick a mail app.
     */
    void sendEmail(String subject, String message) {
        String to = session.getSupportEmail("info");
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
     * type picks the buttons: 1 shows only txtOk2, 3 shows only txtOk, and any other value shows
     * Cancel and Ok. Each button's listener receives the dialog.
     */
    void showAlertDialog(String title, String message, int type) {
        final Dialog dialog = new Dialog(this, com.app.bargains.R.style.CustomDialogTheme);
        dialog.setContentView(com.app.bargains.R.layout.dialog_alert);
        TextView txtTitle = (TextView) dialog.findViewById(com.app.bargains.R.id.txtTitle);
        TextView txtMessage = (TextView) dialog.findViewById(com.app.bargains.R.id.txtMessage);
        TextView txtMessage2 = (TextView) dialog.findViewById(com.app.bargains.R.id.txtMessage2);
        TextView txtCancel = (TextView) dialog.findViewById(com.app.bargains.R.id.txtCancel);
        TextView txtOk = (TextView) dialog.findViewById(com.app.bargains.R.id.txtOk);
        TextView txtOk2 = (TextView) dialog.findViewById(com.app.bargains.R.id.txtOk2);

        txtTitle.setText(title);
        txtMessage.setText(message);
        if (type == 1) {
            txtCancel.setVisibility(View.GONE);
            txtOk.setVisibility(View.GONE);
            txtOk2.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            txtCancel.setVisibility(View.GONE);
            txtOk.setVisibility(View.VISIBLE);
            txtOk2.setVisibility(View.GONE);
        } else {
            txtCancel.setVisibility(View.VISIBLE);
            txtOk.setVisibility(View.VISIBLE);
            txtOk2.setVisibility(View.GONE);
        }

        txtCancel.setOnClickListener(new BookingCancelDialogListener(this, dialog));
        txtOk.setOnClickListener(new BookingOpenMainDialogListener(this, dialog));
        txtOk2.setOnClickListener(new BookingCancelDialogAltListener(this, dialog));
        dialog.show();
    }

    /**
     * The US number format reads commas as grouping separators, so "12,500" parses to 12500.
     * Parsing stops at the first character that is not part of a number. For Nairobi (zone 0) with
     * an unlisted category (tier 0), delivery is 550 and the total is 13050.0.
     */
    void updateDeliveryCost(String townName) {
        int categoryTier = 0;
        int townZone = 0;
        Number value = null;
        try {
            value = NumberFormat.getInstance(Locale.US).parse(productPrice);
            System.out.println(value);
        } catch (Exception e) {
        }

        townZone = getTownZone(townName);

        // The tier comes from the session's current category, not from the mainCategory field.
        categoryTier = getCategoryTier(session.getMainCategorySelected());

        deliveryCost = deliveryCostTable[townZone][categoryTier];
        deliveryCostView.setText("KES " + Double.toString(deliveryCost));
        totalCost = value.doubleValue() + deliveryCost;
        totalCostView.setText("KES " + Double.toString(totalCost));
    }

    final void logDebug(String message) {
        Log.d("Payment", "-" + message);
    }

    // Returns the column of the delivery cost table for the category
    private int getCategoryTier(String categoryName) {
        // The name is lowercased before matching, so "Laptop" and "LAPTOP" both map to tier 1. Any
        // category not listed falls through to tier 0.
        int position = 0;
        categoryName = categoryName.toLowerCase(Locale.ENGLISH);
        if (categoryName.equals("appliances")
                || categoryName.equals("games")
                || categoryName.equals("television")
                || categoryName.equals("print")
                || categoryName.equals("scanner")
                || categoryName.equals("laptop")
                || categoryName.equals("fitness")
                || categoryName.equals("console")) {
            position = 1;
        } else if (categoryName.equals("cooking")
                || categoryName.equals("cooling")
                || categoryName.equals("fridge")
                || categoryName.equals("furniture")
                || categoryName.equals("washer")
                || categoryName.equals("automotive")
                || categoryName.equals("theatre")
                || categoryName.equals("musical")
                || categoryName.equals("Kikuyu")
                || categoryName.equals("desktop")) {
            position = 2;
        }
        return position;
    }

    // Returns the row of the delivery cost table for the town
    private int getTownZone(String townName) {
        // Matching is exact and case-sensitive. Any name not listed, including the "Select a Town"
        // placeholder, gets zone 0, the cheapest row. For example, "Kisumu" gives 2 and "Lamu"
        // gives 3.
        int position = 0;
        if (townName.equals("Nairobi")
                || townName.equals("Kiambu")
                || townName.equals("Juja")
                || townName.equals("Ruiru")
                || townName.equals("Ruaka")
                || townName.equals("Thika")
                || townName.equals("Ngong")
                || townName.equals("Githunguri")
                || townName.equals("Kikuyu")
                || townName.equals("Limuru")) {
            position = 0;
        } else if (townName.equals("Naivasha")
                || townName.equals("Nakuru")
                || townName.equals("Nyeri")
                || townName.equals("Karatina")
                || townName.equals("Muranga")
                || townName.equals("Othaya")
                || townName.equals("Kutus")
                || townName.equals("Sagana")
                || townName.equals("Nyahururu")
                || townName.equals("Machakos")
                || townName.equals("Sagana")
                || townName.equals("Nyahururu")
                || townName.equals("Kinangop")
                || townName.equals("Sultan Hamud")
                || townName.equals("Embu")
                ) {
            position = 1;
        } else {
            if (townName.equals("Kisumu")
                    || townName.equals("Kerugoya")
                    || townName.equals("Eldoret")
                    || townName.equals("Kisii")
                    || townName.equals("Kieni")
                    || townName.equals("Nanyuki")
                    || townName.equals("Meru")
                    || townName.equals("Mombasa")
                    || townName.equals("Kericho")
                    || townName.equals("Molo")
                    || townName.equals("Kakamega")
                    || townName.equals("Lodiani")
                    || townName.equals("Solai")
                    || townName.equals("Isiolo")
                    || townName.equals("Archers Post")
                    || townName.equals("Narok")
                    || townName.equals("Kitale")
                    || townName.equals("Kitui")
                    || townName.equals("Kangundo")
                    || townName.equals("Kwale")
                    || townName.equals("Loitoktok")
                    || townName.equals("Kibwezi")
                    || townName.equals("Mwingi")
                    || townName.equals("Magadi")
                    || townName.equals("Kajiado")
                    || townName.equals("Voi")
                    || townName.equals("Maua")
                    || townName.equals("Kapsabet")
                    ) {
                position = 2;
            } else {
                if (townName.equals("Pokot")
                        || townName.equals("Lamu")
                        || townName.equals("Taveta")
                        || townName.equals("Lodwar")
                        || townName.equals("Mumias")
                        || townName.equals("Port Victoria")
                        || townName.equals("Busia")
                        || townName.equals("Webuye")
                        || townName.equals("Butere")
                        || townName.equals("Homabay")
                        || townName.equals("Migori")
                        || townName.equals("Malindi")
                        || townName.equals("Nguni")
                        || townName.equals("Turkana")
                        || townName.equals("Baringo")
                        ) {
                    position = 3;
                } else {
                    if (townName.equals("Bura")
                            || townName.equals("Tana")
                            || townName.equals("Wamba")
                            || townName.equals("Kakuma")
                            || townName.equals("Marsabit")
                            || townName.equals("Mandera")
                            || townName.equals("Dadaab")
                            || townName.equals("Wajir")
                            || townName.equals("El-Wak")
                            || townName.equals("Moyale")
                            || townName.equals("Hola")
                            || townName.equals("Garsen")
                            || townName.equals("Modagashi")
                            ) {
                        position = 4;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Only the first word of the shop name is shown; "Corner Shop Ltd" displays as "Corner". The
     * product image is decoded from the session string when that string is longer than one
     * character; otherwise the placeholder image is used.
     */
    private void populateProductViews() {
        mainCategory = session.getMainCategorySelected();
        if (productName != null) {
            productNameView.setText(productName);
        }
        if (productPrice != null) {
            productPriceView.setText("KES " + productPrice);
        }

        if (shopName.contains(" ")) {
            String[] businessnames = shopName.split(" ");
            session.logDebug("businessnames[0]", "-" + businessnames[0]);
            businessNameView.setText("" + businessnames[0]);
        } else {
            businessNameView.setText(shopName);
        }

        if (imageUrl != null) {
            if (imageUrl.length() > 1) {
                Bitmap pImage = session.decodeBitmap(imageUrl);
                productImageView.setImageBitmap(pImage);
            } else {
                productImageView.setImageResource(com.app.bargains.R.mipmap.noimage);
            }
        }
    }

    /**
     * For a validated number, this shows the verified icons, fills in the number and calls
     * loadData. onCreate skips its own loadData call in that case, so the task starts once. Both
     * branches hide the verification layout; only the unvalidated branch gives it a click
     * listener.
     */
    final void setupNumberVerification() {
        nameEdit.setText(session.getCustomerName());
        if (session.getCustomerNumberValidated()) {
            numberVerifiedLayout.setVisibility(View.GONE);
            numberVerifiedIcon.setImageResource(com.app.bargains.R.drawable.ic_verified);

            numberVerifiedIcon2.setImageResource(com.app.bargains.R.drawable.ic_verified);
            numEdit.setText(session.getCustomerNumber());


            loadData();
            return;
        } else {
            numberVerifiedLayout.setVisibility(View.GONE);
            numberVerifiedLayout.setOnClickListener(new BookingConnectionClickListener(this));
        }
    }

    /**
     * Name and number are copied into the form only when they are longer than one character. If a
     * NullPointerException is thrown partway through, the fields after that point keep their old
     * values.
     */
    private void loadUserInfo() {
        try {
            accountId = session.getBbUrl();
            firstName = session.getCustomerName();
            phoneNumber = session.getCustomerNumber();
            showLogs = session.getShowLogs();
            EMAIL = session.getCustomerEmail();
            profileImage = session.getCustomerImage();
            mainCategory = this.session.getMainCategorySelected();

            if (firstName != null) {
                if (firstName.length() > 1) {
                    nameEdit.setText(firstName);
                }
            }
            if (phoneNumber != null) {
                if (phoneNumber.length() > 1) {
                    numEdit.setText(phoneNumber);
                }
            }
        } catch (NullPointerException ex) {
        }
    }

    /**
     * Sends a fixed text to a short code, then shows a cancelable progress dialog. A touch outside
     * the dialog does not close it.
     */
    final void requestSmsVerification() {
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage("21179", null, "Validate my number", null, null);

        progressDialog = new ProgressDialog(_UserInfoForBooking.this);
        progressDialog.setMessage("Waiting for SMS..\n If the SMS arrives and is not picked automatically please touch anywhere on screen and press OK");
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminateDrawable(getResources().getDrawable(com.app.bargains.R.drawable.progress));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * imageUrl comes from the session rather than the intent. Missing extras come back as null,
     * which is why populateProductViews checks name, price and image for null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        productId = intent.getStringExtra("pid");
        businessId = intent.getStringExtra("bid");
        shopName = intent.getStringExtra("ShopName");
        imageUrl = session.getProductImage();
        image2Url = intent.getStringExtra("Image2");
        image3Url = intent.getStringExtra("Image3");
        productName = intent.getStringExtra("ProductName");
        productDesc = intent.getStringExtra("ProductDesc");
        productFeatures = intent.getStringExtra("ProductFeatures");
        productPrice = intent.getStringExtra("ProductPrice");
    }

    final boolean isOnline() {
        NetworkChecker checker = new NetworkChecker(getApplicationContext());
        return checker.isConnected();
    }

    /**
     * Must run after setContentView and before any step that touches these views.
     */
    private void bindViews() {
        productImageView = (ImageView) findViewById(com.app.bargains.R.id.imgProduct);
        productNameView = (TextView) findViewById(com.app.bargains.R.id.txtProductName);
        productPriceView = (TextView) findViewById(com.app.bargains.R.id.txtProductPrice);
        saveView = (TextView) findViewById(com.app.bargains.R.id.txtSave);
        businessNameView = (TextView) findViewById(com.app.bargains.R.id.txtProductBusiness);
        noteView = (TextView) findViewById(com.app.bargains.R.id.mytxtMessage);
        payView = (TextView) findViewById(com.app.bargains.R.id.txtOk);
        cancelView = (TextView) findViewById(com.app.bargains.R.id.txtCancel);
        nameEdit = (EditText) findViewById(com.app.bargains.R.id.edtName);
        numEdit = (EditText) findViewById(com.app.bargains.R.id.edtNumber);
        name2Edit = (EditText) findViewById(com.app.bargains.R.id.edtName2);
        num2Edit = (EditText) findViewById(com.app.bargains.R.id.edtNumber2);
        emailEdit = (EditText) findViewById(com.app.bargains.R.id.edtEmail);
        locationEdit = (EditText) findViewById(com.app.bargains.R.id.edtLocation);
        buildingEdit = (EditText) findViewById(com.app.bargains.R.id.edtBuilding);
        streetEdit = (EditText) findViewById(com.app.bargains.R.id.edtStreet);
        townSpinner = (Spinner) findViewById(com.app.bargains.R.id.spnTowns);
        numberVerifiedView = (TextView) findViewById(com.app.bargains.R.id.txtNumberVerified);
        numberVerifiedView2 = (TextView) findViewById(com.app.bargains.R.id.txtNumberVerified2);
        deliveryCostView = (TextView) findViewById(com.app.bargains.R.id.txtDeliveryCost);
        totalCostView = (TextView) findViewById(com.app.bargains.R.id.txtTotalCost);
        numberVerifiedLayout = (RelativeLayout) findViewById(com.app.bargains.R.id.llNumberVerified);
        numberVerifiedIcon = (ImageView) findViewById(com.app.bargains.R.id.imgNumberVerified);
        numberVerifiedIcon2 = (ImageView) findViewById(com.app.bargains.R.id.imgNumberVerified2);
        townPopup = (TextView) findViewById(com.app.bargains.R.id.edtTownPopUp);
    }

    /**
     * The note is hidden straight away; its text is set so that it only needs to be made visible
     * later.
     */
    private void setupNoteText() {
        noteView.setVisibility(View.GONE);
        noteView.setText("Note:\nAmount Exclusive of Delivery Costs");
    }

    /**
     * Session cities are comma-separated. The placeholder sits at index 0, so the spinner starts
     * on it, and validateForm rejects any selection containing "Select". For example,
     * "Nairobi,Thika" produces three entries.
     */
    private void loadTowns() {
        String citiesString = session.getCities();
        String[] cities = citiesString.split(",");

        towns = new ArrayList();
        towns.clear();
        towns.add("Select a Town");
        for (int x = 0; x < cities.length; x++) {
            towns.add(cities[x]);
        }

        ArrayAdapter dataAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, towns);
        dataAdapter.notifyDataSetChanged();
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dataAdapter.notifyDataSetChanged();
        townSpinner.setAdapter(dataAdapter);
        townSpinner.setOnItemSelectedListener(new BookingSpinnerSelectedListener(this));
    }

    /**
     * Copies the current input into the fields that validateForm checks.
     */
    private void readFormFields() {
        firstName = nameEdit.getText().toString();
        lastName = name2Edit.getText().toString();
        phoneNumber = numEdit.getText().toString();
        alternatePhone = num2Edit.getText().toString();
        email = emailEdit.getText().toString();
        building = buildingEdit.getText().toString();
        street = streetEdit.getText().toString();
    }

    /**
     * Checks run in a fixed order, and only the first failure is recorded. Names need at least 2
     * characters, both phone numbers at least 8, email, building and street at least 2, and the
     * town must not be the placeholder. The email is checked only for length. Only a passing form
     * saves the name and number to the session.
     */
    final boolean validateForm() {
        boolean valid = false;
        readFormFields();
        if (firstName.length() < 2) {
            errorMessage = "Please fill in a valid " +
                    " first name";
        } else if (lastName.length() < 2) {
            errorMessage = "Please fill in a valid " +
                    " last name";
        } else if (phoneNumber.length() < 8) {
            errorMessage = "Please fill in a valid " +
                    " number";
        } else if (alternatePhone.length() < 8) {
            errorMessage = "Please fill in a valid " +
                    " alternate number";
        } else if (email.length() < 2) {
            errorMessage = "Please fill in a valid " +
                    " email";
        } else if (building.length() < 2) {
            errorMessage = "Please fill in a valid " +
                    " building";
        } else if(townSpinner.getSelectedItem().toString().contains("Select")){
            errorMessage = "Please select a town";
        }else if (street.length() < 2) {
            errorMessage = "Please fill in a valid " +
                    " street";
        } else {
            valid = true;
            session.setCustomerName(firstName);
            session.setCustomerNumber(phoneNumber);
        }

        return valid;
    }

    /**
     * Creates the listener objects that attachClickListeners then assigns, so it must run first.
     */
    private void initListeners() {
        gestureDetector = new GestureDetector(this, new BookingTapGestureListener(this));
        okListener = new BookingPayClickListener(this);
        townPopupListener = new BookingActionClickListener(this);
        saveListener = new BookingSaveClickListener(this);
        cancelListener = new BookingCloseClickListener(this);
    }

    final void attachClickListeners() {
        payView.setOnClickListener(okListener);
        cancelView.setOnClickListener(cancelListener);
        saveView.setOnClickListener(saveListener);
        townPopup.setOnClickListener(townPopupListener);
    }


    /**
     * Listens for the targeted broadcast action; onDestroy unregisters this receiver.
     */
    private void registerTargetedReceiver() {
        IntentFilter targetedFilter = new IntentFilter();
        targetedFilter.addAction("com.app.bb.targeted");
        targetedReceiver = new MobileVerifiedReceiver(this);
        this.registerReceiver(targetedReceiver, targetedFilter);
    }

    /**
     * Keeps device account names that match the email pattern, joined with commas. The duplicate
     * test is a substring check on the joined string. ind counts every match, including skipped
     * repeats, so only the first match starts the string and each later new name is appended after
     * a comma.
     */
    private void collectAccountEmails() {
        int ind = 0;
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(getApplicationContext()).getAccounts();
        for (Account account : accounts) {
            if (emailPattern.matcher(account.name).matches()) {
                String possibleEmail = account.name;
                if (!accountEmails.contains(possibleEmail)) {
                    if (ind == 0) {
                        accountEmails = possibleEmail;
                    } else {
                        accountEmails = accountEmails + "," + possibleEmail;
                    }
                }
                ind++;
            }
        }
    }

    /**
     * The drawer toggle is set as the drawer listener before syncState, so the toolbar indicator
     * matches the drawer's current state.
     */
    private void setupToolbarAndDrawer() {
        toolbar = (Toolbar) findViewById(com.app.bargains.R.id.tool_bar);
        setSupportActionBar(toolbar);

        recyclerView = (RecyclerView) findViewById(com.app.bargains.R.id.RecyclerView);
        recyclerView.setHasFixedSize(true);
        TITLES = session.getTitles();
        ICONS = session.getIcons();
        menuAdapter = new DrawerAdapter(TITLES, ICONS, NAME, EMAIL, userIconRes, this);
        recyclerView.setAdapter(menuAdapter);
        recyclerView.addOnItemTouchListener(new BookingRecyclerTouchListener(this));

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        drawerLayout = (DrawerLayout) findViewById(com.app.bargains.R.id.DrawerLayout);

        int transparentColor = this.getApplicationContext().getResources().getColor(com.app.bargains.R.color.transaparent);
        drawerLayout.setBackgroundResource(com.app.bargains.R.color.transaparent);
        mDrawerToggle = new BookingDrawerToggle(this, this, drawerLayout, toolbar, com.app.bargains.R.string.openDrawer, com.app.bargains.R.string.closeDrawer);
        drawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * Called from onCreate for a number not yet validated, and from setupNumberVerification for a
     * validated one, so it runs once per launch.
     */
    private void loadData() {
        AddPaymentTask paymentTask = new AddPaymentTask(this, this);
        paymentTask.execute(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.app.bargains.R.layout.activity_userinfobooking);

        // The session must exist before readIntentExtras, because the product image is read from
        // it.
        session = new SessionStore(getApplicationContext());
        readIntentExtras();
        bindViews();
        loadUserInfo();
        registerTargetedReceiver();
        setupNoteText();
        initListeners();
        attachClickListeners();

        // The cost table is filled before the town spinner gets its selection listener.
        fillDeliveryCosts();
        loadTowns();
        collectAccountEmails();
        setupNumberVerification();

        setupToolbarAndDrawer();
        // Validated numbers already started the task in setupNumberVerification, so it is started
        // here only for the unvalidated case.
        if (!session.getCustomerNumberValidated()) {
            loadData();
        }
        // Runs last, once the extras have been read and the views bound.
        populateProductViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.app.bargains.R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnVal;
        if (item.getItemId() == com.app.bargains.R.id.action_settings) {
            // The settings item opens the contacts screen with the same product extras, including
            // the current total.
            openActivity(_Main_Contacts.class);
            returnVal = true;
        } else {
            returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(targetedReceiver);
        super.onDestroy();
    }
}
