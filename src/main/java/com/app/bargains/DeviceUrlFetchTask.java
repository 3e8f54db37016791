package com.app.bargains;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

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

public class DeviceUrlFetchTask extends AsyncTask<String, Void, String> {
    final _EnterActivation activity;
    String pendingText = "";
    private Context context;
    private String errorMessage = null;

    public DeviceUrlFetchTask(_EnterActivation activity, Context ctx) {
        this.activity = activity;
        this.context = ctx;
    }

    protected String requestDeviceUrl(String... strings) {
        String url = activity.settings.getBbUrl() + "/GETURL";

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);

        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

        // We add the content that we want to pass with the POST request
        try {
            String androidVersion = Build.VERSION.RELEASE;
            String deviceName = com.jaredrummler.android.device.DeviceName.getDeviceName();
            nameValuePair.add(new BasicNameValuePair("DEVICENAME", deviceName));
            nameValuePair.add(new BasicNameValuePair("ANDROIDVERSION", androidVersion));
            nameValuePair.add(new BasicNameValuePair("IMEI", activity.settings.getImei()));
            nameValuePair.add(new BasicNameValuePair("EMAIL", activity.accountEmails));
            if (activity.settings.getCustomerNumberValidated()) {
                nameValuePair.add(new BasicNameValuePair("MOBILENUMBER", activity.settings.getCustomerNumber()));
            } else nameValuePair.add(new BasicNameValuePair("MOBILENUMBER", ""));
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
        return requestDeviceUrl(strings);
    }

    protected void readUrlResponse(String returnData) {
        try {
            if (errorMessage == null) {
                String result = returnData;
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
                            returnData = parser.getText();
                        }
                        eventType = parser.next();
                    }
                } catch (Exception e) {
                }

                if (returnData == null) {
                    returnData = "";
                }

                if (returnData.length() < 1 || returnData.contains("xml version")) {

                } else {
                    String status = activity.settings.lookupValue(returnData, "STATUS");
                    if (status.equals("000")) {
                        String url = activity.settings.lookupValue(returnData, "URL").trim();
                        // A valid URL becomes the base address of later requests
                        if (url.length() > 10 &&  url.length() < 100  &&  url.contains(".")  &&  url.contains("http")) {
                            activity.settings.setBbUrl(url);
                        }
                    }
                }
            }
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onPostExecute(final String message) {
        readUrlResponse(message);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
