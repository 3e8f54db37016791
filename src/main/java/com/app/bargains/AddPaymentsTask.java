/*
 * Posts a pending payment record for the product and business held by a _UserInfo screen, then
 * logs the server's reply on the UI thread. AsyncTask runs addPayment on a worker thread through
 * doInBackground and hands its string result to handleResponse through onPostExecute. The
 * errorMessage field links the two phases: once set during the request, it makes handleResponse do
 * nothing. A failure while building the form cancels the task, so AsyncTask calls onCancelled
 * instead of onPostExecute and handleResponse never runs.
 */
package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;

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

public class AddPaymentsTask extends AsyncTask {
    final _UserInfo userInfo;
    private String errorMessage = null;
    String resultText = "";
    private Context context;

    public AddPaymentsTask(_UserInfo act, Context context) {
        super();
        this.userInfo = act;
        this.context = context;

    }

    /**
     * Runs in the background and never throws. Errors go to errorMessage; the partial or empty
     * body is returned. A form that cannot be built is not posted.
     */
    protected String addPayment(String... strings) {

        String result = "";
        String serviceUrl = userInfo.userId + "/AddPayments";

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(serviceUrl);

        // add your data
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

        try {
            nameValuePairs.add(new BasicNameValuePair("MobileNumber", userInfo.session.getCustomerNumber()));
            // Code and BusinessNamePaid go out as the literal "PENDING" and AmountPaid as "0", so
            // the record starts out unpaid.
            nameValuePairs.add(new BasicNameValuePair("Code", "PENDING"));
            nameValuePairs.add(new BasicNameValuePair("ProductID", userInfo.productId));
            // Keeps only digits and dots from the displayed price, e.g. "KES 1,250.00" becomes
            // "1250.00"; a price with no digits at all is sent as an empty AmountRequired.
            String productPrice= userInfo.productPrice.trim().replaceAll("[^\\d.]", "");
            nameValuePairs.add(new BasicNameValuePair("AmountRequired", productPrice));
            nameValuePairs.add(new BasicNameValuePair("BusinessID", userInfo.businessId));
            nameValuePairs.add(new BasicNameValuePair("BusinessNamePaid", "PENDING"));
            nameValuePairs.add(new BasicNameValuePair("AmountPaid", "0"));
        } catch (Exception e) {
            errorMessage = e.getMessage();
            // The early return skips the network call, and because the task is cancelled AsyncTask
            // routes the empty result to onCancelled rather than onPostExecute.
            cancel(true);
            return result;
        }


        try {

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            org.apache.http.HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));

            String line = null;
            // readLine drops line endings and the lines are joined with no separator, so a body
            // "<a>\n</a>" arrives as "<a></a>".
            while ((line = reader.readLine()) != null) {
                result += line;
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Whatever lines were read before the failure are still returned, but the error set
            // here makes handleResponse ignore them.
            errorMessage = e.getMessage();

        }

        return result;

    }

    protected void handleResponse(String returnData) {

        // With an error recorded nothing below runs, including attachButtonListeners.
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

                        // For a body such as "<r>A</r>" this leaves returnData as "A".
                        returnData = xpp.getText(); // here you get the text from xml

                    }

                    eventType = xpp.next();
                }

            } catch (Exception er) {
                // keep whatever text was read so far
            }

            // Reached whether or not parsing threw, as long as the request itself had no error.
            userInfo.attachButtonListeners();
            if (returnData==null){
                returnData="";
            }

            userInfo.logDebug("returndata: " + returnData);

        }


    }



    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds only when execute is given a String[], which it passes on unchanged as
        // params; any other array type raises ClassCastException.
        return addPayment((String[]) params);
    }

    @Override
    protected void onPostExecute(Object response) {
        // Runs on the UI thread, so handleResponse's calls into userInfo happen there.
        handleResponse((String) response);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


}
