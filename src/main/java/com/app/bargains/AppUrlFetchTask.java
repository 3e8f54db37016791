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

public class AppUrlFetchTask extends AsyncTask<String, Void, String> {
    final _Main main;
    String pendingText = "";
    private Context context;
    private String errorMessage = null;

    public AppUrlFetchTask(_Main activity, Context ctx) {
        this.main = activity;
        this.context = ctx;
    }

    protected String requestAppUrl(String... strings) {
        String url = "http://www.dealhub.example/getURL.php";

        HttpClient client = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);

        List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

        // We add the content that we want to pass with the POST request
        try {
            nameValuePair.add(new BasicNameValuePair("app", "Dealhub"));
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
        return requestAppUrl(strings);
    }

    protected void readAppUrlResponse(String returnData) {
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

            if (returnData.length() >= 1 && returnData.contains("xml version")) {

            } else if (main.prefs.lookupValue(returnData, "STATUS").equals("000")) {
                // A valid URL becomes the base of every later request (BBURL)
                String url = main.prefs.lookupValue(returnData, "URL").trim();
                if (url.length() > 10 && url.length() < 100 && url.contains(".") && url.contains("http")) {
                    main.prefs.setBbUrl(url);
                }
            }
        }
    }


    @Override
    protected void onPostExecute(final String message) {
        readAppUrlResponse(message);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
