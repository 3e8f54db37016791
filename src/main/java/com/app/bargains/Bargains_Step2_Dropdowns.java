/*
 * Shows a stack of up to five category spinners inside an activity that also has a navigation
 * drawer and a rotating ad strip. onCreate runs its steps in a fixed order: session preferences,
 * then intent extras, then views, then the drawer, slides and timer, then the spinner listeners,
 * and finally the first fetch. The fetch starts with activeSpinner at 1. Each level keeps two
 * lists that stay in step: a names list shown by its spinner, and an ids list. resetSpinnerItems
 * empties a level, and refreshSpinners rebinds whichever level activeSpinner names. Dialogs,
 * timers and tasks live in separate listener and task classes, each given this activity.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Category dropdowns: up to five levels of child categories from GetCategories, one spinner per
 * level. Under "To Let" the fourth level is an area field with a search picker. Continue opens the
 * products screen once a category without children is chosen.
 */
public class Bargains_Step2_Dropdowns extends AppCompatActivity {

	SessionStore session;
	DrawerLayout drawerLayout;
	RecyclerView recyclerView;
	RecyclerView.Adapter drawerAdapter;
	android.support.v7.app.ActionBarDrawerToggle drawerToggle;
	private Toolbar toolbar;
	GestureDetector secondGestureDetector;
	ViewFlipper adFlipper;
	Step2SlideTimer slideTimer;
	AlertDialog alertDialog;

	TextView txtTitle, txtFilter;
	EditText searchEdit;
	Spinner spinnerOne, spinnerTwo, spinnerThree, spinnerFour, spinnerFive;

	// Each Items list starts with its placeholder row, so Items[i] pairs with Ids[i-1].
	List spinnerOneItems = new ArrayList(), spinnerTwoItems = new ArrayList(), spinnerThreeItems = new ArrayList(), spinnerFourItems = new ArrayList(), spinnerFiveItems = new ArrayList();
	/**
	 * Ids per level, cleared together with the matching Items list by resetSpinnerItems.
	 */
	List spinnerOneSaved = new ArrayList(), spinnerTwoSaved = new ArrayList(), spinnerThreeSaved = new ArrayList(), spinnerFourSaved = new ArrayList(), spinnerFiveSaved = new ArrayList();
	List loadedIds = new ArrayList(), loadedNames = new ArrayList();
	ArrayList areaList = new ArrayList();

	/**
	 * Level whose spinner and list refreshSpinners uses. Values 1 to 4 pick those levels; any
	 * other value falls through to level five.
	 */
	int activeSpinner = 1;
	int searchLength = 0;
	boolean pendingFlag = false;

	String[] titles = null;
	int[] icons = null;
	String name = "";
	String email = "";
	Boolean showLogs = false;
	int defaultIcon = R.mipmap.ic_launcher;

	int imageIcon = 0;
	/**
	 * parentId and parentName get defaults in readIntentExtras. mainCategory and grouping keep
	 * whatever the intent holds, which may be null.
	 */
	String parentId = "", parentName = "", mainCategory = "", grouping = "", breadcrumbPrefix = "";
	String selectedName = "", bbUrl = "", resultIds = "", resultNames = "";

	/**
	 * Parses a "KEY:VALUE:KEY:VALUE" reply, as the tiers and travel screens do, and returns the
	 * value under key, or "" when it is missing.
	 */
	String lookupValue(String keyValues, String key) {
		String kv = keyValues;
		// Each pair uses two tokens, so the arrays below hold half the token count. For "A:1:B:2"
		// that gives 4 tokens and 2 slots each.
		String[] kvarray = kv.split(":");
		String[] keys = new String[kvarray.length / 2];
		String[] values = new String[kvarray.length / 2];
		int i = 0;
		try {
			// Trace for "A:1:B:2": keys[0]="A", values[0]="1", kv="B:2", then keys[1]="B". No
			// colon is left, so values[1]="2" and kv becomes "", which ends the loop.
			while (kv.length() > 0) {
				int k = kv.indexOf(':');
				keys[i] = kv.substring(0, k);
				kv = kv.substring(k + 1);
				k = kv.indexOf(':');
				// A last value with no colon after it takes the rest of the string.
				if (0 <= k) {values[i] = kv.substring(0, k); kv = kv.substring(k + 1);} else {values[i] = kv; kv = "";}
				i++;
			}
		} catch (Exception ex) {
			// malformed input: keep the pairs parsed so far
		}
		// Matching is left to Bargains_Step2_Tiers.findValue over the parallel arrays. Slots never
		// filled stay null.
		return Bargains_Step2_Tiers.findValue(keys, values, key);
	}

	boolean isOnline() {
		return new NetworkChecker(getApplicationContext()).isConnected();
	}

	/**
	 * Opens the next screen with the chosen category as ParentID, the given name as ParentName and
	 * the grouping this screen was opened with.
	 */
	void openCategory(Class activity, String strParentId, String strGrouping, String strParentName) {
		Intent intent = new Intent(getApplicationContext(), activity);
		// imageIcon and MainCategory carry over from this screen's own extras, while Grouping
		// comes from the strGrouping argument.
		intent.putExtra("imageIcon", imageIcon);
		intent.putExtra("ParentID", strParentId);
		intent.putExtra("ParentName", strParentName);
		intent.putExtra("MainCategory", mainCategory);
		intent.putExtra("Grouping", strGrouping);
		startActivity(intent);
	}

