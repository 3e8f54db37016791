/*
 * Shows the detail screen for one product and passes it on to later screens. onCreate reads every
 * extra into a field, finds the views and shows the name, description, features, price and first
 * image. Then it sets up the drawer and starts ProductInfoTask. The task receives this activity
 * and can call splitLookup, loadBitmap, showThumbnails and bindClickListeners, so the image and
 * action controls only get listeners once it has run. openActivity forwards the same fields, plus
 * shopName, to the next screen. proximityValue and the three bitmaps hold the image-viewer state
 * used by the click listeners.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Detail of one product: the extras the products or shops screen sent, the first image from the
 * ProductImage setting, then ProductInfoTask fills in the shop, delivery, buy and the other two
 * images. Book and Save coupon go on to _UserInfo with the product.
 */
public class Bargains_Step6_Description extends android.support.v7.app.AppCompatActivity
{
	SessionStore session;
	/**
	 * Tag passed to session.logDebug in readIntentExtras.
	 */
	String logTag = "Bargains_Step6_Description";
	String title = "";
	String shopName = "";
	String businessId = "";
	String productId = "";
	String parentId = "";
	String parentName = "";
	String mainCategory = "";
	String liveData = "";
	String productPrice = "";
	String proximity = "";
	String group = "";
	String image2 = "";
	String image3 = "";
	String productName = "";
	String productDescription = "";
	String productFeatures = "";

	// 1, 2 or 3: which image the main view shows
	int proximityValue = 1;
	/**
	 * bitmap1 is filled by showProduct, from the saved image or the noimage resource.
	 */
	Bitmap bitmap1;
	Bitmap bitmap2;
	Bitmap bitmap3;

	ImageView iconImage;
	ImageView thumb1Image;
	ImageView thumb2Image;
	ImageView thumb3Image;
	View thumb1View;
	View thumb2View;
	View thumb3View;
	View layout2;
	View layout3;
	View deliveryLayout;
	View buyView;
	View bookView;
	View saveView;
	View prevView;
	View nextView;
	TextView productNameView;
	TextView productDescriptionView;
	TextView productFeaturesView;
	TextView productPriceView;

	DrawerLayout drawerLayout;
	DrawerToggleListener mDrawerToggle;
	private Toolbar toolbar;
	RecyclerView recyclerView;

	/**
	 * Opens c with the product, as the shops screen does, plus the shop name that ProductInfoTask
	 * found. The drawer uses it too.
	 */
	void openActivity(Class c)
	{
		Intent i = new Intent(getApplicationContext(), c);
		// Every field goes back out under the same key it was read from. Any extra that was
		// missing is forwarded as null.
		i.putExtra("ParentID", parentId);
		i.putExtra("ParentName", parentName);
		i.putExtra("MainCategory", mainCategory);
		i.putExtra("bid", businessId);
		i.putExtra("pid", productId);
		i.putExtra("LIVEDATA", liveData);
		i.putExtra("proximity", proximity);
		// shopName is not read from the intent. It keeps "" until something else sets it.
		i.putExtra("ShopName", shopName);
		i.putExtra("Image2", image2);
		i.putExtra("Image3", image3);
		i.putExtra("ProductName", productName);
		i.putExtra("ProductDesc", productDescription);
		i.putExtra("ProductFeatures", productFeatures);
		i.putExtra("ProductPrice", productPrice);
		i.putExtra("Group", group);

		startActivity(i);
	}

	void sendMail(String subject, String msg)
	{
		String recipientList = session.getSupportEmail("info");

		// Here the "Get Featured" switch uses the lowercase key "business".
		if (subject.contains("Get Featured"))
		{
			recipientList = session.getSupportEmail("business");
		}

		// This action string equals Intent.ACTION_SEND, and the extra names equal
		// Intent.EXTRA_EMAIL, EXTRA_SUBJECT and EXTRA_TEXT.
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("text/plain");
		intent.putExtra("android.intent.extra.EMAIL",
				new String[] { recipientList });
		intent.putExtra("android.intent.extra.SUBJECT", subject);
		intent.putExtra("android.intent.extra.TEXT", msg);
		startActivity(Intent.createChooser(intent, "Send mail..."));
	}

	// one entry per comma-separated contact number; tapping one dials it
	void showCallDialog()
	{
		// A plain split with no trimming, so "111,222" gives two entries and a space after a comma
		// stays in the next entry.
		CharSequence[] items = session.getBbdContact().split(",");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Tap To Call");
		// The listener receives the same items array, so it can map a tapped position back to its
		// number.
		builder.setItems(items, new ChoiceClickListener(this, items));
		builder.show();
	}

	void callNumber(String phone)
	{
		Intent call = new Intent(Intent.ACTION_CALL);
		// The number is prefixed with "tel:+", so "123456" becomes "tel:+123456". trim() only
		// removes spaces at the ends of the whole string.
		call.setData(Uri.parse(("tel:+" + phone).trim()));
		startActivity(call);
	}

	String splitLookup(String data, String key)
	{
		// Key lookup is delegated entirely to SessionStore.
		return session.lookupValue(data, key);
	}

	Bitmap loadBitmap(String image)
	{
		return session.decodeBitmap(image);
	}

