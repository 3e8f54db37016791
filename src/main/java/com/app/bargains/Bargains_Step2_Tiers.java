/*
 * Shows a list of category tiers under the parent category named in the launching Intent,
 * alongside a navigation drawer. onCreate loads session settings first, then the Intent extras,
 * which default to id "0" and name "Categories". It puts the parent name in the title and starts a
 * TiersCategoryTask, passing this activity as both arguments. populateList turns the parallel
 * titles and ids lists into rows. openCategory sends the same four extras that readIntentExtras
 * reads, so one tier screen can open the next and carry the icon and main category along.
 */
package com.app.bargains;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Bargains_Step2_Tiers extends android.support.v7.app.AppCompatActivity {   

	ListView listView; 
	ArrayList listItems;
	TiersAdapter adapter; 
	TextView titleView;
	SessionStore session;

	RecyclerView recyclerView;
	android.support.v7.widget.RecyclerView.Adapter reportAdapter;
	android.support.v7.widget.RecyclerView.LayoutManager layoutManager; 
	DrawerLayout drawerLayout;
	android.support.v7.app.ActionBarDrawerToggle drawerToggle; 
	private Toolbar toolbar;

	String[] names = null;
	int[] icons = null;	
	String customerName = "";
	String customerEmail = "";
	String customerImage = "";
	Boolean showLogs = false;
	int defaultIcon = R.mipmap.ic_launcher;
	int pageLimit = 100;
	Class mainActivityClass = _Main.class;


	//Parse a "name:value:name:value" string and return the value stored under searchName
	String lookupPairs(String pairString, String searchName){		
		// The split result only sizes the arrays: "A:1:B:2" splits into 4 parts, giving 2 slots
		// for names and 2 for values.
		String[] pairs = pairString.split(":");
		String[] names = new String[pairs.length / 2];
		String[] values = new String[pairs.length / 2];
		try{
			int index=0;
			// Each pass takes one name and one value off the front of pairString. Tracing
			// "A:1:B:2": names[0]="A" and values[0]="1", leaving "B:2"; then names[1]="B", and "2"
			// has no colon, so it becomes values[1] and empties the string, which ends the loop.
			while (pairString.length()>0){
				int searchIndex = pairString.indexOf(":");
				names[index] = pairString.substring(0, searchIndex);

				pairString = pairString.substring(searchIndex+1);
				searchIndex = pairString.indexOf(":");

				if (searchIndex<0) {
					values[index] = pairString;
					pairString = "";
				} else {
					values[index] = pairString.substring(0, searchIndex);				
					pairString = pairString.substring(searchIndex+1);
				}
				index ++;
			}					
		}catch(Exception e){}		
		return findValue(names, values, searchName);
	}

	/**
	 * Returns the value paired with the first name equal to the upper-cased searchName, or "" when
	 * nothing matches, so stored names only match if they are upper case (searching "b" finds name
	 * "B"). A null name throws inside the try, and that entry is skipped.
	 */
	public static String findValue(String[] names, String[] values, String searchName) {
		if (searchName == "") return "";
		//Search for data
		String newSearch = searchName.toUpperCase();
		int index = 0;

		for (int i=0; i<names.length; i++){
			try{
				if (names[i].equals(newSearch)){				
					index = i;
					return values[index];
				}				
			}catch (Exception e){
			}		
		}			
		return "";
	}

	void openActivity(Class activity){
		Intent myIntent = new Intent(getApplicationContext(), activity);
		startActivity(myIntent);
	}

	/**
	 * Uses the same four extra keys that readIntentExtras reads, so the started screen inherits
	 * this screen's icon and main category along with the new parent id and name.
	 */
	void openCategory(Class activity, String strParentId, String strParentName){
		Intent intent = new Intent(getApplicationContext(), activity);
		intent.putExtra("imageIcon", imageIcon);
		intent.putExtra("ParentID", strParentId);
		intent.putExtra("ParentName", strParentName);
		intent.putExtra("MainCategory", mainCategoryValue);
		startActivity(intent);
	}

	/**
	 * Shows a long toast only when show is true; callers pass the showLogs preference so debug
	 * toasts stay off unless that setting is on.
	 */
	void showToast(String Msg, Boolean show){
		if (show){
			Context context = getApplicationContext();
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(context,Msg,duration);
			toast.show();  
		}
	}  

	/**
	 * Writes to the debug log only when showLogs, loaded from the session in loadPreferences, is
	 * set.
	 */
	void logDebug(String Msg){
		if (showLogs){
			Log.d("Step1_ServerLists", "-"+Msg);
		}	
	}

	/**
	 * Addresses the message to the session's "info" support address, switching to the "Business"
	 * address when the subject contains "Get Featured", and lets the user pick a mail app through
	 * a chooser.
	 */
	final void sendEmail(String Subject, String Message){		
		String email = session.getSupportEmail("info");
		if (Subject.contains("Get Featured")){
			email = session.getSupportEmail("Business");
		}		
		//Send email
		String To[] = {email};
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setType("text/plain");			  
		emailIntent.putExtra(Intent.EXTRA_EMAIL, To);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, Subject);
		emailIntent.putExtra(Intent.EXTRA_TEXT, Message);
		startActivity(Intent.createChooser(emailIntent, "Send mail..."));		
	}

	String parentId = "";
	String parentName = "";
	String currentParentId = "";
	String currentName = "";	
	int imageIcon = 0;
	String mainCategory = "";
	String mainCategoryValue = "";	

	/**
	 * Fills the navigation fields from the launching Intent. A missing or empty ParentID becomes
	 * "0" and a missing or empty ParentName becomes "Categories", so both are non-null afterwards
	 * and the title is never blank.
	 */
	private void readIntentExtras(){
		//Read Intent extras
		Intent intent = getIntent();		
		imageIcon = intent.getIntExtra("imageIcon", 0);
		parentId = intent.getStringExtra("ParentID");
		parentName = intent.getStringExtra("ParentName");		
		mainCategory = intent.getStringExtra("MainCategory");
		// mainCategoryValue keeps its "" default unless a non-empty MainCategory extra was sent;
		// it is the value openCategory forwards.
		if (mainCategory != null && mainCategory.length() >= 1){mainCategoryValue = mainCategory;}

		if (imageIcon == 0){imageIcon = 0;}
		if (parentId == null || parentId.length() < 1){parentId = "0";}
		if (parentName == null || parentName.length() < 1){parentName = "Categories";}
		if (parentId == null || parentId.length() < 1 || parentId.equals("null")){}else{currentParentId = parentId;}
		// currentName is still "" on creation, so ParentName "Tiers" gives the breadcrumb ">Tiers"
		// and sets currentName to "Tiers".
		if (parentName == null || parentName.length() < 1 || parentName.equals("null")){}else{breadcrumb = currentName +">" +parentName; currentName = parentName;}
		showToast("-" +breadcrumb, showLogs);
	}

	/**
	 * Parallel lists: populateList pairs titles.get(i) with ids.get(i), so ids must hold at least
	 * as many entries as titles.
	 */
	List defaultValues = new ArrayList();
	List titles = new ArrayList();
	List ids = new ArrayList();
	List extraValues = new ArrayList();

	String bbUrl = "";
	String parentCategory = "";
	String subCategory = "";
	String breadcrumb = "";	
	String resultIds = "";
	String resultNames = "";

	/**
	 * Rebuilds the rows from titles and ids as they currently stand, so both must be filled before
	 * this runs; empty lists give an empty list view. Each row carries this same activity class,
	 * the shared imageIcon, its title and its id.
	 */
	final void populateList(){
		//Show form elements		
		listView = (ListView) findViewById(R.id.listcomments);

		listItems = new ArrayList();
		listItems.clear();

		//*****Store data**************
		for (int i = 0; i < titles.size(); i++) {		
			FeaturedActivity obj = new FeaturedActivity(Bargains_Step2_Tiers.class, imageIcon, (String) titles.get(i), (String) ids.get(i));
			listItems.add(obj);
		}	
		//****Display data**************
		adapter = new TiersAdapter(this,this, listItems);
		listView.setAdapter(adapter);  
		listView.invalidate();		
	}

	private void loadPreferences(){
		customerName = session.getCustomerName();
		showLogs = session.getShowLogs();
		customerEmail = session.getCustomerEmail();
		customerImage = session.getCustomerImage();
		bbUrl = session.getBbUrl();
	}

	//UI elements
	private void bindTitleView(){
		titleView = (TextView) findViewById(R.id.txtTitle);
	}

	private void setTitleText(){
		titleView.setText(parentName);				
	}

	private void configureOptions(){
	}

	private void configureLayout(){
	}

	private void loadData(){
		// The task receives this activity twice and no string arguments.
		TiersCategoryTask task = new TiersCategoryTask(this, this);
		task.execute(new String[0]);
	}		

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);		

		//Call functions
		session = new SessionStore(getApplicationContext());
		// Preferences load first because showLogs gates the toast in readIntentExtras.
		// readIntentExtras must come before setTitleText, which shows parentName.
		loadPreferences();
		readIntentExtras();
		// The title view has to be looked up before setTitleText writes parentName into it.
		bindTitleView();
		setTitleText();
		configureOptions();		
		configureLayout();
		// Loading is handed to a TiersCategoryTask; onCreate itself never calls populateList.
		loadData();

		FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		// The toolbar becomes the action bar before the drawer toggle below is tied to it.
		setSupportActionBar(toolbar);


		recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
		recyclerView.setHasFixedSize(true);

		// Drawer entries come from the session: names and icons are passed to DrawerAdapter
		// together with the customer name and email.
		names = session.getTitles();					
		icons = session.getIcons();

		reportAdapter = new DrawerAdapter(names, icons, customerName, customerEmail, defaultIcon, this);       


		recyclerView.setAdapter(reportAdapter);


		// Touches on drawer items go through TiersTouchListener, which receives this gesture
		// detector built on TiersGestureListener.
		final GestureDetector mGestureDetector = new GestureDetector(this, new TiersGestureListener(this));

		recyclerView.addOnItemTouchListener(new TiersTouchListener(this, mGestureDetector));
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);


		drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		//Color fix
		int transparentColor = getApplicationContext().getResources().getColor(R.color.transaparent);
		drawerLayout.setBackgroundResource(R.color.transaparent);
		drawerToggle = new TiersDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);		
		drawerLayout.setDrawerListener(drawerToggle);	        
		// syncState runs after the toggle is registered as the drawer listener, so the toolbar
		// indicator matches whether the drawer is open.
		drawerToggle.syncState();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();		
		//Handle action bar actions click
		switch(id){
		case R.id.action_settings:
			return true;
		case R.id.action_currency:
			return true;
		}
		return super.onOptionsItemSelected(item);				
	}


}
