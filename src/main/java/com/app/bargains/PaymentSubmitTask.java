/*
 * Sends a completed payment to the server in the background and reacts to the reply. submitPayment
 * posts the mobile number, code, product, amounts and business as form fields to payment.userId
 * plus "/AddPayments"; handleSubmitResponse extracts the last XML text node and reads STATUS
 * through payment.fetchBusinessXML. Status "000" shows a snackbar and opens _Main, while "091"
 * asks the user to submit again. A failure in either step is kept in errorMessage, and while that
 * is set the handler does nothing.
 */
package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PaymentSubmitTask extends AsyncTask<String, Void, String> {
    final _Payment payment;
    /**
     * Holds the first failure message; any non-null value makes handleSubmitResponse skip the
     * reply.
     */
    private String errorMessage;
    String result;
    private Context context;

    public PaymentSubmitTask(final _Payment payment, final Context context) {
        super();
        this.errorMessage = null;
        this.result = "";
        this.payment = payment;
        this.context = context;
    }

    protected String submitPayment(final String... array) {
        // The address is userId with "/AddPayments" appended, so userId serves as the base
        // address.
        final String string = payment.userId + "/AddPayments";
        final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        final HttpPost httpPost = new HttpPost(string);
        final ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        String message = "";
        try {
            list.add((NameValuePair)new BasicNameValuePair("MobileNumber", this.payment.settings.getCustomerNumber()));
            list.add((NameValuePair)new BasicNameValuePair("Code", this.payment.enteredCode));
            list.add((NameValuePair)new BasicNameValuePair("ProductID", this.payment.productId));
            // Both amounts are trimmed and stripped of everything except digits and dots, so "KES
            // 1,500.00" becomes "1500.00"; a null price or amount throws here and sends control to
            // the catch below.
            list.add((NameValuePair)new BasicNameValuePair("AmountRequired", this.payment.productPrice.trim().replaceAll("[^\\d.]", "")));
            list.add((NameValuePair)new BasicNameValuePair("BusinessID", this.payment.businessId));
            list.add((NameValuePair)new BasicNameValuePair("BusinessNamePaid", this.payment.paymentFor));
            list.add((NameValuePair)new BasicNameValuePair("AmountPaid", this.payment.paymentAmount.trim().replaceAll("[^\\d.]", "")));
        }
        catch (Exception ex) {
            this.errorMessage = ex.getMessage();
            // After cancel(true), onPostExecute is skipped, and the request is not sent.
            this.cancel(true);
            return message;
        }

        try {
            httpPost.setEntity((org.apache.http.HttpEntity)new UrlEncodedFormEntity(list));
            final InputStream content = defaultHttpClient.execute((org.apache.http.client.methods.HttpUriRequest)httpPost).getEntity().getContent();
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
            final StringBuilder sb = new StringBuilder();
            message = "";
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined with no separator, so message ends up holding the whole reply
                // without line breaks.
                message = sb.append(line).toString();
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            // Whatever was read before the failure stays in message, but the error recorded here
            // makes the handler ignore it.
            this.errorMessage = ex2.getMessage();
        }
        return message;
    }

    protected void handleSubmitResponse(final String response) {
        if (this.errorMessage == null) {
            // Keeps the last text node of the XML reply, or the reply itself when parsing fails early
            String text = response;
            try {
                final XmlPullParserFactory instance = XmlPullParserFactory.newInstance();
                instance.setNamespaceAware(true);
                final XmlPullParser pullParser = instance.newPullParser();
                pullParser.setInput(new StringReader(response));
                int eventType = pullParser.getEventType();
                // Each TEXT event overwrites text, so only the last text node in the reply
                // survives the walk.
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.TEXT) {
                        text = pullParser.getText();
                    }
                    eventType = pullParser.next();
                }
            }
            catch (Exception ex) {}
            // Button listeners are restored before the reply is checked, so the user can act again
            // whatever the outcome.
            this.payment.setButtonListeners();
            if (text == null) {
                text = "";
            }
            this.payment.log("returndata: " + text);
            // An empty reply, or one containing "xml version" or "Server Error", ends handling
            // silently.
            if (text.length() >= 1 && !text.contains("xml version") && !text.contains("Server Error")) {
                final String status = this.payment.fetchBusinessXML(text, "STATUS");
                if (status.equals("000")) {
                    this.payment.showSnack("Submitted successfully", true);
                    // The snackbar is requested before the main screen is launched.
                    this.payment.launchBBDMainActivity(_Main.class);
                }else if (status.equals("091")) {
                    // Status "091" only changes the dialog text; other statuses leave the screen
                    // unchanged.
                    this.payment.dialogMessage.setText((CharSequence)"Please try submitting again");
                }
            }
        }
    }

    @Override
    protected String doInBackground(final String... params) {
        return this.submitPayment(params);
    }

    @Override
    protected void onPostExecute(final String response) {
        this.handleSubmitResponse(response);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