	void showThumbnails()
	{
		thumb1View.setVisibility(View.VISIBLE);
		thumb2View.setVisibility(View.VISIBLE);
		thumb3View.setVisibility(View.VISIBLE);
	}

	// called by ProductInfoTask once the reply is in
	void bindClickListeners()
	{
		// Until this runs, the code here sets no click handlers on these views, so taps before the
		// task finishes do nothing here.
		thumb1View.setOnClickListener(new FirstImageClickListener(this));
		thumb2View.setOnClickListener(new SecondImageClickListener(this));
		thumb3View.setOnClickListener(new ThirdImageClickListener(this));
		nextView.setOnClickListener(new NextImageClickListener(this));
		prevView.setOnClickListener(new PrevImageClickListener(this));
		buyView.setOnClickListener(new BuyClickListener(this));
		bookView.setOnClickListener(new BookClickListener(this));
		saveView.setOnClickListener(new SaveCouponClickListener(this));
	}

	private void readIntentExtras()
	{
		Intent intent = getIntent();
		// Each extra replaces its field's "" with whatever the intent holds, including null when
		// the key is missing.
		parentId = intent.getStringExtra("ParentID");
		parentName = intent.getStringExtra("ParentName");
		mainCategory = intent.getStringExtra("MainCategory");
		businessId = intent.getStringExtra("bid");
		productId = intent.getStringExtra("pid");
		liveData = intent.getStringExtra("LIVEDATA");
		proximity = intent.getStringExtra("proximity");
		image2 = intent.getStringExtra("Image2");
		image3 = intent.getStringExtra("Image3");
		productName = intent.getStringExtra("ProductName");
		productDescription = intent.getStringExtra("ProductDesc");
		productFeatures = intent.getStringExtra("ProductFeatures");
		productPrice = intent.getStringExtra("ProductPrice");
		group = intent.getStringExtra("Group");
		session.logDebug(logTag, "pid:" + productId + ":bid:" + businessId);
	}

	private void findViews()
	{
		iconImage = (ImageView) findViewById(R.id.imgMainImage);
		thumb1Image = (ImageView) findViewById(R.id.imgThumb1);
		thumb2Image = (ImageView) findViewById(R.id.imgThumb2);
		thumb3Image = (ImageView) findViewById(R.id.imgThumb3);
		thumb1View = findViewById(R.id.flThumb1);
		thumb2View = findViewById(R.id.flThumb2);
		thumb3View = findViewById(R.id.flThumb3);
		layout2 = findViewById(R.id.llImage2);
		layout3 = findViewById(R.id.llImage3);
		deliveryLayout = findViewById(R.id.llDelivery);
		buyView = findViewById(R.id.txtBuy);
		bookView = findViewById(R.id.txtBook);
		saveView = findViewById(R.id.txtSaveCoupon);
		prevView = findViewById(R.id.txtPrevImage);
		nextView = findViewById(R.id.txtNextImage);
		productNameView = (TextView) findViewById(R.id.txtProductName);
		productDescriptionView = (TextView) findViewById(R.id.txtProductDescription);
		productFeaturesView = (TextView) findViewById(R.id.txtProductFeatures);
		productPriceView = (TextView) findViewById(R.id.txtProductPrice);
	}

	/**
	 * Shows what the list sent. The first image is the one the list saved in settings; "No Image"
	 * or an empty one shows the placeholder.
	 */
	private void showProduct()
	{
		productNameView.setText(productName);
		// Description and features are rendered as HTML, while the name is plain text.
		productDescriptionView.setText(Html.fromHtml(productDescription));
		productFeaturesView.setText(Html.fromHtml(productFeatures));
		// The price is shown with a "KES " prefix, so "1500" displays as "KES 1500".
		productPriceView.setText("KES " + productPrice);

		String image1 = session.getProductImage();
		// A value of one character or less, or one containing "No Image", falls back to the
		// noimage resource.
		if (image1.length() > 1 && !image1.contains("No Image"))
			bitmap1 = loadBitmap(image1);
		else
			bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.noimage);
		iconImage.setImageBitmap(bitmap1);
		// The main view and the first thumbnail share the same bitmap.
		thumb1Image.setImageBitmap(bitmap1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_description);
		// The session must exist first, because readIntentExtras logs through it and showProduct
		// reads ProductImage from it.
		session = new SessionStore(getApplicationContext());
		readIntentExtras();
		findViews();
		showProduct();

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		recyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(new DrawerAdapter(session.getTitles(), session.getIcons(),
				session.getCustomerName(), session.getCustomerEmail(), R.mipmap.ic_launcher, this));
		GestureDetector mGestureDetector = new GestureDetector(this, new DescriptionGestureListener(this));
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mGestureDetector));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		drawerLayout = (DrawerLayout) findViewById(R.id.DrawerLayout);
		drawerLayout.setBackgroundResource(R.color.transaparent);
		mDrawerToggle = new DrawerToggleListener(this, this, drawerLayout, toolbar,
				R.string.openDrawer, R.string.closeDrawer);
		drawerLayout.setDrawerListener(mDrawerToggle);
		mDrawerToggle.syncState();

		// Started last, after the views exist and the first image is shown, with this activity
		// passed as both arguments.
		new ProductInfoTask(this, this).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();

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
