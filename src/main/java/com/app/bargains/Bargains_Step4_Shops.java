package com.app.bargains;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing one row per seller for a chosen product. Each row leads to
 * Bargains_Step6_Description.
 */
public class Bargains_Step4_Shops extends android.support.v7.app.AppCompatActivity
{
	ArrayList items;
	SessionStore settings;
	ListView listView;
	ShopsAdapter adapter;
	TextView txtTitle;
	RecyclerView mRecyclerView;
	RecyclerView.Adapter mAdapter;
	RecyclerView.LayoutManager mLayoutManager;
	String[] mTitles = null;
	int[] mIcons = null;
	String customerName = "";
	String customerEmail = "";
	String customerImage = "";
	Boolean toast = false;

	// creating activity objects
	DrawerLayout Drawer;
	android.support.v7.app.ActionBarDrawerToggle mDrawerToggle;
	private Toolbar toolbar;
	int icon = R.mipmap.ic_launcher;

	int inita = 100;
	Class detailClass = Bargains_Step6_Description.class;
	List shopList = new ArrayList();
	List productdata = new ArrayList();
	String mainCat = "";
	String bid = "";
	String pid = "";
	int monkey = 0;
	String parentID = "";
	String parentName = "";
	String parentCat = "";
	String liveData = "";
	String pname = "";
	String sellers = "";
	String image2 = "";
	String image3 = "";
	String productname = "";
	String productdesc = "";
	String productfeatures = "";
	String pricing = "";
	int productSellers = 0;
	int proximity = 1;
	String group = "";

	/**
	 * Opens c with the product extras this screen received. The same method serves the drawer, so
	 * every drawer target gets them too. Commas are removed from bid and pid, so "1,2" is sent as
	 * "12". proximity goes as the string "1".
	 */
	void fireIntentD(Class c)
	{

		Intent i = new Intent(getApplicationContext(), c);
		i.putExtra("ParentID", parentID);
		i.putExtra("ParentName", parentName);
		i.putExtra("MainCategory", parentCat);

		i.putExtra("bid", bid.replace(",", ""));
		i.putExtra("pid", pid.replace(",", ""));
		i.putExtra("LIVEDATA", liveData);
		i.putExtra("proximity", Integer.toString(proximity));
		logDebug("proximity"+proximity);
		i.putExtra("Image2", image2);
		i.putExtra("Image3", image3);

		i.putExtra("ProductName", productname);
		i.putExtra("ProductDesc", productdesc);
		i.putExtra("ProductFeatures", productfeatures);
		i.putExtra("ProductPrice", pricing);
		i.putExtra("Group", group);

		startActivity(i);
	}

