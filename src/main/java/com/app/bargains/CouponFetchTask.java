/*
 * Fetches the user's coupon and shows it on the My Coupons screen. A progress dialog appears as
 * soon as the task is built, and doInBackground posts the prefs.getImei() value as UID to the
 * GetCouponInfo endpoint. onPostExecute then dismisses the dialog and turns the reply into a
 * Coupon. The reply is XML whose last text node holds a flat key|value list, and a STATUS of "000"
 * means a coupon is present. The task writes the screen's fields directly, so showCoupon must run
 * on the UI thread, as onPostExecute does.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CouponFetchTask extends AsyncTask
{
    public ProgressDialog progressDialog;
    /**
     * null means success. It is set from an exception message in fetchCoupon and read by
     * showCoupon to choose the alert path.
     */
    private String errorMessage = null;
    String responseText = "";
    private Context context;

    final Bargains_Step0_MyCoupons coupons;

    public CouponFetchTask(Bargains_Step0_MyCoupons coupons, Context context)
    {
        this.coupons = coupons;
        this.context = context;
        // The dialog is shown from construction rather than in onPreExecute; setCancelable(true)
        // lets the back key close it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Getting your coupon");
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_test));
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected String fetchCoupon(String params[])
    {
        String url = coupons.bbUrl + "/GetCouponInfo";
        coupons.prefs.logDebug(coupons.logTag, (new StringBuilder()).append("url -").append(url).toString());
        org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(url);
        List nameValuePairs = new ArrayList();
        String result = "";
        try
        {
            nameValuePairs.add(new BasicNameValuePair("UID", coupons.prefs.getImei()));
        }
        catch(Exception ex)
        {
            errorMessage = ex.getMessage();
            // cancel(true) makes AsyncTask deliver onCancelled rather than onPostExecute, so
            // showCoupon is not called for this run; execution still continues to the POST below.
            cancel(true);
        }
        try
        {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(httpClient.execute(httppost).getEntity().getContent()));
            String line = "";
            do
            {
                line = bufferedreader.readLine();
                if(line == null)
                    break;
                result += line;
            } while(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // A network or read failure leaves result holding the lines read so far and records
            // the message for showCoupon.
            errorMessage = exception.getMessage();
        }
        return result;
    }

    protected void showCoupon(String response)
    {
        try
        {
            if(errorMessage != null) {
                progressDialog.dismiss();
                // The alert shows the raw exception text; its Ok button only cancels the dialog
                // through DialogCancelListener.
                new AlertDialog.Builder(context).setTitle("Alert").setMessage(errorMessage).setPositiveButton("Ok", new DialogCancelListener(this)).create().show();
            } 
            else
            {
                progressDialog.dismiss();
                String reply = response;
                try
                {
                    XmlPullParserFactory xmlpullparserfactory = XmlPullParserFactory.newInstance();
                    xmlpullparserfactory.setNamespaceAware(true);
                    XmlPullParser xmlpullparser = xmlpullparserfactory.newPullParser();
                    xmlpullparser.setInput(new StringReader(response));
                    // Only the last text node is kept.
                    for(int i = xmlpullparser.getEventType(); i != XmlPullParser.END_DOCUMENT; i = xmlpullparser.next())
                        if(i == XmlPullParser.TEXT)
                            reply = xmlpullparser.getText();

                }
                catch(Exception exception) { }
                // A failed parse leaves reply as the raw body.
                if(reply == null)
                    reply = "";
                // Three checks treat the reply as empty: fewer than 5 characters, text still
                // holding an XML declaration (the raw body left when no text node was found), or a
                // reply under 25 characters containing "ADD".
                if(reply.length() < 5)
                {
                    coupons.titleText.setText("No products..");
                    coupons.showAlertDialog("Alert", "No products found", 1);
                } 
                else if(reply.contains("xml version")) 
                {
                    coupons.titleText.setText("No products..");
                    coupons.showAlertDialog("Alert", "No products found", 1);
                }
                else if(reply.length() < 25 && reply.contains("ADD")) 
                {
                    coupons.titleText.setText("No products..");
                    coupons.showAlertDialog("Alert", "No products found", 1);
                } 
                else
                {
                    coupons.couponData = reply;
                    // split reads "|" as a regex matching the empty string, so parts gets about
                    // one entry per character. The arrays therefore get half the reply's length,
                    // e.g. 8 slots each for the 16-character "STATUS|000|PID|7", which holds only
                    // 2 pairs.
                    String parts[] = coupons.couponData.split("|");
                    String remaining = coupons.couponData;
                    String keys[] = new String[parts.length / 2];
                    String values[] = new String[parts.length / 2];
                    int j = 0;
                    // the response is a flat "key|value|key|value" list
                    try
                    {
                        // Each pass cuts a key at the next '|' and a value at the following '|' or
                        // the end. "STATUS|000|PID|7" gives STATUS/000, then PID/7, with remaining
                        // set to "" to stop the loop.
                        do
                        {
                            if(remaining.length() <= 0)
                                break;
                            int k = remaining.indexOf('|');
                            // A trailing key with no '|' after it makes indexOf return -1, so
                            // substring throws and the empty catch ends parsing with the pairs
                            // already stored; unfilled slots stay null.
                            keys[j] = remaining.substring(0, k);
                            remaining = remaining.substring(k + 1);
                            k = remaining.indexOf('|');
                            if(k < 0)
                            {
                                values[j] = remaining.substring(0, remaining.length());
                                remaining = "";
                            } 
                            else
                            {
                                values[j] = remaining.substring(0, k);
                                remaining = remaining.substring(k + 1);
                            }
                            j++;
                        } while(true);
                    }
                    catch(Exception exception1) { }
                    coupons.prefs.logDebug(coupons.logTag, (new StringBuilder()).append("returndata: ").append(reply).toString());
                    String status = coupons.prefs.findValue(keys, values, "STATUS");
                    
                    if(status.equals("000")) 
                    {
                        String productId = coupons.prefs.findValue(keys, values, "PID");
                        String image = coupons.prefs.findValue(keys, values, "PIMAGE");
                        String name = coupons.prefs.findValue(keys, values, "PNAME");
                        String description = coupons.prefs.findValue(keys, values, "PDESC");
                        String price = coupons.prefs.findValue(keys, values, "PRICE");
                        // lastPrice keeps the unformatted PRICE, while the Coupon gets the
                        // formatPrice version.
                        coupons.lastPrice = price;
                        
                        Coupon coupon = new Coupon(productId, 0, image, name, description, coupons.formatPrice(price), "","", 1);
                        coupons.items.add(coupon);
                        
                        // Each successful reply adds one item and advances both page counters;
                        // currentPage is 1 after the first load, which triggers the block below.
                        coupons.currentPage++;
                        coupons.pagesThisBatch++;
                        coupons.refreshAdapter();
                        
                        // On the first load "1".split("!") yields one element, so pageKeys gets
                        // nothing and totalCount becomes 1.
                        if(coupons.currentPage == 1)
                        {
                            String newPageKeys[] = "1".split("!");
                            for(int k1 = 0; k1 < newPageKeys.length; k1++)
                            {
                                if(k1 > 0)
                                    coupons.pageKeys.add(newPageKeys[k1]);
                            }

                            coupons.totalCount = newPageKeys.length;
                        }
                        
                        coupons.titleText.setText("My Coupons");
                        coupons.productCountText.setText("DONE");
                    } 
                    else
                    {
                        // Any STATUS other than "000" ends here with an alert and title, leaving
                        // items unchanged.
                        coupons.showAlertDialog("Alert", "No coupons found", 1);
                        coupons.titleText.setText("No coupons found");
                    }
                }       
            }
        }
        catch(Exception exception) { }
    }

    protected Object doInBackground(Object aobj[])
    {
        return fetchCoupon((String[])aobj);
    }

    protected void onPostExecute(Object obj)
    {
        showCoupon((String)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
