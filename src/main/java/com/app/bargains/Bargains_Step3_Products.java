package com.app.bargains;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lists the products under one parent category, fetches them through ProductsFetchTask
 * and hosts the navigation drawer. Many fields are shared with ProductsFetchTask and
 * ProductsAdapter, which both receive this activity.
 */
public class Bargains_Step3_Products extends android.support.v7.app.AppCompatActivity
{
	ArrayList items;
	SessionStore settings;
	ListView listView;
	ProductsAdapter adapter;
	AbsListView.OnScrollListener onscroll_listener;
	ProgressBar progressBar;
	TextView txtTitle;
	TextView count;
	boolean nodata;
	RecyclerView recyclerView;
	RecyclerView.Adapter mAdapter;

	RecyclerView.LayoutManager mLayoutManager;

	String[] mTitles = null;
	int[] mIcons = null;
	String customerName = "";
	String customerEmail = "";
	String customerImage = "";
	Boolean showLogs = false;

	// creating activity objects
	DrawerLayout Drawer;
	android.support.v7.app.ActionBarDrawerToggle mDrawerToggle;
	private Toolbar toolbar;
	int icon = R.mipmap.ic_launcher;

	int inita = 100;
	int listIcon = 0;
	Class sector = _Main.class;

	List shopList = new ArrayList();
	List productdata = new ArrayList();
	List seenList = new ArrayList();
	List pending_nfo = new ArrayList();
	List loaded = new ArrayList();
	List fplist = new ArrayList();

	String spid = "";
	String group = "";
	int proximity = 0;
	String bid2 = "";
	String pid2 = "";
	String sellers2 = "0";
	String parentID = "";
	String parentName = "";
	String maincat = "";
	String lastPrice = "12.1";
	List pageKeys = new ArrayList();

	int totalCount = 0;
	int currentPage = 0;
	int pagesThisBatch = 0;

	String lastReply = "";
	String bbUrl = "";
	String productFeatures = "";
	String productPrice = "";
	String productName = "";
	String productDescription = "";
	String productImage = "";
	String businessId = "";
	String productId = "";

	int sellerCount = 0;
	String tag="Bargains_Step3_Products";

	void fireIntent(Class svalue)
	{
		Intent i = new Intent(getApplicationContext(), svalue);
		startActivity(i);
	}

	/**
	 * Opens the next screen for a category. LIVEDATA is sent as the string "FALSE" when nodata is
	 * set and "TRUE" otherwise, never as a boolean. Image and product extras start empty. Group
	 * carries group as it was settled in readIntentExtras.
	 */
	void fireIntentP(Class svalue, String Pvalue, String nameValue)
	{
		Intent i = new Intent(getApplicationContext(), svalue);
		i.putExtra("ParentID", Pvalue);
		i.putExtra("ParentName", nameValue);
		i.putExtra("MainCategory", maincat);

		if (nodata)
			i.putExtra("LIVEDATA", "FALSE");
		else
			i.putExtra("LIVEDATA", "TRUE");
		// they begin with empty values for images and product details
		i.putExtra("Image1", "");
		i.putExtra("Image2", "");
		i.putExtra("Image3", "");
		i.putExtra("ProductName", "");
		i.putExtra("ProductDesc", "");
		i.putExtra("ProductFeatures", "");
		i.putExtra("ProductPrice", "");
		i.putExtra("Group", group);

		startActivity(i);
	}

	/**
	 * Passes one chosen product on. img1 goes into settings instead of the intent, so the receiver
	 * has to read it from there. ProductSellers is put as an int because the shops screen reads it
	 * with getIntExtra, so changing its type breaks that lookup.
	 */
	final void fireIntentD(Class svalue, String id, String Pvalue,
			String nameValue, String img1, String bid, String img3,
			String pname, String pdesc, String pfeatures, String price,
			int sellers)
	{

		Intent i = new Intent(getApplicationContext(), svalue);
		i.putExtra("ParentID", Pvalue);
		i.putExtra("ParentName", nameValue);
		i.putExtra("MainCategory", maincat);
		i.putExtra("proximity", "0");
		if (nodata)
			i.putExtra("LIVEDATA", "FALSE");
		else
			i.putExtra("LIVEDATA", "TRUE");
		settings.setProductImage(img1);
		i.putExtra("Image2", "");
		i.putExtra("Image3", img3);
		i.putExtra("bid", bid);

		i.putExtra("pid", id);
		i.putExtra("ProductTierID", Pvalue);
		i.putExtra("ProductName", pname);
		i.putExtra("ProductDesc", pdesc);
		i.putExtra("ProductFeatures", pfeatures);
		i.putExtra("ProductPrice", price);
		i.putExtra("ProductSellers", sellers);
		i.putExtra("Group", group);

		startActivity(i);
	}