	void sendmail(String subject, String msg)
	{
		String recipientList = "";

		recipientList = settings.getSupportEmail("info");

		if (subject.contains("Get Featured"))
		{
			recipientList = settings.getSupportEmail("Business");
		}

		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.EMAIL",
				new String[] { recipientList });
		intent.putExtra("android.intent.extra.SUBJECT", subject);
		intent.putExtra("android.intent.extra.TEXT", msg);
		startActivity(Intent.createChooser(intent, "Send mail..."));

	}

	/**
	 * Writes only when the toast preference is true, so loadPreferences must run before any call
	 * for output to appear.
	 */
	private void logDebug(String value)
	{
		if (toast == true)
			Log.d("Bargains_Step4", "-" + value);
	}

	/**
	 * Reads the product passed in. A missing or zero ProductSellers becomes 1, so the list always
	 * has at least one row. Null or empty parent fields become "". bid is not defaulted, and
	 * initShopList splits it, so the bid extra must be present.
	 */
	private void readIntentExtras()
	{
		Intent intent = getIntent();
		parentID = intent.getStringExtra("ParentID");
		parentName = intent.getStringExtra("ParentName");
		parentCat = intent.getStringExtra("MainCategory");
		bid = intent.getStringExtra("bid");
		pid = intent.getStringExtra("pid");
		liveData = intent.getStringExtra("LIVEDATA");
		image2 = intent.getStringExtra("Image2");
		image3 = intent.getStringExtra("Image3");
		sellers = intent.getStringExtra("Sellers");

		productname = intent.getStringExtra("ProductName");
		productdesc = intent.getStringExtra("ProductDesc");
		productfeatures = intent.getStringExtra("ProductFeatures");
		pricing = intent.getStringExtra("ProductPrice");

		group = intent.getStringExtra("Group");

		productSellers = intent.getIntExtra("ProductSellers", 0);

		if (productSellers == 0)
			productSellers = 1;

		logDebug("ProductName: " + productname);
		logDebug("ProductDesc: " + productdesc);
		logDebug("bid: " + bid);

		if ((parentID == null) || (parentID.length() < 1))
			parentID = "";

		if ((parentName == null) || (parentName.length() < 1))
			parentName = "";

		if ((parentCat == null) || (parentCat.length() < 1))
			parentCat = "";

		logDebug("ParentID:" + parentID + ":ParentName:" + parentName);
	}

	/**
	 * Builds the seller rows. Labels count up from 'A', so 3 sellers give A, B and C. Past 26
	 * sellers the labels run into '[' and further characters. Every row shows the same pricing and
	 * carries the whole bid string.
	 */
	private void initShopList()
	{
		listView = (ListView) findViewById(R.id.listcomments);

		items = new ArrayList();
		items.clear();

		char c = ' ';

		int i;
		String[] businessIds = bid.split(",");

		// one entry per seller, labelled Seller A, Seller B, ...
		for (i = 0; i < productSellers; i++)
		{
			c = (char) ('A' + i);
			String sellerLabel = "Seller " + c + " (Kes " + pricing + ")";

			FeaturedActivity sellerRow = new FeaturedActivity(detailClass, R.mipmap.icon_price,
					sellerLabel, bid);
			items.add(sellerRow);

		}

		adapter = new ShopsAdapter(this, this, items);

		listView.setAdapter(adapter);

		listView.invalidate();

	}

	private void loadPreferences()
	{
		customerName = settings.getCustomerName();
		toast = settings.getToast();
		customerEmail = settings.getCustomerEmail();
		customerImage = settings.getCustomerImage();


	}

	private void findViews()
	{
		txtTitle = (TextView) findViewById(R.id.txtTitle);
	}

	private void showNearestTitle()
	{
		txtTitle.setText("Nearest to you");

	}

	private void initExtras()
	{

	}

	private void initFilters()
	{
	}

	/**
	 * Order matters here. loadPreferences runs before readIntentExtras so that its logDebug calls
	 * see the toast flag. findViews must precede showNearestTitle. readIntentExtras must precede
	 * initShopList, which needs bid and productSellers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_lists);
		settings = new SessionStore(getApplicationContext());
		loadPreferences();
		findViews();
		readIntentExtras();
		showNearestTitle();
		initExtras();
		initFilters();
		initShopList();
		// creating toolbar object ref this by <android.support.v7.widget.Toolbar
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		// setting toolbar as your ActionBar
		setSupportActionBar(toolbar);
		mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
		mRecyclerView.setHasFixedSize(true);
		mTitles = settings.getTitles();
		mIcons = settings.getIcons();
		// Creating the drawer adapter with titles, icons and header values
		mAdapter = new DrawerAdapter(mTitles, mIcons, customerName, customerEmail, icon,
				this);
		// Setting the adapter to RecyclerView
		mRecyclerView.setAdapter(mAdapter);
		// Creating a Gesture Detection for use of OnItemTouch Detection

		// gesture is used to detect a tap or fling on the drawer items to allow the onItemTouchListener to call the onclick or
		// onLongPress events if
		// the events are detected and notify the onItemTouch of the RecyclerView
		final GestureDetector mGestureDetector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener()
				{
					@Override
					public boolean onSingleTapUp(MotionEvent motionEvent)
					{
						return true;
					}

					@Override
					public void onLongPress(MotionEvent e)
					{
						super.onLongPress(e);
					}
				});

		// Handling the item click in the drawer (RecyclerView)
		mRecyclerView.addOnItemTouchListener(new ShopTouchListener(this, mGestureDetector));

		// code below is to provide LayoutManager to the RecyclerView, it's
		// reference here from the android.support.v7.Layout manager
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);
		//
		// drawer layout, it's given a reference from this from
		// android.support.v4.widget
		Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);

		Drawer.setBackgroundResource(R.color.transaparent);

		// let's add a listener to the drawer here
		mDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this,
				Drawer, toolbar, R.string.openDrawer, R.string.closeDrawer)
		{

			@Override
			public void onDrawerOpened(View drawerView)
			{
				super.onDrawerOpened(drawerView);

				getSupportActionBar().setTitle("Navigation");

			}

			@Override
			public void onDrawerClosed(View drawerView)
			{
				super.onDrawerClosed(drawerView);

				getSupportActionBar().setTitle(""); // Setting the title

				invalidateOptionsMenu(); // Refreshing the menu

			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset)
			{
				super.onDrawerSlide(drawerView, slideOffset);
			}
		}; // Drawer Toggle Object Made

		Drawer.setDrawerListener(mDrawerToggle); // Drawer Listener set to the
													// Drawer toggle
		mDrawerToggle.syncState(); // Finally we set the drawer toggle sync State

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is
		// present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings)
		{
			return true;
		}
		if (id == R.id.action_currency)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