	void startScreen(Class activity) {
		startActivity(new Intent(getApplicationContext(), activity));
	}

	void showToast(String msg, Boolean show) {
		if (show) {
			Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
		}
	}

	void logDebug(String msg) {
		if (showLogs) {
			Log.d("bargainsdropdowns", "-" + msg);
		}
	}

	final void sendEmail(String subject, String message) {
		// The "info" support address is the default recipient.
		String to = session.getSupportEmail("info");
		// Subjects containing "Get Featured" go to the Business address.
		if (subject.contains("Get Featured")) {
			to = session.getSupportEmail("Business");
		}
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, message);
		// The chooser lets the user pick which mail app sends the prefilled message.
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));
	}

	/**
	 * mode 1 shows only txtOk2, any other value txtCancel and txtOk. Every button closes the dialog.
	 */
	void showDialog(String title, String message, int mode) {
		final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.dialog_alert);
		TextView dlgTitle = (TextView) dialog.findViewById(R.id.txtTitle);
		TextView dlgMessage = (TextView) dialog.findViewById(R.id.txtMessage);
		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
		TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
		TextView txtOk2 = (TextView) dialog.findViewById(R.id.txtOk2);
		dlgTitle.setText(title);
		dlgMessage.setText(message);
		txtCancel.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
		txtOk.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
		txtOk2.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
		// Each button's listener receives both this activity and the dialog it belongs to.
		txtCancel.setOnClickListener(new Step2FirstDialogCancelListener(this, dialog));
		txtOk.setOnClickListener(new Step2SecondDialogCancelListener(this, dialog));
		txtOk2.setOnClickListener(new Step2ThirdDialogCancelListener(this, dialog));
		dialog.show();
	}

	/**
	 * Area search for "To Let": a filter field over a list of the fourth level's names.
	 */
	final void showAreaPicker() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final EditText editview = new EditText(this);
		final ListView listView = new ListView(this);
		editview.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_black, 0, 0, 0);
		// The areas without the placeholder row.
		areaList = new ArrayList(spinnerFourItems.subList(1, spinnerFourItems.size()));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(editview);
		layout.addView(listView);
		builder.setView(layout);
		listView.setAdapter(new BookingSuggestionAdapter(this, areaList));
		listView.setOnItemClickListener(new Step2ItemClickListener(this));
		// The watcher gets both the field and the list so that typing can filter the list shown.
		editview.addTextChangedListener(new Step2SearchTextWatcher(this, editview, listView));
		builder.setNegativeButton("cancel", new Step2DismissListener(this));
		// show() both builds and displays the dialog. The result replaces the previous alertDialog
		// field on every call.
		alertDialog = builder.show();
	}

	final void fetchData() {
		// The task receives this activity twice and is started with no string arguments.
		new CategoryFetchTask(this, this).execute(new String[0]);
	}

	/**
	 * 300000 ms with a tick every 6000 ms; the ticks after the first move the slides.
	 */
	final void startTimer() {
		// 300000 / 6000 gives 50 ticks before the timer ends.
		slideTimer = new Step2SlideTimer(this, 300000, 6000);
		slideTimer.start();
	}

	/**
	 * Clears one level's names and ids and puts back its placeholder row.
	 */
	final void resetSpinnerItems(int level) {
		// Level 5 and any value outside 1 to 4 select the level-five lists.
		List items = level == 1 ? spinnerOneItems : level == 2 ? spinnerTwoItems : level == 3 ? spinnerThreeItems : level == 4 ? spinnerFourItems : spinnerFiveItems;
		List ids = level == 1 ? spinnerOneSaved : level == 2 ? spinnerTwoSaved : level == 3 ? spinnerThreeSaved : level == 4 ? spinnerFourSaved : spinnerFiveSaved;
		items.clear();
		ids.clear();
		// Only level 1 gets "SELECT CATEGORY". For example, after resetSpinnerItems(3),
		// spinnerThreeItems is ["SELECT SUBCATEGORY"] and spinnerThreeSaved is empty.
		items.add(level == 1 ? "SELECT CATEGORY" : "SELECT SUBCATEGORY");
	}

	final void bindFilterListeners() {
		// Each spinner has its own listener class, and each class is given this activity.
		spinnerOne.setOnItemSelectedListener(new DropdownsLevel2SelectListener(this));
		spinnerTwo.setOnItemSelectedListener(new DropdownsLevel3SelectListener(this));
		spinnerThree.setOnItemSelectedListener(new Step2CategorySelectListener(this));
		spinnerFour.setOnItemSelectedListener(new Step2SubcategorySelectListener(this));
		spinnerFive.setOnItemSelectedListener(new Step2ItemSelectListener(this));
	}

	/**
	 * Gives the active level's spinner a new adapter over its names.
	 */
	final void refreshSpinners() {
		Spinner spinner = activeSpinner == 1 ? spinnerOne : activeSpinner == 2 ? spinnerTwo : activeSpinner == 3 ? spinnerThree : activeSpinner == 4 ? spinnerFour : spinnerFive;
		List items = activeSpinner == 1 ? spinnerOneItems : activeSpinner == 2 ? spinnerTwoItems : activeSpinner == 3 ? spinnerThreeItems : activeSpinner == 4 ? spinnerFourItems : spinnerFiveItems;
		// The adapter wraps the level's list directly. Setting a new adapter puts the spinner back
		// at position 0, the placeholder row.
		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/**
	 * One slide per stored ad of type "1", as on the home screen.
	 */
	private void loadSlides() {
		OkoaDbManager db = new OkoaDbManager(getApplicationContext());
		// Column 2 of each row holds the image string that session.decodeBitmap turns into a
		// bitmap. An empty cursor adds no slides.
		Cursor c = db.getRandomAds("1");
		if (c.moveToFirst()) {
			do {
				View slide = LayoutInflater.from(this).inflate(R.layout.adslide, null);
				slide.findViewById(R.id.adSlideText).setOnClickListener(new DropdownsEmptyClickListener(this));
				((ImageView) slide.findViewById(R.id.adSlideImage)).setImageBitmap(session.decodeBitmap(c.getString(2)));
				adFlipper.addView(slide);
			} while (c.moveToNext());
		}
		// The cursor is closed before its database.
		c.close();
		db.close();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		imageIcon = intent.getIntExtra("imageIcon", 0);
		parentId = intent.getStringExtra("ParentID");
		parentName = intent.getStringExtra("ParentName");
		mainCategory = intent.getStringExtra("MainCategory");
		grouping = intent.getStringExtra("Grouping");
		// Missing or empty ParentID becomes "0", and missing or empty ParentName becomes
		// "Categories".
		if (parentId == null || parentId.length() < 1) {parentId = "0";}
		if (parentName == null || parentName.length() < 1) {parentName = "Categories";}
		// Copied after the default is applied, so the prefix is never empty.
		breadcrumbPrefix = parentName;
	}

	private void loadPreferences() {
		name = session.getCustomerName();
		showLogs = session.getShowLogs();
		email = session.getCustomerEmail();
		bbUrl = session.getBbUrl();
	}

	private void bindViews() {
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtFilter = (TextView) findViewById(R.id.txtFilter);
		searchEdit = (EditText) findViewById(R.id.edtSearch);
		spinnerOne = (Spinner) findViewById(R.id.spn1);
		spinnerTwo = (Spinner) findViewById(R.id.spn2);
		spinnerThree = (Spinner) findViewById(R.id.spn3);
		spinnerFour = (Spinner) findViewById(R.id.spn4);
		spinnerFive = (Spinner) findViewById(R.id.spn5);
		adFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dropdowns);
		// Must exist before loadPreferences, which reads everything from it, and before
		// loadSlides.
		session = new SessionStore(getApplicationContext());
		loadPreferences();
		readIntentExtras();
		bindViews();
		// readIntentExtras and bindViews must both run first, so the title has its text and its
		// view.
		txtTitle.setText(parentName);

		FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
		recyclerView.setHasFixedSize(true);
		titles = session.getTitles();
		icons = session.getIcons();
		drawerAdapter = new DrawerAdapter(titles, icons, name, email, defaultIcon, this);
		recyclerView.setAdapter(drawerAdapter);
		// Taps on drawer rows go through a GestureDetector wrapped in Step2RecyclerTouchListener.
		recyclerView.addOnItemTouchListener(new Step2RecyclerTouchListener(this, new GestureDetector(this, new DropdownsTapListener(this))));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		drawerLayout.setBackgroundResource(R.color.transaparent);
		drawerToggle = new DropdownsDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);
		drawerLayout.setDrawerListener(drawerToggle);
		// syncState matches the toolbar's drawer icon to the drawer's current open or closed
		// state.
		drawerToggle.syncState();

		// Ad strip: stored ads, swiped by hand or moved on by the timer.
		loadSlides();
		// Built before the flipper's touch listener is installed, and kept in a field.
		secondGestureDetector = new GestureDetector(this, new DropdownsSwipeListener(this));
		adFlipper.setOnTouchListener(new DropdownsTouchListener(this));
		startTimer();

		bindFilterListeners();
		txtFilter.setOnClickListener(new DropdownsContinueClickListener(this));
		// The area field opens the picker instead of the keyboard.
		searchEdit.setFocusable(false);
		searchEdit.setClickable(true);
		searchEdit.setOnClickListener(new Step2ClickListener(this));

		// Set to level 1 just before the first fetch, because refreshSpinners picks its spinner
		// and list by activeSpinner.
		activeSpinner = 1;
		fetchData();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings and currency items are consumed without any action.
		int id = item.getItemId();
		if (id == R.id.action_settings) {return true;}
		if (id == R.id.action_currency) {return true;}
		return super.onOptionsItemSelected(item);
	}
}
