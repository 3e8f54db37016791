/*
 * Background task that fetches one product page for the products activity and merges it into that
 * activity's state. doInBackground posts the tier id, the page key for currentPage, the last price
 * and the group to the GetCustomersProducts4 endpoint and returns the raw body. onPostExecute
 * hands that body to handleResult on the UI thread. handleResult takes a text node out of the XML
 * wrapper and parses KEY|VALUE pairs. On an ADD reply it appends a Coupon, advances currentPage
 * and refreshes the list, and it fills pageKeys and totalCount from the first page.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ProductsFetchTask extends AsyncTask
{

	final Bargains_Step3_Products products;
	/**
	 * Either fetch step sets this when it fails, and handleResult then shows only an alert with
	 * this message.
	 */
	private String error;
	private Context context;
	String result;

	public ProductsFetchTask(Bargains_Step3_Products products, Context ctx)
	{
		super();
		this.products = products;
		error = null;
		result = "";
		context = ctx;
	}

	protected String fetchProducts(String data[])
	{
		String url = products.bbUrl + "/GetCustomersProducts4";
		products.settings.logDebug(products.tag, (new StringBuilder("url -")).append(url).toString());
		String result = "";
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		List nameValuePairs = new ArrayList();
		try
		{
			nameValuePairs.add(new BasicNameValuePair("TierID", products.parentID));
			// If building a parameter throws, e.g. when pageKeys has no entry at currentPage, the
			// message is kept and cancel(true) is called. The request below still runs, but a
			// cancelled AsyncTask does not call onPostExecute.
			nameValuePairs.add(new BasicNameValuePair("RowID", (String)products.pageKeys.get(products.currentPage)));
			nameValuePairs.add(new BasicNameValuePair("strPrice", products.lastPrice));
			nameValuePairs.add(new BasicNameValuePair("Group", products.group));
		}
		catch (Exception e)
		{
			error = e.getMessage();
			cancel(true);
		}
		try
		{
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			result = "";
			// Lines are joined with no separator, so the line breaks in the body are dropped.
			while ((line = reader.readLine()) != null)
			{
				result += line;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// On a failure the empty or partial result is still returned, and the stored error
			// makes handleResult show an alert instead of parsing.
			error = e.getMessage();
		}
		return result;
	}

	protected void handleResult(String result)
	{
		try
		{
			// The Ok button of this alert only closes the dialog.
			if (error != null)
			{
				(new android.app.AlertDialog.Builder(context)).setTitle("Alert").setMessage(error).setPositiveButton("Ok", new AlertOkListener(this)).create().show();
			} else
			{
				XmlPullParserFactory factory;
				try
				{
					factory = XmlPullParserFactory.newInstance();
					factory.setNamespaceAware(true);
					XmlPullParser xpp = factory.newPullParser();
					xpp.setInput(new StringReader(result));
					// The last text node wins. If parsing throws, result keeps the raw body.
					for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next())
						if (eventType == XmlPullParser.TEXT)
							result = xpp.getText();

				}
				catch (Exception e)
				{
				}
				// A null is turned into an empty string so that the length checks below cannot
				// throw.
				if (result == null)
					result = "";
				// Three kinds of reply count as no products: one under 5 characters, one that
				// still contains an XML declaration (for example when parsing failed and the raw
				// body was kept), and one under 25 characters that contains ADD.
				if (result.length() < 5)
				{
					products.txtTitle.setText("No products..");
					products.showAlert("Alert", "No products found", 1);
				} else
				if (result.contains("xml version"))
				{
					products.txtTitle.setText("No products..");
					products.showAlert("Alert", "No products found", 1);
				} else
				if (result.length() < 25 && result.contains("ADD"))
				{
					products.txtTitle.setText("No products..");
					products.showAlert("Alert", "No products found", 1);
				} else
				{
					// The extracted reply is stored on the activity as lastReply before it is
					// split.
					products.lastReply = result;
					String sortData[] = products.lastReply.split("|");
					String tmpdata = "";
					String returnData[] = new String[sortData.length / 2];
					String headerData[] = new String[sortData.length / 2];
					tmpdata = products.lastReply;
					int cnt;
					// The response is a sequence of KEY|VALUE pairs separated by '|'
					try
					{
						// Each pass takes the text up to the next '|' as a key, then the text up
						// to the following '|' (or the rest) as its value, e.g.
						// "STATUS|000|METHOD|ADD" gives keys STATUS and METHOD with values 000 and
						// ADD. A key with no '|' after it makes substring throw, and the empty
						// catch then ends parsing with the pairs read so far.
						for (cnt = 0; tmpdata.length() > 0;)
						{
							int ppos = tmpdata.indexOf('|');
							headerData[cnt] = tmpdata.substring(0, ppos);
							tmpdata = tmpdata.substring(ppos + 1);
							ppos = tmpdata.indexOf('|');
							if (ppos < 0)
							{
								returnData[cnt] = tmpdata;
								tmpdata = "";
							} else
							{
								returnData[cnt] = tmpdata.substring(0, ppos);
								tmpdata = tmpdata.substring(ppos + 1);
							}
							cnt++;
						}

					}
					catch (Exception err)
					{
					}
					products.settings.logDebug(products.tag, (new StringBuilder("returndata: ")).append(result).toString());
					// Only STATUS 000 is a success; any other value shows the no-products alert
					// with option 2.
					if (products.settings.findValue(headerData, returnData, "STATUS").equals("000"))
					{
						String method = products.settings.findValue(headerData, returnData, "METHOD");
						if (method.equals("ADD"))
						{
							String ProductImage = products.settings.findValue(headerData, returnData, "IMAGE");
							String ProductName = products.settings.findValue(headerData, returnData, "NAME");
							String ProductID = products.settings.findValue(headerData, returnData, "PRODUCTID");
							String ProductID2 = products.settings.findValue(headerData, returnData, "PRODUCTID2");
							String ProductDesc = products.settings.findValue(headerData, returnData, "DESCRIPTION");
							String ProductBusiness = products.settings.findValue(headerData, returnData,"BUSINESSID");
							String ProductBusiness2 = products.settings.findValue(headerData, returnData, "BUSINESSID2");
							String ProductLocation = products.settings.findValue(headerData, returnData, "FEATURE");
							String ProductPrice = products.settings.findValue(headerData, returnData, "PRICE");
							String ProductPrice2 = products.settings.findValue(headerData, returnData, "PRICE2");
							// lastPrice is sent as strPrice on the next request.
							products.lastPrice = ProductPrice;
							// PRICE2 is a '!'-separated list that only page 0 uses to rebuild
							// shopList; later pages count their price against that saved list.
							if (products.currentPage == 0)
							{
								String shops[] = ProductPrice2.split("!");
								products.shopList.clear();
								for (int j = 0; j < shops.length; j++)
									products.shopList.add(shops[j]);

							}
							// When group is not "0", the seller count is how often the price
							// occurs in shopList, e.g. price "A" in "A!B!A" gives 2. It is never
							// below 1.
							int splitCount;
							if (products.group.equals("0"))
								splitCount = 1;
							else
								splitCount = Collections.frequency(products.shopList, ProductPrice);
							if (splitCount == 0)
								splitCount = 1;
							if (ProductBusiness.contains("!"))
							{
								String bizId = ProductBusiness.split("!")[0];
							}
							products.settings.logDebug(products.tag, (new StringBuilder("ProductID2: ")).append(ProductID2)
									.toString());
							products.settings.logDebug(products.tag,
									(new StringBuilder("ProductBusiness2: ")).append(ProductBusiness2)
											.toString());
							// The Coupon gets PRODUCTID2 and BUSINESSID2 rather than PRODUCTID and
							// BUSINESSID, along with the price as formatted by the activity.
							Coupon coupon = new Coupon(ProductID2, 0, ProductImage, ProductName, ProductDesc,
									products.formatPrice(ProductPrice), ProductLocation, ProductBusiness2, splitCount);
							products.items.add(coupon);
							// currentPage advances before refreshAdapter runs. pagesThisBatch
							// counts the pages loaded since the reload button or the scroll
							// listener last reset it.
							products.currentPage++;
							products.pagesThisBatch++;
							products.refreshAdapter();
							// After the first ADD, currentPage is 1. PRODUCTID is then split on
							// '!', every key except the first is appended to pageKeys, and
							// totalCount becomes the full key count, e.g. "a!b!c" appends b and c
							// and sets totalCount to 3.
							if (products.currentPage == 1)
							{
								String pKeys[] = ProductID.split("!");
								for (int j = 0; j < pKeys.length; j++)
									if (j > 0)
										products.pageKeys.add(pKeys[j]);

								products.totalCount = pKeys.length;
							}
						} else
						if (method.equals("SKIP"))
						{
							// SKIP moves to the next page without adding a Coupon; updateProgress
							// then runs for both ADD and SKIP.
							products.currentPage++;
						}
						products.updateProgress();
					} else
					{
						products.showAlert("Alert", "No products found", 2);
						products.txtTitle.setText("No Products found");
					}
				}
			}
		}
		catch (Exception err)
		{
		}
	}

	@Override
	protected Object doInBackground(Object obj[])
	{
		// Runs on a background thread; the varargs array is cast to String[] and passed on.
		return fetchProducts((String[]) obj);
	}

	@Override
	protected void onPostExecute(Object obj)
	{
		// Runs on the UI thread, which lets handleResult update views and show dialogs.
		handleResult((String) obj);
	}

	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
	}
}