	/**
	 * Mail goes to the "info" support address unless the subject contains "Get Featured", which
	 * switches it to "Business". A null subject throws at contains.
	 */
	void sendmail(String subject, String msg)
	{
		String recipientList = settings.getSupportEmail("info");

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

	// type 1 shows a single OK button, any other type shows cancel and load buttons
	void showAlert(String title, String message, int type)
	{
		final Dialog dialog = new Dialog(this, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.dialog_alert);
		TextView dialogTitle = (TextView) dialog.findViewById(R.id.txtTitle);
		TextView txtMessage = (TextView) dialog.findViewById(R.id.txtMessage);
		TextView txtMessage2 = (TextView) dialog.findViewById(R.id.txtMessage2);
		TextView txtCancel = (TextView) dialog.findViewById(R.id.txtCancel);
		TextView txtOk = (TextView) dialog.findViewById(R.id.txtOk);
		TextView txtOk2 = (TextView) dialog.findViewById(R.id.txtOk2);
		dialogTitle.setText(title);
		txtMessage.setText(message);
		txtMessage2.setVisibility(View.GONE);

		if (type == 1)
		{
			txtCancel.setVisibility(View.GONE);
			txtOk.setVisibility(View.GONE);
			txtOk2.setVisibility(View.VISIBLE);
		}
		else
		{
			txtCancel.setVisibility(View.VISIBLE);
			txtOk.setVisibility(View.VISIBLE);
			txtOk.setText("LOAD DATA");
			txtOk2.setVisibility(View.GONE);
		}

		txtCancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				dialog.dismiss();
			}
		});
		txtOk.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				dialog.dismiss();
			}
		});
		txtOk2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View view)
			{
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Turns a Base64 string into a bitmap. Returns null when decoding throws or when the bytes are
	 * not an image, so callers must handle null.
	 */
	final Bitmap convert(String str)
	{
		Bitmap bitmap = null;
		try
		{
			byte[] bytes = Base64Utils.decodeString(str, 0);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0,
					bytes.length);
		}
		catch (Exception e)
		{
		}
		return bitmap;
	}

	/**
	 * Runs one step of the paged load. While fewer than 6 pages have gone by and currentPage is below
	 * totalCount, it starts another fetch. Otherwise it shows the finished or paused state.
	 */
	final void updateProgress()
	{
		// The shown counter is capped at totalCount. For example, currentPage 12 with totalCount
		// 10 shows 10/10.
		int i = currentPage + 1;
		if (i > totalCount)
			i = totalCount;

		String progressText = "Loading more (" + i + "/" + totalCount + ")";
		String pausedText = "Paused (" + i + "/" + totalCount + ") scroll or tap";

		if (pagesThisBatch < 6)// pause further loads after 6 pages
		{
			if (currentPage < totalCount)
			{
				loadProductList();

				// The first ten steps show the price-check title, and later ones show the
				// loading-more title.
				if (currentPage < 10)
					txtTitle.setText("Checking best prices..");
				else
					txtTitle.setText("Loading more products..");

				count.setText(progressText);

			}
			else
			// finish when done loading
			{

				txtTitle.setText("Products");
				count.setText(progressText);
				progressBar.setVisibility(View.GONE);
				count.setVisibility(View.GONE);
			}
		}
		else
		{
			txtTitle.setText("Products");
			count.setText(pausedText);

			count.setOnClickListener(new ReloadClickListener(this));
		}

		// update loader here
		int per = (int) (100 * ((double) (currentPage + 1) / ((double) totalCount)));
		progressBar.setProgress(per);
	}

	private void initProgressBar()
	{
		progressBar = (ProgressBar) findViewById(R.id.prgProgressBar);
		this.progressBar.setVisibility(View.VISIBLE);
		this.progressBar.setProgress(0);
		progressBar.setMax(100);
	}

	// re-captures intent to get data from previous activity
	private void readIntentExtras()
	{
		Intent intent = getIntent();
		parentID = intent.getStringExtra("ParentID");
		group = intent.getStringExtra("Grouping");
		// assign grouping based on the stored group lists
		String[] entries = settings.getGroup().split(",");
		String[] entries2 = settings.getUnGroup().split(",");
		for (int i = 0; i < entries.length; i++)
		{
			if (parentID.equals(entries[i]))
			{
				group = "1";
				break;
			}
		}
		for (int i = 0; i < entries2.length; i++)
		{
			if (parentID.equals(entries2[i]))
			{
				group = "0";
				break;
			}
		}
		settings.logDebug(tag, "ParentID  : " + parentID);
		parentName = intent.getStringExtra("ParentName");
		settings.logDebug(tag, "ParentName: " + parentName);
		maincat = intent.getStringExtra("MainCategory");

		// The lists are emptied on every read, so any product state from earlier is dropped before
		// the first fetch.
		productdata.clear();
		seenList.clear();// clear lists
		loaded.clear();
		fplist.clear();

		if ((maincat == null) || (maincat.length() < 1))
			maincat = "";

		if ((group == null) || (group.length() < 1))
			group = "";

		settings.logDebug(tag, "ParentID:" + parentID + ":ParentName:"
				+ parentName );
	}

	private void showTitle()
	{
		// The page token list always starts with "0" before the first fetch.
		pageKeys.add("0");
		txtTitle.setText(parentName);

	}

	private void loadPreferences()
	{
		customerName = settings.getCustomerName();
		showLogs = settings.getShowLogs();
		bbUrl = settings.getBbUrl();
		customerEmail = settings.getCustomerEmail();
		customerImage = settings.getCustomerImage();


	}

	private void findViews()
	{
		count = (TextView) findViewById(R.id.txtProductCount);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		listView = (ListView) findViewById(R.id.listcomments);
		// show the product count
		count.setVisibility(View.VISIBLE);

		items = new ArrayList();
		items.clear();
	}

	private void initExtras()
	{

	}

	private void initFilters()
	{
	}

	private void showLoadingTitle()
	{
		txtTitle.setText("Loading Products..");

	}

	private void loadProductList()
	{
		new ProductsFetchTask(this, this).execute(new String[0]);
	}

	/**
	 * The first call creates the adapter and binds it to the list. Later calls only pass it the
	 * current items, so the list keeps the same adapter.
	 */
	final void refreshAdapter()
	{
		if (adapter == null)
		{
			adapter = new ProductsAdapter(this, this, items);

			listView.setAdapter(adapter);
		}
		else
			adapter.replaceItems(items);
	}

	/**
	 * Strips everything except digits and dots, then formats with grouping and two decimals. For
	 * example, "Kes 1234.5" gives "1,234.50" and "0.5" gives ".50", because the pattern has no
	 * required integer digit. Text that cannot be parsed, such as "" or "1.2.3", comes back
	 * stripped but unformatted. A null p throws.
	 */
	public String formatPrice(String p)
	{
		String trimmed = p.trim();
		String price = trimmed.replaceAll("[^\\d.]", "");

		try
		{
			double d = Double.parseDouble(price);
			DecimalFormat format = new DecimalFormat("#,###.00");
			price = format.format(d).toString();
		}
		catch (Exception e)
		{

			settings.logDebug(tag, "decimalerror: " + e);
		}
		return price;
	}

	/**
	 * Order matters here. settings must exist before loadPreferences and readIntentExtras.
	 * findViews must run before showTitle, because that sets txtTitle. showLoadingTitle then
	 * overwrites the parent name until updateProgress changes it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		settings = new SessionStore(getApplicationContext());
		loadPreferences();
		findViews();
		initProgressBar();
		readIntentExtras();
		showTitle();
		initExtras();
		initFilters();
		showLoadingTitle();
		loadProductList();
		listIcon = R.mipmap.list_icon;

		FontOverrider.overrideFont(getApplicationContext(), "SERIF",
				"fonts/aller.ttf");
		// creating toolbar object ref this by <android.support.v7.widget.Toolbar
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		// setting toolbar as your ActionBar
		setSupportActionBar(toolbar);
		recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
		recyclerView.setHasFixedSize(true);
		mTitles = settings.getTitles();
		mIcons = settings.getIcons();
		// Creating the drawer adapter with titles, icons and header values
		mAdapter = new DrawerAdapter(mTitles, mIcons, customerName, customerEmail, icon,
				this);
		// Setting the adapter to RecyclerView
		recyclerView.setAdapter(mAdapter);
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
		recyclerView.addOnItemTouchListener(new ProductsTouchListener(this, mGestureDetector));

		// code below is to provide LayoutManager to the RecyclerView, it's
		// reference here from the android.support.v7.Layout manager
		mLayoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(mLayoutManager);
		//
		// drawer layout, it's given a reference from this from
		// android.support.v4.widget
		Drawer = (DrawerLayout) findViewById(R.id.DrawerLayout);
		int transparentColor = getApplicationContext().getResources().getColor(
				R.color.transaparent);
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

		onscroll_listener = new ProductsScrollListener(this);

		listView.setOnScrollListener(this.onscroll_listener);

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
