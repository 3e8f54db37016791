/*
 * Background task that posts a ParentID to the GetCategories service and turns the reply into
 * category rows for the tiers screen. fetchCategories runs on a worker thread and returns the raw
 * body; parseCategories runs on the UI thread and either shows an error alert, opens the products
 * screen when no subcategories come back, or appends ids and titles and calls populateList. The
 * error field carries failures from the background step to the UI step, and the progress dialog is
 * shown in onPreExecute and dismissed on both result paths.
 */
package com.app.bargains;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class TiersCategoryTask extends AsyncTask {

	final Bargains_Step2_Tiers tiers;
	
    private Context context;
    /**
     * Written by fetchCategories when a step fails and read by parseCategories to choose the alert
     * path; nothing here resets it.
     */
    private String error = null;
    
    String label = "";

    public ProgressDialog progressDialog;

    public TiersCategoryTask(Bargains_Step2_Tiers tiers, Context context){
        super();
        this.tiers = tiers;
        this.context = context;
        // Cancelable means the back key can dismiss the dialog; that alone does not cancel the
        // task.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Connecting..");
        progressDialog.setCancelable(true);
    }

    // Posts the parent id to the GetCategories service and returns the raw response
    protected String fetchCategories(String... params)
    {
       // The endpoint is the screen's base URL with /GetCategories appended.
       String URL = tiers.bbUrl + "/GetCategories";
       tiers.logDebug("url -" + URL);

        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(URL);

        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        try {
            // If building the pair fails, cancel(true) is requested; AsyncTask then delivers the
            // result to onCancelled rather than onPostExecute.
            nameValuePairs.add(new BasicNameValuePair("ParentID", tiers.parentId));
        } catch (Exception e) {
            error = e.getMessage();
            cancel(true);
        }

        String results = "";
        try {
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            
            String line = "";

            // Lines are joined without separators, so line breaks are dropped: "<a>\n1</a>"
            // becomes "<a>1</a>".
            while ((line = reader.readLine()) != null) {
                results += line;
            }
        }
        catch (Exception e)
        {
	        	e.printStackTrace();
	        	// If the exception has no message, error stays null and whatever text was read so
	        	// far is parsed as a normal reply.
	        	error  = e.getMessage();
	        }
        
        
		return results;
    }

    protected void parseCategories(String result)
    {
		// On failure the reply is ignored and the message is shown in an alert with a single Ok
		// button.
		if (error != null) {
            progressDialog.dismiss();
            String okStr = "Ok";
            String title = "Alert";
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title).setMessage(error)
                .setPositiveButton(okStr,
                                   new TiersErrorDialogListener(this))
                .create().show();
        }
        else
        {
        	progressDialog.dismiss();
        	
        	try
        	{
        		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        		factory.setNamespaceAware(true);
        		XmlPullParser parser = factory.newPullParser();
        		parser.setInput(new StringReader(result));
        		int eventType = parser.getEventType();
        		// Each TEXT event overwrites result, so after the loop it holds the last text
        		// node; for "<string>4,7</string>" that is "4,7".
        		while (eventType != XmlPullParser.END_DOCUMENT )
        		{		    		
        		    if(eventType == XmlPullParser.TEXT)
        		    {
        		        result = parser.getText();
        		    }
        		    eventType = parser.next();
        		}
        	}
        	catch(Exception e)
        	{
        		// keep the unparsed response
        	}
		    
			// getText may return null, so this keeps the length and contains checks below from
			// throwing.
			if (result == null) {
		    	result = "";
		    }
			
		    tiers.logDebug("result -" + result);
		    
		    // An empty result, or one still containing the XML declaration because no text node
		    // replaced it, means there are no child categories; the screen then opens the products
		    // screen for the current parent and finishes.
		    if(result.length() < 1 || result.contains("xml version"))
		    {
		    	// end of tree of categories reached. launch products activity
		    	tiers.openCategory(Bargains_Step3_Products.class, tiers.currentParentId, tiers.currentName);
		    	tiers.finish();
		    }
		    else
		    {
		    	// Both strings are split on commas below, so ids and names are paired by index.
		    	tiers.resultIds = tiers.lookupPairs(result,"CATID");
				tiers.resultNames = tiers.lookupPairs(result,"CATNAME");
								
				tiers.logDebug("response - ParentID -  " + tiers.parentId);
				tiers.logDebug("response - IDs -  " + tiers.resultIds);
				tiers.logDebug("response - Names- " + tiers.resultNames);
				
				String[] tiersIdArray = tiers.resultIds.split(",");
				String[] tiersNamesArray = tiers.resultNames.split(",");
				
				// The lists must have equal counts to pair up, e.g. "4,7" with "Auto,Home" gives
				// two rows; split drops trailing empties, so "4," has one element.
				if (tiersIdArray.length == tiersNamesArray.length)
				{
					for (int i=0; i < tiersNamesArray.length; i++)
				    {
						// Empty pieces get "NOID" or "NONAME" placeholders, so ids and titles grow
						// by the same count.
						if(tiersIdArray[i].length() > 0)
						{
							tiers.ids.add(tiersIdArray[i]);
						}
						else{
							tiers.ids.add("NOID");
						}
						if(tiersNamesArray[i].length() > 0)
						{
								// Dots are shown as commas, so "A.B" is displayed as "A,B".
								tiers.titles.add(tiersNamesArray[i].replace(".", ","));
						}
						else
							tiers.titles.add("NONAME");
				    }
				
					// The rows are appended to the existing ids and titles lists, which are not
					// cleared here, and populateList runs only when the counts match.
					tiers.populateList();
				}
				else
				{
					tiers.showToast("Invalid response from server. Please check your Internet Connection and try again",true);
				}
		    	
		    }
        }
    }

    @Override
   	protected Object doInBackground(Object[] params) {
           // This runs on a worker thread; fetchCategories does not read its parameters.
           return fetchCategories((String[]) params);
   	}
   
   @Override
   	protected void onPostExecute(Object result) {
           // This runs on the UI thread, which is why parseCategories can show dialogs and update
           // the screen's lists.
           parseCategories((String)result);
   	}
   
   @Override
   	protected void onPreExecute() {
           // The dialog is shown on the UI thread before the background fetch begins.
           progressDialog.show();
           super.onPreExecute();
   	}
}
