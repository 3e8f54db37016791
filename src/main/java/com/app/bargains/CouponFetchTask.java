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

/**
 * Fetches the user's coupon from GetCouponInfo in the background and adds it to the coupons
 * screen, with a progress dialog meanwhile.
 */
public class CouponFetchTask extends AsyncTask
{
    public ProgressDialog progressDialog;
    private String errorMessage = null;
    String responseText = "";
    private Context context;

    final Bargains_Step0_MyCoupons coupons;

    public CouponFetchTask(Bargains_Step0_MyCoupons coupons, Context context)
    {
        this.coupons = coupons;
        this.context = context;
        // The dialog is shown from the constructor, so the task must be created on the UI thread;
        // both branches of showCoupon dismiss it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Getting your coupon");
        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_test));
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected String fetchCoupon(String s1[])
    {
        String s = coupons.fieldQ + "/GetCouponInfo";
        coupons.prefs.logDebug(coupons.logTag, (new StringBuilder()).append("url -").append(s).toString());
        org.apache.http.client.HttpClient obj = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(s);
        List list = new ArrayList();
        String s2 = "";
        try
        {
            // UID is the only form field sent.
            list.add(new BasicNameValuePair("UID", coupons.prefs.getImei()));
        }
        catch(Exception ex)
        {
            errorMessage = ex.getMessage();
            cancel(true);
        }
        try
        {
            httppost.setEntity(new UrlEncodedFormEntity(list));
            // Lines are joined without separators, so line breaks in the reply are lost.
            BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(obj.execute(httppost).getEntity().getContent()));
            String s3 = "";
            do
            {
                s3 = bufferedreader.readLine();
                if(s3 == null)
                    break;
                s2 += s3;
            } while(true);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            errorMessage = exception.getMessage();
        }
        return s2;
    }

    protected void showCoupon(String s)
    {
        try
        {
            // A request error shows its message in an alert instead of parsing the body.
            if(errorMessage != null) {
                progressDialog.dismiss();
                String s5 = errorMessage;
                new AlertDialog.Builder(context).setTitle("Alert").setMessage(s5).setPositiveButton("Ok", new DialogCancelListener(this)).create().show();
            } 
            else
            {
                progressDialog.dismiss();
                String s1 = s;
                try
                {
                    XmlPullParserFactory xmlpullparserfactory = XmlPullParserFactory.newInstance();
                    xmlpullparserfactory.setNamespaceAware(true);
                    XmlPullParser xmlpullparser = xmlpullparserfactory.newPullParser();
                    xmlpullparser.setInput(new StringReader(s));
                    // XmlPullParser END_DOCUMENT is 1 and TEXT is 4; only the last text node is
                    // kept.
                    for(int i = xmlpullparser.getEventType(); i != 1; i = xmlpullparser.next())
                        if(i == 4)
                            s1 = xmlpullparser.getText();

                }
                catch(Exception exception) { }
                // A failed parse leaves s1 as the raw body.
                if(s1 == null)
                    s1 = "";
                // Replies under 5 characters, ones still holding an XML declaration, and short
                // ones containing "ADD" all count as no products.
                if(s1.length() < 5)
                {
                    coupons.titleText.setText("No products..");
                    coupons.showAlertDialog("Alert", "No products found", 1);
                } 
                else if(s1.contains("xml version")) 
                {
                    coupons.titleText.setText("No products..");
                    coupons.showAlertDialog("Alert", "No products found", 1);
                }
                else if(s1.length() < 25 && s1.contains("ADD")) 
                {
                    coupons.titleText.setText("No products..");
                    coupons.showAlertDialog("Alert", "No products found", 1);
                } 
                else
                {
                    coupons.couponData = s1;
                    String as[] = coupons.couponData.split("|");
                    String s2 = coupons.couponData;
                    String as1[] = new String[as.length / 2];
                    String as2[] = new String[as.length / 2];
                    int j = 0;
                    // the response is a flat "key|value|key|value" list
                    try
                    {
                        // Each pass takes a key up to the next '|' and a value up to the following
                        // '|' or the end, e.g. "STATUS|000|PID|42" gives keys STATUS, PID and
                        // values 000, 42. A key with no '|' after it throws and ends the loop,
                        // keeping the pairs already read.
                        do
                        {
                            if(s2.length() <= 0)
                                break;
                            int k = s2.indexOf('|');
                            as1[j] = s2.substring(0, k);
                            s2 = s2.substring(k + 1);
                            k = s2.indexOf('|');
                            if(k < 0)
                            {
                                as2[j] = s2.substring(0, s2.length());
                                s2 = "";
                            } 
                            else
                            {
                                as2[j] = s2.substring(0, k);
                                s2 = s2.substring(k + 1);
                            }
                            j++;
                        } while(true);
                    }
                    catch(Exception exception1) { }
                    coupons.prefs.logDebug(coupons.logTag, (new StringBuilder()).append("returndata: ").append(s1).toString());
                    String s3 = coupons.prefs.findValue(as1, as2, "STATUS");
                    
                    // Only STATUS "000" adds a coupon; any other value reports none.
                    if(s3.equals("000")) 
                    {
                        s3 = coupons.prefs.findValue(as1, as2, "PID");
                        String s4 = coupons.prefs.findValue(as1, as2, "PIMAGE");
                        String s9 = coupons.prefs.findValue(as1, as2, "PNAME");
                        String s11 = coupons.prefs.findValue(as1, as2, "PDESC");
                        String s12 = coupons.prefs.findValue(as1, as2, "PRICE");
                        coupons.version = s12;
                        
                        Coupon coupon = new Coupon(s3, 0, s4, s9, s11, coupons.formatPrice(s12), "","", 1);
                        coupons.items.add(coupon);
                        
                        coupons.countX++;
                        coupons.countY++;
                        coupons.refreshAdapter();
                        
                        // On the first load "1".split("!") yields one element, so zeroList gets
                        // nothing and countV becomes 1.
                        if(coupons.countX == 1)
                        {
                            String as3[] = "1".split("!");
                            for(int k1 = 0; k1 < as3.length; k1++)
                            {
                                if(k1 > 0)
                                    coupons.zeroList.add(as3[k1]);
                            }

                            coupons.countV = as3.length;
                        }
                        
                        coupons.titleText.setText("My Coupons");
                        coupons.productCountText.setText("DONE");
                    } 
                    else
                    {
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
        return fetchCoupon((String[])(String[])aobj);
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
