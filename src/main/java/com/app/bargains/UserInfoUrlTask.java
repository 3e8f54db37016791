/*
 * Fetches a replacement server base URL for the _UserInfo screen and saves it in the session only
 * if the reply passes every check. doInBackground runs requestUrl off the UI thread to post device
 * and contact details; onPostExecute passes the raw body to parseResponse on the UI thread. An
 * errorMessage recorded by requestUrl makes parseResponse a no-op. All failures are swallowed, so
 * after a bad reply or error the session's base URL is untouched.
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

public class UserInfoUrlTask extends AsyncTask {
    final _UserInfo userInfo;
    private String errorMessage = null;
    String responseText="";
    private Context context;

    public UserInfoUrlTask(_UserInfo act,Context context) {
        super();
        this.userInfo = act;
        this.context = context;

    }

    protected String requestUrl(String... strings) {

        String result="";
        // getBbUrl() should have no trailing slash, or the path becomes "//GETURL".
        String serviceUrl = userInfo.session.getBbUrl()+"/GETURL";

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(serviceUrl);

        // add your data
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        try {
            String androidVersion = Build.VERSION.RELEASE;
            String deviceName = com.jaredrummler.android.device.DeviceName.getDeviceName();

            nameValuePairs.add(new BasicNameValuePair("DEVICENAME", deviceName));
            nameValuePairs.add(new BasicNameValuePair("ANDROIDVERSION", androidVersion));

            String IMEI =userInfo.session.getImei();
            nameValuePairs.add(new BasicNameValuePair("IMEI", IMEI));
            nameValuePairs.add(new BasicNameValuePair("EMAIL", userInfo.accountEmails));

            // The MOBILENUMBER field is present in every request, holding the customer number once
            // validated and an empty value before that.
            if (userInfo.session.getCustomerNumberValidated()){
                nameValuePairs.add(new BasicNameValuePair("MOBILENUMBER", userInfo.session.getCustomerNumber()));
            }else{
                nameValuePairs.add(new BasicNameValuePair("MOBILENUMBER", ""));
            }
        } catch (Exception e){
            errorMessage=e.getMessage();
            // Without a return the post still goes out with the fields gathered so far, but the
            // cancelled task never reaches onPostExecute, so its reply is not parsed.
            cancel(true);
        }


        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            org.apache.http.HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            String line = null;
            // readLine strips line endings and nothing is put between lines, so a body split over
            // lines arrives as one joined string.
            while ((line = reader.readLine()) != null)
            {
                result += line;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failed post records the error, which later makes parseResponse skip the body
            // returned here.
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

                // Keeps the checks below from dereferencing null.
                if (returnData==null){
                    returnData="";
                }


                userInfo.logDebug("result -" + returnData);
                if (returnData.length() >= 1) {
                    // Text still containing an XML declaration shows no text node replaced the raw
                    // body, so it is skipped.
                    if (!returnData.contains("xml version")) {
                        String responseStatus = userInfo.session.lookupValue(returnData, "STATUS");
                        // Only the exact STATUS "000" proceeds; exceptions from the lookups or
                        // from use of their results end in the outer catch.
                        if (responseStatus.equals("000")) {
                            String returnURL = userInfo.session.lookupValue(returnData, "URL");
                            returnURL = returnURL.trim();
                            if (returnURL.length() > 10 && returnURL.length() < 100 && returnURL.contains(".")) {
                                if (returnURL.contains("http")) {
                                    // a valid URL becomes the base of every later request (BBURL)
                                    userInfo.session.setBbUrl(returnURL);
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
        // params is the array given to execute, so this cast needs a String[] there; any other
        // array type raises ClassCastException.
        return requestUrl((String[])params);
    }

    @Override
    protected void onPostExecute(Object response) {
        // Called on the UI thread, and only if the task was not cancelled.
        parseResponse((String) response);

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


}
