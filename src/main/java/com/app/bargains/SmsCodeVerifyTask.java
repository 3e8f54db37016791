package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class SmsCodeVerifyTask extends AsyncTask<String, Void, String> {
    private Context context;
    private String errorMessage = null;
    String pendingText = "";
    final _EnterActivation activity;

    public SmsCodeVerifyTask(_EnterActivation activity, Context ctx) {
        this.activity = activity;
        this.context = ctx;
    }

    protected String requestVerification(String... strings) {
        String url = activity.storedCode + "/SMSVrf";

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);

        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

        // We add the content that we want to pass with the POST request
        try {
            nameValuePair.add(new BasicNameValuePair("Code", activity.enteredCode));
        } catch (Exception e) {
            errorMessage = e.getMessage();
            this.cancel(true);
        }
        String returndata = "";
        // We make the request and wait for a response
        try {
            post.setEntity(new UrlEncodedFormEntity(nameValuePair));
            HttpResponse response = client.execute(post);

            InputStream is = response.getEntity().getContent();

            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String inputLine = "";
            while ((inputLine = br.readLine()) != null) {
                returndata +=  inputLine;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            errorMessage = ex.getMessage();
        }
        return returndata;
    }

    @Override
    protected String doInBackground(String... strings) {
        return requestVerification(strings);
    }

    protected void showVerificationResult(String readText) {
        activity.messageView.setText("Processing..");
        activity.progressDialog.dismiss();

        if (errorMessage == null) {
            String result = readText;
            // Keep the last text node of the response, or the raw response if it has none
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);

                XmlPullParser parser = null;

                parser = factory.newPullParser();

                parser.setInput(new StringReader(result));

                int eventType = parser.getEventType();

                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.TEXT) {
                        readText = parser.getText();
                    }
                    eventType = parser.next();
                }
            } catch (Exception e) {

            }

            activity.bindListeners();

            if (readText == null) {
                readText = "";
            }

            activity.logDebug("returndata: " + readText);

            if (readText.length() < 1 || readText.contains("xml version")) {
                activity.messageView.setText(activity.retryMessage);
            } else if (readText.contains("Server Error")) {
                activity.messageView.setText("Server error. " + activity.retryMessage);
            } else {
                String status = activity.lookupValue(readText, "STATUS");
                String code = status;
                if (status.equals("000")) {
                    if (activity.parentName.equals("Kachumbari")) {
                        activity.openActivity(Bargains_Step2_Dropdowns.class);
                    } else {
                        activity.openActivity(MyLocations.class);
                    }
                } else if (status.equals("091")) {
                    String detail = activity.lookupValue(readText, "ERROR");
                    if (detail != null) {
                        if(detail.length()  > 1  &&  detail.contains("Code")  &&  detail.contains("used")){
                            if (!activity.pending) {
                                activity.verifyCode();
                                activity.pending = true;
                            }
                            activity.messageView.setText(detail);
                        }
                        if (detail.length() > 1) {
                            activity.messageView.setText(detail);
                        } else {
                            activity.messageView.setText(activity.retryMessage + ".");
                        }
                    } else {
                        activity.messageView.setText(activity.retryMessage + "..");
                    }
                }
                activity.logDebug(code);
            }
        } else {
            activity.messageView.setText(activity.retryMessage);
        }
    }

    @Override
    protected void onPostExecute(final String message) {
        showVerificationResult(message);
    }

    @Override
    protected void onPreExecute() {
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }
        super.onPreExecute();
    }

}
