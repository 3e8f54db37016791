/*
 * Background task that posts the travel screen's currentId as ParentID to the GetCategories
 * service and loads the reply into that screen's dropdowns. fetchCategories runs on a worker
 * thread and returns the raw body, and parseCategories runs on the UI thread. It either shows an
 * error alert, or splits the reply into ids and names and appends them to the shared idItems and
 * nameItems lists and to whichever spinner's lists selectedSpinner picks. When counts match it
 * then calls linkHandlers and populateSpinners. An empty reply changes nothing.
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

public class TravelCategoryTask extends AsyncTask {

	final Bargains_Step2_Dropdowns_Travel travel;
	
    private Context context;
    /**
     * Written by fetchCategories on failure and checked first in parseCategories; nothing here
     * clears it.
     */
    private String error = null;
    
    String label = "";

    public ProgressDialog progressDialog;

    public TravelCategoryTask(Bargains_Step2_Dropdowns_Travel travel, Context context){
        super();
        this.travel = travel;
        this.context = context;
        // The dialog is shown in onPreExecute and dismissed on both result paths; cancelable lets
        // the user dismiss it without stopping the task.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Connecting..");
        progressDialog.setCancelable(true);
    }

    // Posts the parent id to the GetCategories service and returns the raw response
    protected String fetchCategories(String... params)
    {
       // The endpoint is the travel screen's base URL with /GetCategories appended.
       String URL = travel.bbUrl + "/GetCategories";
       travel.DebugMessage("url -" + URL);

        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(URL);

        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
        try {
            // A failure here calls cancel(true), after which AsyncTask routes the result to
            // onCancelled instead of onPostExecute.
            nameValuePairs.add(new BasicNameValuePair("ParentID", travel.currentId));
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

            // Lines are joined with no separator, so "<a>\n1</a>" is read as "<a>1</a>".
            while ((line = reader.readLine()) != null) {
                results += line;
            }
        }
        catch (Exception e)
        {
	        	e.printStackTrace();
	        	// A message-less exception leaves error null, so partial text is then parsed as a
	        	// normal reply.
	        	error  = e.getMessage();
	        }
        
        
		return results;
    }

    protected void parseCategories(String result)
    {
		// On failure the reply is skipped and the message is shown in an Ok alert.
		if (error != null) {
            progressDialog.dismiss();
            String okStr = "Ok";
            String title = "Alert";
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title).setMessage(error)
                .setPositiveButton(okStr,
                                   new TravelErrorDialogListener(this))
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
        		// Each TEXT event overwrites result, so it ends as the last text node, e.g. "3,5"
        		// for "<string>3,5</string>".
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
		    
			// getText can return null; this keeps the checks below from throwing.
			if (result == null) {
		    	result = "";
		    }
			
		    travel.DebugMessage("result -" + result);
		    
		    // Unlike the tiers task, an empty reply or one still holding the XML declaration does
		    // nothing here; no screen is opened and the lists stay unchanged.
		    if(result.length() >= 1 && !result.contains("xml version"))
		    {
		    	travel.categoryIds = travel.getKeyValues(result,"CATID");
				travel.categoryNames = travel.getKeyValues(result,"CATNAME");
								
				travel.DebugMessage("response - ParentID -  " + travel.currentId);
				travel.DebugMessage("response - ParentID -  " + travel.currentId);
				travel.DebugMessage("response - IDs -  " + travel.categoryIds);
				travel.DebugMessage("response - Names- " + travel.categoryNames);
				  
				// The two comma-separated strings are paired by index; String.split drops trailing
				// empty pieces.
				String[] resultOutputIds = travel.categoryIds.split(",");
				String[] resultOutputNames = travel.categoryNames.split(",");
				
				// This is called with the spinner index before the counts are compared, so it runs
				// even when the reply is then rejected.
				travel.setEditableItems(travel.selectedSpinner);
				
				// Counts must match, e.g. "3,5" and "Air,Rail" gives two pairs; "3,5" with "Air"
				// is rejected with a toast.
				if (resultOutputIds.length == resultOutputNames.length)
				{
					for (int i=0; i < resultOutputNames.length; i++)
				    {
						if(resultOutputIds[i].length() > 0)
						{
							travel.idItems.add(resultOutputIds[i]);
							
							// Only spinner values 1, 2 and 3 receive data; any other value fills
							// only idItems and nameItems.
							if (travel.selectedSpinner == 1)
				    		{
				    			travel.spn1Data.add(resultOutputIds[i]);
				    		}
				    		else if (travel.selectedSpinner == 2)
				    		{
				    			travel.spn2Data.add(resultOutputIds[i]);
				    		}
				    		else if (travel.selectedSpinner == 3)
				    		{
				    			travel.spn3Data.add(resultOutputIds[i]);
				    		}
						}
						else{
							// An empty id gets the "NOID" placeholder in idItems but nothing in
							// the spinner list, so a spinner's data and items can end up with
							// different lengths.
							travel.idItems.add("NOID");
						}
						if(resultOutputNames[i].length() > 0)
						{
								travel.DebugMessage("listCatName: " + resultOutputNames[i].replace(".", ","));
								// Dots in names become commas, so "Sea.Air" is stored as
								// "Sea,Air".
								travel.nameItems.add(resultOutputNames[i].replace(".", ","));
								
							if (travel.selectedSpinner == 1)
				    		{
				    			travel.DebugMessage("spinnerArray1: " + resultOutputNames[i].replace(".", ","));
				    			travel.spn1Items.add(resultOutputNames[i].replace(".", ","));
				    		}
				    		else if (travel.selectedSpinner == 2)
				    		{
				    			travel.DebugMessage("spinnerArray2: " + resultOutputNames[i].replace(".", ","));
				    			travel.spn2Items.add(resultOutputNames[i].replace(".", ","));
				    		}
				    		else if (travel.selectedSpinner == 3)
				    		{
				    			travel.DebugMessage("spinnerArray3: " + resultOutputNames[i].replace(".", ","));
				    			travel.spn3Items.add(resultOutputNames[i].replace(".", ","));
				    		}
						}
						else
							travel.nameItems.add("NONAME");
				    }
				
					// Handlers are linked before the spinners are populated, and both happen only
					// when the counts match.
					travel.linkHandlers();
					travel.populateSpinners();
				}
				else
				{
					travel.ToastMessage("Invalid response from server. Please check your Internet Connection and try again",true);
				}
		    	
		    }
        }
    }

    @Override
   	protected Object doInBackground(Object[] params) {
           // This runs on a worker thread; fetchCategories ignores its parameters.
           return fetchCategories((String[]) params);
   	}
   
   @Override
   	protected void onPostExecute(Object result) {
           // This runs on the UI thread, so parseCategories may show dialogs and touch the spinner
           // lists.
           parseCategories((String)result);
   	}
   
   @Override
   	protected void onPreExecute() {
           // The dialog is shown before the background fetch starts.
           progressDialog.show();
           super.onPreExecute();
   	}
}
