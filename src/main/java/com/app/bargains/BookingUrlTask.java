/*
 * Asks the server at the session's current base URL for a replacement base URL and stores it in
 * the session when the reply passes a chain of checks. requestUrl runs on a worker thread via
 * doInBackground and posts device and contact details; parseResponse runs on the UI thread via
 * onPostExecute with the raw body. An errorMessage set during requestUrl makes parseResponse do
 * nothing. No failure escapes the task, and after any failure or rejected reply the stored base
 * URL stays as it was.
 */
package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class BookingUrlTask extends AsyncTask {
    final _UserInfoForBooking booking;
    private String errorMessage = null;
    String responseText="";
    private Context context;

    public BookingUrlTask(_UserInfoForBooking act,Context context) {
        super();
        this.booking = act;
        this.context = context;

    }

    protected String requestUrl(String... strings) {

        String result="";
        // getBbUrl() should have no trailing slash, or the path becomes "//GETURL".
        String serviceUrl = booking.session.getBbUrl()+"/GETURL";

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(serviceUrl);

        // add your data
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            String androidVersion = Build.VERSION.RELEASE;
            String deviceName = com.jaredrummler.android.device.DeviceName.getDeviceName();

            nameValuePairs.add(new BasicNameValuePair("DEVICENAME", deviceName));
            nameValuePairs.add(new BasicNameValuePair("ANDROIDVERSION", androidVersion));

            String IMEI =booking.session.getImei();
            nameValuePairs.add(new BasicNameValuePair("IMEI", IMEI));
            nameValuePairs.add(new BasicNameValuePair("EMAIL", booking.accountEmails));

            // MOBILENUMBER is always sent, carrying the customer number only once the session
            // marks it validated and an empty value otherwise.
            if (booking.session.getCustomerNumberValidated()){
                nameValuePairs.add(new BasicNameValuePair("MOBILENUMBER", booking.session.getCustomerNumber()));
            }else{
                nameValuePairs.add(new BasicNameValuePair("MOBILENUMBER", ""));
            }
        } catch (Exception e){
            errorMessage=e.getMessage();
            // No return follows, so the form is still posted with the fields added before the
            // failure; since the task is cancelled, AsyncTask skips onPostExecute and the reply is
            // never parsed.
            cancel(true);
        }


        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            org.apache.http.HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            String line = null;
            // Lines are joined without separators, so a multi-line body becomes one string.
            while ((line = reader.readLine()) != null)
            {
                result += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // The error recorded here suppresses parseResponse, though the partial body is still
            // returned.
            errorMessage = e.getMessage();

        }

        return result;

    }



    protected void parseResponse(String returnData) {

        try {
            if (errorMessage == null) {

                try {

                    XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                    factory.setNamespaceAware(true);
                    XmlPullParser xpp = factory.newPullParser();

                    xpp.setInput(new StringReader(returnData));
                    int eventType = xpp.getEventType();
                    // the last text node replaces the raw response
                    while (eventType != XmlPullParser.END_DOCUMENT) {

                        if (eventType == XmlPullParser.TEXT) {

                            returnData = xpp.getText(); // here you get the text from xml

                        }

                        eventType = xpp.next();
                    }

                } catch (Exception er) {
                    // keep whatever text was read so far
                }

                // Ensures a non-null string for the length and contains checks below.
                if (returnData==null){
                    returnData="";
                }


                booking.logDebug("result -" + returnData);
                if (returnData.length() >= 1) {
                    // A reply still holding an XML declaration means no text node replaced the raw
                    // body, so it is not read as key/value data.
                    if (!returnData.contains("xml version")) {
                        String responseStatus = booking.session.lookupValue(returnData, "STATUS");
                        // STATUS must be exactly "000"; any exception from the lookups or from
                        // calls on their results is absorbed by the outer catch.
                        if (responseStatus.equals("000")) {
                            String returnURL = booking.session.lookupValue(returnData, "URL");
                            returnURL = returnURL.trim();
                            if (returnURL.length() > 10 && returnURL.length() < 100 && returnURL.contains(".")) {
                                if (returnURL.contains("http")) {
                                    // a valid URL becomes the base of every later request (BBURL)
                                    booking.session.setBbUrl(returnURL);
                                }

                            }

                        }
                    }

                }

            }

        }catch (Exception e) {
        }


    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds when execute receives a String[], as MobileVerifiedReceiver supplies;
        // another array type raises ClassCastException.
        return requestUrl((String[])params);
    }

    @Override
    protected void onPostExecute(Object response) {
        // Runs on the UI thread, and only when the task was not cancelled.
        parseResponse((String) response);

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


}
