/*
 * Fetches a business's payment details in the background and shows them on the payment screen.
 * doInBackground posts the screen's businessId as a form field to payment.userId plus
 * "/GetBusinessInfo" and reads the reply into one string; onPostExecute pulls the last XML text
 * node out of it and reads STATUS and the number fields through payment.fetchBusinessXML. A
 * failure in either step is kept in errorMessage, and while that is set the reply is ignored.
 * Results go straight into fields and views of the _Payment instance given to the constructor.
 */
package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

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

public class PaymentBusinessInfoTask extends AsyncTask<String, Void, String> {
    final _Payment payment;
    /**
     * Set by the first failure in fetchBusinessInfo; any non-null value makes handleBusinessInfo
     * do nothing.
     */
    private String errorMessage;
    String result;
    private Context context;

    public PaymentBusinessInfoTask(final _Payment payment, final Context context) {
        super();
        this.errorMessage = null;
        this.result = "";
        this.payment = payment;
        this.context = context;
    }

    /**
     * The varargs are not read; every input comes from the payment screen.
     */
    protected String fetchBusinessInfo(final String... array) {
        // The request address is userId with "/GetBusinessInfo" appended, so userId acts as the
        // base address here.
        final String url = payment.userId + "/GetBusinessInfo";
        this.payment.log("URLCommand" + url);
        this.payment.log("BusinessID" + this.payment.businessId);
        final DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
        final HttpPost httpPost = new HttpPost(url);
        final ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
        String message = "";
        try {
            list.add(new BasicNameValuePair("BusinessID", this.payment.businessId));
        }
        catch (Exception ex) {
            // cancel(true) does not end this method, so the request below is still sent, but
            // AsyncTask then calls onCancelled instead of onPostExecute.
            this.errorMessage = ex.getMessage();
            this.cancel(true);
        }

        try {
            // UrlEncodedFormEntity encodes the pairs as an application/x-www-form-urlencoded body,
            // ISO-8859-1 by default.
            httpPost.setEntity(new UrlEncodedFormEntity(list));
            final InputStream content = defaultHttpClient.execute(httpPost).getEntity().getContent();
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(content));
            final StringBuilder sb = new StringBuilder();
            message = "";
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are appended with no separator, so line breaks vanish: "<a>" then "1</a>"
                // becomes "<a>1</a>", and message always holds everything read so far.
                message = sb.append(line).toString();
            }
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            // After a network or read failure, message keeps whatever was read before it, but the
            // error set here makes the handler ignore it.
            this.errorMessage = ex2.getMessage();
        }
        return message;
    }

    protected void handleBusinessInfo(final String response) {
        if (this.errorMessage == null) {
            // Keeps the last text node of the XML reply, or the reply itself when parsing fails early
            String text = response;
            try {
                final XmlPullParserFactory instance = XmlPullParserFactory.newInstance();
                instance.setNamespaceAware(true);
                final XmlPullParser pullParser = instance.newPullParser();
                pullParser.setInput(new StringReader(response));
                int eventType = pullParser.getEventType();
                // Every event up to END_DOCUMENT is visited and each TEXT event overwrites text,
                // so "<r><s>a</s><t>b</t></r>" leaves text as "b".
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.TEXT) {
                        text = pullParser.getText();
                    }
                    eventType = pullParser.next();
                }
            }
            catch (Exception ex) {}
            // Button listeners are set again whatever the reply holds, before any check on it.
            this.payment.setButtonListeners();
            if (text == null) {
                text = "";
            }
            this.payment.log("returndata: " + text);
            // An empty result, or one still containing "xml version" or "Server Error", ends the
            // handling here with no message to the user.
            if (text.length() >= 1 && !text.contains("xml version") && !text.contains("Server Error")) {
                // The extracted text is searched again by fetchBusinessXML for the STATUS, number
                // and error tags.
                final String status = this.payment.fetchBusinessXML(text, "STATUS");
                // A status other than "000" or "091" leaves the screen unchanged.
                if (status.equals("000")) {
                    this.payment.tillNumber = this.payment.fetchBusinessXML(text, "TILLNUMBER");
                    this.payment.accountNumber = this.payment.fetchBusinessXML(text, "ACCOUNTNUMBER");
                    this.payment.paybillNumber = this.payment.fetchBusinessXML(text, "PAYBILLNUMBER");
                    // A paybill wins over a till. Each needs a length above 1, so a one-character value
                    // counts as absent.
                    if (this.payment.paybillNumber.length() > 1) {
                        this.payment.isPaybill = true;
                        this.payment.paybillEdit.setText("Paybill: " + this.payment.paybillNumber);
                        if (this.payment.accountNumber.length() > 1) {
                            this.payment.accountNumberEdit.setText("Account number: " + this.payment.accountNumber);
                        }
                        else {
                            // Without a usable account number one is built from "BBD" and
                            // productId, so product "42" gives "BBD42".
                            this.payment.accountNumber = "BBD" + this.payment.productId;
                            this.payment.accountNumberEdit.setText("Account number: " + this.payment.accountNumber);
                        }
                        this.payment.accountNumberEdit.setVisibility(View.VISIBLE);
                        this.payment.accountNumberEdit.setEnabled(false);
                        this.payment.paybillEdit.setTextColor(this.payment.getResources().getColor(R.color.ColorPrimaryDarkExtreme));
                        this.payment.accountNumberEdit.setTextColor(this.payment.getResources().getColor(R.color.ColorPrimaryDarkExtreme));
                    }
                    else if (this.payment.tillNumber.length() > 1) {
                        this.payment.isPaybill = false;
                        this.payment.paybillEdit.setText("Tillnumber: " + this.payment.tillNumber);
                        // For a till, the paybill field shows the till number and is disabled, and
                        // the account field is hidden.
                        this.payment.paybillEdit.setEnabled(false);
                        this.payment.paybillEdit.setTextColor(this.payment.getResources().getColor(R.color.ColorPrimaryDarkExtreme));
                        this.payment.accountNumberEdit.setTextColor(this.payment.getResources().getColor(R.color.ColorPrimaryDarkExtreme));
                        this.payment.accountNumberEdit.setVisibility(View.GONE);
                    }
                    else {
                        // With neither number, only the two texts change; isPaybill keeps whatever
                        // value it had before.
                        this.payment.paybillEdit.setText("No Paybill");
                        this.payment.accountNumberEdit.setText("No Account Number");
                    }
                }else if (status.equals("091")) {
                    // Status "091" shows the ERRORMESSAGE value in an alert of type 1.
                    this.payment.showAlert("Alert", this.payment.fetchBusinessXML(text, "ERRORMESSAGE"), 1);
                }
            }
        }
    }

    @Override
    protected String doInBackground(final String... params) {
        return this.fetchBusinessInfo(params);
    }

    @Override
    protected void onPostExecute(final String response) {
        this.handleBusinessInfo(response);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }
}
