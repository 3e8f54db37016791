/*
 * Shows a fixed two-row menu of insurance types, Medical and Travel, under the parent category
 * from the launching Intent, alongside a navigation drawer. onCreate loads session settings and
 * reads the Intent extras, which default to id "0" and name "Categories", then titles the screen.
 * It builds the rows directly in populateList, with no background load. Each row is tied to its
 * dropdown activity through the parallel classes and titles lists. openCategory forwards the same
 * extras readIntentExtras reads, so the icon and main category carry over.
 */
package com.app.bargains;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Bargains_Step2_Tiers_Insurance extends android.support.v7.app.AppCompatActivity {   

	ListView listView; 
	ArrayList listItems;
	InsuranceAdapter adapter; 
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
	String userName = "";
	String userEmail = "";
	String profileImage = "";
	Boolean toastEnabled = false;
	int defaultIcon = R.mipmap.ic_launcher;
	int pageLimit = 100;
	Class mainActivityClass = _Main.class;


	void openActivity(Class activity){
		Intent myIntent = new Intent(getApplicationContext(), activity);
		startActivity(myIntent);
	}

	/**
	 * Uses the keys readIntentExtras reads, so the next screen gets this icon and main category
	 * along with the new parent id and name.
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
	 * Shows a long toast only when show is true; readIntentExtras passes toastEnabled, which comes
	 * from the session's showLogs setting.
	 */
	private void showToast(String Msg, Boolean show){
		if (show){
			Context context = getApplicationContext();
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(context,Msg,duration);
			toast.show();  
		}
	}  

	/**
	 * Uses the "info" support address unless the subject contains "Get Featured", in which case it
	 * uses the "Business" one, and offers the message through a mail app chooser.
	 */
	void sendEmail(String Subject, String Message){		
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
	String previousName = "";	
	int imageIcon = 0;
	String mainCategory = "";
	String mainCategoryValue = "";	

	/**
	 * Missing or empty ParentID and ParentName fall back to "0" and "Categories", so both are
	 * non-null afterwards.
	 */
	private void readIntentExtras(){
		//Read Intent extras
		Intent intent = getIntent();		
		imageIcon = intent.getIntExtra("imageIcon", 0);
		parentId = intent.getStringExtra("ParentID");
		parentName = intent.getStringExtra("ParentName");		
		mainCategory = intent.getStringExtra("MainCategory");
		if (mainCategory != null && mainCategory.length() >= 1){mainCategoryValue = mainCategory;}

		if (imageIcon == 0){imageIcon = 0;}
		if (parentId == null || parentId.length() < 1){parentId = "0";}
		if (parentName == null || parentName.length() < 1){parentName = "Categories";}
		if (parentId == null || parentId.length() < 1 || parentId.equals("null")){}else{currentParentId = parentId;}
		// previousName is still "" here on creation, so ParentName "Insurance" gives the
		// breadcrumb ">Insurance".
		if (parentName == null || parentName.length() < 1 || parentName.equals("null")){}else{breadcrumb = previousName +">" +parentName; previousName = parentName;}
		showToast("-" +breadcrumb, toastEnabled);
	}

	/**
	 * Parallel lists indexed together: classes.get(i) is the screen for titles.get(i), and
	 * defaultValues gets one entry per row.
	 */
	List defaultValues = new ArrayList();
	List titles = new ArrayList();
	List ids = new ArrayList();
	List extraValues = new ArrayList();
	List classes = new ArrayList();

	String bbUrl = "";
	String parentCategory = "";
	String subCategory = "";
	String breadcrumb = "";	

	/**
	 * Appends two entries each to classes, defaultValues and titles, then makes one row per title.
	 * The lists must stay the same length, and each call adds two more rows; onCreate calls it
	 * once.
	 */
	private void populateList(){	
		//Show form elements		
		listView = (ListView) findViewById(R.id.listcomments);

		listItems = new ArrayList();
		listItems.clear();

		//Add target activities
		classes.add(Bargains_Step2_Dropdowns_Insurance_Medical.class);
		classes.add(Bargains_Step2_Dropdowns_Insurance.class);

		//Set default values
		defaultValues.add(0);
		defaultValues.add(0);

		//Add titles
		titles.add("Medical Insurance");
		titles.add("Travel Insurance");


		//*****Store data**************
		for (int i = 0; i < titles.size(); i++) {		
			// Rows carry an empty id; each target is picked by its class instead.
			FeaturedActivity obj = new FeaturedActivity((Class) classes.get(i), imageIcon, (String) titles.get(i), "");
			listItems.add(obj);
		}	
		//****Display data**************
		adapter = new InsuranceAdapter(this,this, listItems);
		listView.setAdapter(adapter);  
		listView.invalidate();		
	}

	private void loadPreferences(){
		userName = session.getCustomerName();
		toastEnabled = session.getShowLogs();
		userEmail = session.getCustomerEmail();
		profileImage = session.getCustomerImage();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);		

		//Call functions
		session = new SessionStore(getApplicationContext());
		// Preferences load first because toastEnabled decides whether readIntentExtras shows its
		// toast. readIntentExtras runs before setTitleText so parentName is set.
		loadPreferences();
		readIntentExtras();
		bindTitleView();
		setTitleText();
		configureOptions();		
		configureLayout();
		// Rows are built synchronously here, before the toolbar and drawer are set up.
		populateList();


		FontOverrider.overrideFont(getApplicationContext(), "SERIF", "fonts/aller.ttf");
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);


		recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
		recyclerView.setHasFixedSize(true);

		// Drawer items come from the session's titles and icons, shown with the user name and
		// email.
		names = session.getTitles();					
		icons = session.getIcons();

		reportAdapter = new DrawerAdapter(names, icons, userName, userEmail, defaultIcon, this);       


		recyclerView.setAdapter(reportAdapter);


		// InsuranceTouchListener receives this detector, built on InsuranceGestureListener, to
		// handle touches on drawer items.
		final GestureDetector mGestureDetector = new GestureDetector(this, new InsuranceGestureListener(this));

		recyclerView.addOnItemTouchListener(new InsuranceTouchListener(this, mGestureDetector));
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);


		drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		//Color fix
		int transparentColor = getApplicationContext().getResources().getColor(R.color.transaparent);
		drawerLayout.setBackgroundResource(R.color.transaparent);
		drawerToggle = new InsuranceTiersDrawerToggle(this, this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer);		
		drawerLayout.setDrawerListener(drawerToggle);	        
		// syncState follows the listener registration so the toolbar indicator matches the drawer
		// state.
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
