/*
 * Runs a travel bargain search form: cascading destination, region and hotel dropdowns, a room
 * type dropdown, date fields opened through date picker dialogs, counters for adults, children and
 * rooms, an email field and a navigation drawer. onCreate reads settings and intent extras, finds
 * the views and builds listener objects that are each given this activity. It then creates the
 * date pickers, fills the dropdowns with their placeholder labels and starts TravelCategoryTask.
 * The dropdown item lists, selectedSpinner and the counters are package-private fields.
 * populateSpinners rebuilds the adapter of whichever dropdown selectedSpinner names, and
 * validateEdittexts checks the form before it is used.
 */
package com.app.bargains;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Bargains_Step2_Dropdowns_Travel extends AppCompatActivity {

    TextView txtTitle,txtFilter;
    EditText edtBirthDate, edtTravelDate, edtReturnDate, edtAdultNo, edtChildren, edtRoomNo;
    EditText edtEmail;
    Spinner spn1,spn2,spn3;
    Spinner spnRoomType;
    TextView txtMinusAdults, txtAddAdults, txtMinusChildren, txtAddChildren, txtMinusRooms, txtAddRooms ;
    View.OnClickListener checkHandler, edt1ClickHandler, edt2ClickHandler, edt3ClickHandler;
    View.OnClickListener adtMinusAdults, adtAddAdults, adtMinusRooms, adtAddRooms, adtMinusChildren, adtAddChildren;
    DatePickerDialog dp1,dp2,dp3;
    /**
     * Created in onCreate before any other step, because getSettings, SendMail and the drawer
     * setup all read from it.
     */
    SessionStore settings;
    /**
     * Built in getTags with the pattern "dd-MM-yyyy" and Locale.US, giving a two-digit day, a
     * two-digit month and a four-digit year whatever the device locale is.
     */
    SimpleDateFormat dateFormat;
    RecyclerView RecyclerView;                           // Declaring RecyclerView
    RecyclerView.LayoutManager LayoutManager;                                          // Declaring Layout Manager as a linear layout manager
    DrawerLayout Drawer;                                     // Declaring DrawerLayout
    ActionBarDrawerToggle ActionBarDrawerToggle;                        // Declaring Action Bar Drawer Toggle
	String [] titles= null;
	int [] icons = null;
	String name="";
	String email="";
	String profileImage="";
	Boolean showLogs=false;
	int defaultIcon= R.mipmap.ic_launcher;
	int pageLimit= 100;
	RecyclerView.Adapter adapter;
	String strEmail,strChildrenNo,strAdultNo,strRoomNo,strTravelDate,strReturnDate, categoryIds="",categoryNames="";
    String bbUrl="", parentId="", parentName="", currentId="", breadcrumbPrefix="", breadcrumbTitle="",mainCategoryIntent="",mainCategory="";
    String defaultDestination="", defaultRegion="", defaultHotel="";
    int thumbNail=0;
    private Toolbar bar;
	/**
	 * ArrayAdapter keeps the list it is given as its backing data, so clearing or adding to one of
	 * these item lists changes what the attached dropdown shows.
	 */
	List bundles=new ArrayList(), removed=new ArrayList(), idItems=new ArrayList(), nameItems=new ArrayList();
	List spn1Items=new ArrayList(), spn2Items=new ArrayList(), spn3Items=new ArrayList(), Type=new ArrayList();
	List spn1Data=new ArrayList(), spn2Data=new ArrayList(), spn3Data=new ArrayList();
	/**
	 * Picks the dropdown that populateSpinners rebuilds: 1 destination, 2 region, 3 hotel. Any
	 * other value makes populateSpinners do nothing.
	 */
	int selectedSpinner=1;
	/**
	 * Filled by getDate from today's date. Calendar.MONTH is zero-based, so month runs from 0 to
	 * 11.
	 */
	int day=0, month=0, year=0;
	/**
	 * Starting counts for the form: one adult, one room, no children.
	 */
	int adultCount=1, roomCount=1, childCount=0;

	/**
	 * Parses "KEY:VALUE:KEY:VALUE" text into parallel arrays and returns the value for key. For
	 * example "A:1:B:2" with key "b" stores keys A, B and values 1, 2, and FindValue returns "2".
	 */
	String getKeyValues(String keyValues, String key){
        String kv=keyValues;
        String separator = ":";
		String[] kvarray = kv.split(separator);
		// Both arrays hold half the number of tokens, rounded down. "A:1:B" gives room for one
		// pair, so the second key overflows the array and the catch below keeps only A:1.
		String[] keys = new String[kvarray.length / 2];
		String[] values = new String[kvarray.length / 2];
		int i=0;
		int k=0;
		
		try {
			// input is "KEY:VALUE:KEY:VALUE..."
			while (kv.length() > 0) {
				k = kv.indexOf(':');
				keys[i] = kv.substring(0, k);
				kv = kv.substring(k + 1);
				k = kv.indexOf(':');
				if (0 <= k) {values[i]=kv.substring(0, k); kv=kv.substring(k + 1);} else {values[i]=kv; kv="";}
				i++;
			}//while
		} catch(Exception ex) {
			// malformed input: keep the pairs parsed so far
		}
		// Slots that were never filled stay null, and FindValue skips them.
		return FindValue(keys, values, key);
		
	}
	
	/**
	 * Upper-cases only the search text, so a key matches only when it is stored in upper case.
	 * Returns "" when nothing matches.
	 */
	public static String FindValue(String[] keys, String[] values, String searchText) {

		if (searchText == "") 
			return "";
		else 
		{
			searchText= searchText.toUpperCase();
			for (int i = 0; i < keys.length; i++) {
				try {
					// A null key throws here, and the empty catch moves on to the next index.
					if (keys[i].equals(searchText)) return values[i];
				} catch (Exception e) {	}
			}
		}
		return "";
	}

    /**
     * Resets one dropdown (1, 2 or 3) to just its placeholder label and clears its matching data
     * list. Any other value changes nothing. The placeholders are set in addSpinnerLabels, so that
     * method must have run first.
     */
    void setEditableItems(int cat) {
		if(cat==1) {
			spn1Data.clear();
			spn1Items.clear();
			spn1Items.add(defaultDestination);
		}
		else if(cat==2){
			spn2Data.clear();
			spn2Items.clear();
			spn2Items.add(defaultRegion);
		}
		else if(cat==3){
			spn3Data.clear();
			spn3Items.clear();
			spn3Items.add(defaultHotel);
		}
	}

	void openActivity(Class destClass) { startActivity(new Intent(getApplicationContext(), destClass)); }
	void ToastMessage(String msg,Boolean showtoast) { if (showtoast) Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show(); }
	void DebugMessage(String msg) {Log.d("bargainsdropdowns", "-" + msg); }

	/**
	 * Sends mail to the "info" support address, or to the "Business" one when the subject contains
	 * "Get Featured".
	 */
	final void SendMail(String subject, String text) {

		String supportEmail = settings.getSupportEmail("info");

		if (subject.contains("Get Featured")) {
			supportEmail = settings.getSupportEmail("Business");
        }


		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
		i.putExtra(Intent.EXTRA_SUBJECT, subject);
		i.putExtra(Intent.EXTRA_TEXT, text);
		// The chooser lets the user pick which mail app handles the plain-text ACTION_SEND.
		startActivity(Intent.createChooser(i, "Send mail..."));
	}

	/**
	 * Copies the six form fields into the str fields that validateEdittexts checks. The birth date
	 * is not read.
	 */
	private void getEdittexts() {
		strTravelDate = edtTravelDate.getText().toString();
		strReturnDate = edtReturnDate.getText().toString();
		strAdultNo= edtAdultNo.getText().toString();
		strChildrenNo= edtChildren.getText().toString();
		strRoomNo =edtRoomNo.getText().toString();
		strEmail = edtEmail.getText().toString();
	}

	/**
	 * Re-reads the fields, then returns true only when travel date, return date, adults, children,
	 * rooms and email are all non-empty.
	 */
	final boolean validateEdittexts() {

		boolean valid= true;
		getEdittexts();

		// The checks are nested, so only the first empty field, in this order, gets a toast.
		if (strTravelDate.length() < 1) {
			valid= false; ToastMessage("Please feel in your " + "travel date", true);
		} else {
			if (strReturnDate.length() < 1) {
				valid= false; ToastMessage("Please feel in your " + "return date", true);
			} else {
                if (strAdultNo.length() < 1) {
                    valid= false; ToastMessage("Please feel in the number of" + "adults", true);
				} else {
                    if (strChildrenNo.length() < 1) {
                        valid= false; ToastMessage("Please feel in the number of" + "children", true);
					} else {
                        if (strRoomNo.length() < 1) {
                            valid= false; ToastMessage("Please feel in the number of" + "rooms", true);
						} else {
                            if (strEmail.length() < 1) {
                                valid= false; ToastMessage("Please feel in your " + "email", true);
							}
						}
					}
				}
			}
		}
		return valid;
	}

    /**
     * Reads the launch extras and applies defaults. parentName becomes "Categories" and parentId
     * becomes "0" when the extra is missing or empty.
     */
    private void getTags() {
		dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);

		Intent intent = getIntent();
		// Gives 0 when the imageIcon extra is absent.
		thumbNail = intent.getIntExtra("imageIcon",0);
		parentId = intent.getStringExtra("ParentID");
		parentName = intent.getStringExtra("ParentName");
        mainCategoryIntent = intent.getStringExtra("MainCategory");
        // mainCategory keeps its empty default unless MainCategory is present and non-empty.
        if (mainCategoryIntent!=null && mainCategoryIntent.length()>=1) { mainCategory= mainCategoryIntent; }

		if (thumbNail==0){
			thumbNail = 0;
		}
		if (parentId==null || parentId.length() <1) { parentId="0";}
		if (parentName==null || parentName.length() <1) { parentName="Categories";}
		// After the defaults above, parentId is never null or empty here, so currentId takes parentId
		// unless parentId is the literal text "null".
		if (parentId==null || parentId.length() <1 || !parentId.equals("null")) { currentId= parentId;}
		// breadcrumbPrefix starts empty, so the first pass gives breadcrumbTitle = ">Categories" when
		// no ParentName extra was passed. breadcrumbPrefix then holds the current parentName.
		if (parentName==null || parentName.length() <1 || !parentName.equals("null")) {breadcrumbTitle = breadcrumbPrefix + ">" + parentName; breadcrumbPrefix= parentName; }

		ToastMessage("-"+ breadcrumbTitle, showLogs);
	}

	/**
	 * Copies customer details, the log switch and bbUrl from SessionStore. showLogs must be set
	 * before getTags, which uses it for its debug toast.
	 */
	private void getSettings() {
		name= settings.getCustomerName();
		showLogs = settings.getShowLogs();
		email= settings.getCustomerEmail();
		profileImage = settings.getCustomerImage();
        bbUrl = settings.getBbUrl();
	}

	/**
	 * Looks up the form views by id. This needs the layout from setContentView, and it must run
	 * before findEventHandlers, which uses spn1 to spn3.
	 */
	private void findEditText() {

		txtMinusAdults =(TextView)findViewById(R.id.txtMinusAdults);txtAddAdults =(TextView)findViewById(R.id.txtAddAdults); txtMinusChildren =(TextView)findViewById(R.id.txtMinusChildren); txtAddChildren =(TextView)findViewById(R.id.txtAddChildren);

		txtMinusRooms = (TextView)findViewById(R.id.txtMinusRooms); txtAddRooms=(TextView)findViewById(R.id.txtAddRooms);

		edtEmail=(EditText)findViewById(R.id.edtEmail);

		edtAdultNo=(EditText)findViewById(R.id.edtAdultNo);edtChildren=(EditText)findViewById(R.id.edtChildren); edtRoomNo=(EditText)findViewById(R.id.edtRoomNo);
		edtTravelDate=(EditText)findViewById(R.id.edtTravelDate);edtReturnDate=(EditText)findViewById(R.id.edtReturnDate);edtBirthDate=(EditText)findViewById(R.id.edtBirthDate);
		spnRoomType= (Spinner)findViewById(R.id.spnRoomType);

		txtTitle=(TextView)findViewById(R.id.txtTitle); txtFilter =(TextView)findViewById(R.id.txtFilter);

		spn1 = (Spinner) findViewById(R.id.spn1);
		spn2 = (Spinner) findViewById(R.id.spn2);
		spn3= (Spinner) findViewById(R.id.spn3);

	}private void getDate() {
		// Stores today's day, month and year in the fields.
		Calendar today = Calendar.getInstance();
		day= today.get(today.DAY_OF_MONTH);
		month= today.get(today.MONTH);
		year= today.get(today.YEAR);
	}private void clickableTextViews(){
		//edittext ereferences to disable editing
		edtTravelDate.setFocusable(false);
		// With focus turned off, a tap does not start typing but is still delivered to the click
		// listener set in linkHandlers.
		edtBirthDate.setFocusable(false);
		edtReturnDate.setFocusable(false);
		edtAdultNo.setFocusable(false);
		edtChildren.setFocusable(false);
		edtRoomNo.setFocusable(false);

		edtBirthDate.setClickable(true);		edtTravelDate.setClickable(true);		edtReturnDate.setClickable(true);
		edtAdultNo.setClickable(true);		edtChildren.setClickable(true);		edtRoomNo.setClickable(true);
	}private void setTitle(){
		// Shows "Categories" when no ParentName extra was passed, because getTags has already
		// applied that default.
		txtTitle.setText(parentName);
	}

	/**
	 * Builds the click listener objects and attaches the four dropdown listeners at once. The
	 * click listeners only take effect when linkHandlers attaches them.
	 */
	private	void findEventHandlers(){

		txtMinusAdults =(TextView)findViewById(R.id.txtMinusAdults);	txtMinusChildren =(TextView)findViewById(R.id.txtMinusChildren);
		txtAddAdults =(TextView)findViewById(R.id.txtAddAdults);txtMinusRooms = (TextView)findViewById(R.id.txtMinusRooms);
		txtAddRooms=(TextView)findViewById(R.id.txtAddRooms);
		edtAdultNo=(EditText)findViewById(R.id.edtAdultNo);edtChildren=(EditText)findViewById(R.id.edtChildren);edtRoomNo=(EditText)findViewById(R.id.edtRoomNo);
		spnRoomType= (Spinner)findViewById(R.id.spnRoomType);
		adtMinusChildren=new TravelChildrenDecrementListener(this); adtAddChildren = new TravelChildrenIncrementListener(this); adtMinusAdults=new TravelAdultsDecrementListener(this); adtAddAdults=new TravelAdultsIncrementListener(this); adtMinusRooms=new TravelRoomsDecrementListener(this);adtAddRooms=new TravelRoomsIncrementListener(this);
		// linkHandlers attaches edt1ClickHandler to the travel date, edt2ClickHandler to the
		// return date and edt3ClickHandler to the birth date.
		edt1ClickHandler = new TravelSecondDialogListener(this); edt2ClickHandler= new TravelThirdDialogListener(this); edt3ClickHandler= new TravelFirstDialogListener(this);

		checkHandler = new TravelCheckListener(this);
		spn1.setOnItemSelectedListener(new TravelFirstSpinnerListener(this));		spn2.setOnItemSelectedListener(new TravelSecondSpinnerListener(this));		spn3.setOnItemSelectedListener(new TravelThirdSpinnerListener(this));		spnRoomType.setOnItemSelectedListener(new TravelSpinnerListener(this));
	}

	/**
	 * Must run after findEventHandlers, since before it the listener fields are still null and the
	 * views would get no handler.
	 */
	final void linkHandlers(){
		txtFilter.setOnClickListener(checkHandler);
        //edittexthandlers
		txtMinusAdults.setOnClickListener(adtMinusAdults); txtMinusRooms.setOnClickListener(adtMinusRooms); txtMinusChildren.setOnClickListener(adtMinusChildren);
		txtAddAdults.setOnClickListener(adtAddAdults); txtAddRooms.setOnClickListener(adtAddRooms); txtAddChildren.setOnClickListener(adtAddChildren);
		edtBirthDate.setOnClickListener(edt3ClickHandler); edtReturnDate.setOnClickListener(edt2ClickHandler);	edtTravelDate.setOnClickListener(edt1ClickHandler);

	}

	/**
	 * Starts TravelCategoryTask with no arguments, passing this activity in both constructor
	 * slots.
	 */
	final void getData(){
		new TravelCategoryTask(this, this).execute(new String[0]);
	}

	/**
	 * Resets the three dropdown lists to one placeholder each and sets defaultDestination,
	 * defaultRegion and defaultHotel, which setEditableItems reuses.
	 */
	private void addSpinnerLabels() {
		ToastMessage("setDefaultItems",showLogs);

		spn1Items.clear(); spn2Items.clear(); spn3Items.clear();

			defaultDestination = "SELECT DESTINATION";
			defaultRegion = "SELECT REGION";defaultHotel = "SELECT HOTEL";

			spn1Items.add(defaultDestination);
			spn2Items.add(defaultRegion);
			spn3Items.add(defaultHotel);

			Type.add("SELECT ROOM TYPE");Type.add("Deluxe");Type.add("Double");Type.add("Single");

		// selectedSpinner starts at 1, so on the first call all four spinners get their adapters here.
		if (selectedSpinner==1){
			ArrayAdapter aspn1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn1Items );
			aspn1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spn1.setAdapter(aspn1);
			ArrayAdapter aspn2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn2Items );
			aspn2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spn2.setAdapter(aspn2);
			ArrayAdapter aspn3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn3Items );
			aspn3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spn3.setAdapter(aspn3);

            ArrayAdapter aspnType = new ArrayAdapter(this, android.R.layout.simple_spinner_item, Type );
			aspnType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spnRoomType.setAdapter(aspnType);
		}
	}
	/**
	 * Each call builds a new adapter over the shared item list for the dropdown chosen by
	 * selectedSpinner, so items added to that list show up once the adapter is set.
	 */
	final void populateSpinners() {
		ToastMessage("spnNo:" + selectedSpinner,showLogs);

		if (selectedSpinner == 1) {
			ArrayAdapter aspn1 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn1Items);
			aspn1.notifyDataSetChanged();
			aspn1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			aspn1.notifyDataSetChanged();
			spn1.setAdapter(aspn1);
			aspn1.notifyDataSetChanged();

			// The message text is built even when showLogs is false, so spn1Items must hold at
			// least two entries here or get(1) throws.
			ToastMessage("spn 1:" + spn1Items.get(0) + " 2:" + spn1Items.get(1), showLogs);
		}
		else if (selectedSpinner == 2){
			ArrayAdapter aspn2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn2Items );
			aspn2.notifyDataSetChanged();
			aspn2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			aspn2.notifyDataSetChanged();
			spn2.setAdapter(aspn2);
			aspn2.notifyDataSetChanged();
		}
		else if (selectedSpinner == 3){
			ArrayAdapter aspn3 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spn3Items);
			aspn3.notifyDataSetChanged();
			aspn3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			aspn3.notifyDataSetChanged();
			spn3.setAdapter(aspn3);
			aspn3.notifyDataSetChanged();
		}

	}
	/**
	 * Creates three date dialogs that open on today's date: dp1 for the travel date, dp2 for the
	 * return date and dp3 for the birth date, each with its own date-set listener.
	 */
	private void createDatePickers() {
		// date picker dialog
		Calendar calendar = Calendar.getInstance();
		dp1 = new DatePickerDialog(this, new TravelDateSetListener(this),calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));
		dp3 = new DatePickerDialog(this, new BirthDateSetListener(this),calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));
		dp2 = new DatePickerDialog(this, new ReturnDateSetListener(this),calendar.get(calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));

	}

	/**
	 * The order below matters: settings before getSettings, getSettings before getTags (showLogs),
	 * findEditText before findEventHandlers, and addSpinnerLabels before getData, so the
	 * placeholders are in place before the task runs.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState); setContentView(R.layout.activity_dropdowns_travel);
		settings = new SessionStore(getApplicationContext());

		getSettings();
		getTags(); findEditText(); setTitle();
		findEventHandlers();
		createDatePickers(); getDate(); clickableTextViews();
		addSpinnerLabels();
		getData();

		// Replaces the "SERIF" typeface with the bundled aller.ttf asset.
		FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");

		bar = (Toolbar) findViewById(R.id.tool_bar); setSupportActionBar(bar);
		RecyclerView = (android.support.v7.widget.RecyclerView) findViewById(R.id.RecyclerView); RecyclerView.setHasFixedSize(true);
		titles = settings.getTitles();	icons = settings.getIcons();
		// The drawer shows the titles and icons stored in SessionStore together with the
		// customer's name and email. Item touches pass through the gesture detector to
		// TravelRecyclerTouchListener.
		adapter = new DrawerAdapter(titles, icons, name, email, defaultIcon, this);	RecyclerView.setAdapter(adapter);	final GestureDetector mGestureDetector = new GestureDetector(this, new TravelGestureListener(this));
		RecyclerView.addOnItemTouchListener(new TravelRecyclerTouchListener(this, mGestureDetector));
		LayoutManager = new LinearLayoutManager(this); RecyclerView.setLayoutManager(LayoutManager);Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);	getApplicationContext().getResources().getColor(R.color.transaparent);		Drawer.setBackgroundResource(R.color.transaparent);
		ActionBarDrawerToggle = new TravelDrawerToggle(this, this,Drawer,bar,R.string.openDrawer,R.string.closeDrawer);
		Drawer.setDrawerListener(ActionBarDrawerToggle);
		// syncState is called after the toggle is registered, so the toolbar indicator matches the
		// drawer's current open or closed state.
		ActionBarDrawerToggle.syncState();

	}@Override
	public boolean onCreateOptionsMenu (Menu menu) {getMenuInflater().inflate(R.menu.menu_main, menu); return true;}
	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		// The settings and currency items are consumed without any action. Every other item goes
		// to the default handling.
		int id=item.getItemId(); if(id==R.id.action_settings){return true;} if (id==R.id.action_currency) {return true;}return super.onOptionsItemSelected(item);
	}

}
