/*
 * Runs one form POST per execution and turns the reply into stored ad rows plus a broadcast.
 * doInBackground passes the three String arguments to postRequest, which builds the URL from
 * SessionStore's base and the command, posts the query as form fields and returns the body as one
 * string. onPostExecute hands that string to parseResponse on the UI thread, which pulls out XML
 * text if there is any, has storeAds split it into key|value pairs and save one row per ad, then
 * broadcasts it. logTag and command are filled in by postRequest and read later by parseResponse,
 * so they carry state from the background step to the UI step.
 */
package com.app.bargains;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

/**
 * Posts a form request off the UI thread and parses a key|value reply into rows in the local
 * database, then broadcasts the reply. Execute args are the tag, query and command.
 */
@SuppressLint("NewApi")
public class AdsFetchTask extends AsyncTask
{
    /**
     * Context shared by the session helper, the database manager, the progress dialog and the
     * broadcast.
     */
    private Context context;
    /**
     * Created only in onPreExecute and only when showProgress is true; both dismiss calls check
     * the same flag before touching it.
     */
    public ProgressDialog progressDialog;	
	SessionStore apiHelper;		  	
  	/**
  	 * Both start empty and are set by postRequest from the first and third execute arguments;
  	 * parseResponse later puts them in the broadcast as "activity" and "method".
  	 */
  	String logTag = "", command = "";
  	boolean showProgress = false;
  	
  	/**
  	 * logTag is still empty at this point, so the start message is logged under an empty tag.
  	 */
  	public AdsFetchTask(Context context)
  	{
  		this.context = context;  		  		
  		apiHelper = new SessionStore(context);  		
  		apiHelper.logDebug(logTag, "started:");
  	}
  	
  	/**
  	 * Rebuilds the key and value arrays from the reply, then acts only on STATUS "000". NAME, PID,
  	 * IMAGE, TYPE and ACTIVE each hold one "!"-separated entry per ad, and entry a of each list
  	 * forms one saved row. For example, "STATUS|000|PID|7!8|NAME|A!B|..." saves ad 7 named A and
  	 * ad 8 named B. Any other status, including "091", saves nothing.
  	 */
  	private void storeAds(String results)
	{		
  		int i=0;
  		String sCell, sValue, sPid = "", sName = "", sImage = "";
  		String sStatus = "", sType = "", sActive = "";
		String[] cells = results.split("|");
		String[] xKey = new String[cells.length/2];
		String[] xValue = new String[cells.length/2];		
		try
		{
		    // Split into key-values pair
		    while (results.length() > 0)
		    {
		       // Each pass takes one key up to the next '|' and one value up to the following '|'.
		       // When no '|' follows the value, the rest of the string is the value and the loop
		       // ends, so "K1|V1|K2|V2" gives keys K1, K2 and values V1, V2. A trailing key with
		       // no '|' throws inside the try, which keeps the pairs read so far.
		       int cellPos = results.indexOf("|");
		       xKey[i] = results.substring(0, cellPos);
		       sCell = results.substring(cellPos + 1, results.length());
		        
		       int valuePos = sCell.indexOf("|");
		       if (valuePos < 0) 
		       {
		                sValue = sCell; results = "";
		       }
		       else 
		       {
		                sValue = sCell.substring(0, valuePos);
		                results = sCell.substring(valuePos + 1,sCell.length());
		       }
		       xValue[i] = sValue;
		       i++;		       
		    }
		}
		catch (Exception ee)
		{
		}
		
		sStatus = apiHelper.findValue(xKey, xValue, "STATUS");				// GET STATUS						
		
		if (sStatus.equals("000"))
		{
			sName = apiHelper.findValue(xKey, xValue, "NAME");
			sPid = apiHelper.findValue(xKey, xValue, "PID");			    
			sImage = apiHelper.findValue(xKey, xValue, "IMAGE");
			sType = apiHelper.findValue(xKey, xValue, "TYPE");
			sActive = apiHelper.findValue(xKey, xValue, "ACTIVE");

			apiHelper.logDebug(logTag, "PID:" + sPid + ":IMAGE:" + sImage + ":NAME:" + sName);
			
			OkoaDbManager dbManager = new OkoaDbManager(context);
		    String[] sPids = sPid.split("!");
		    // -1 keeps empty trailing fields, so each list has one part per ad.
		    String[] sNames = sName.split("!", -1);
		    String[] sImages = sImage.split("!", -1);
		    String[] sTypes = sType.split("!", -1);
		    String[] sActives = sActive.split("!", -1);
		    
		    // The PID count sets the number of rows, and the other lists are read at the same
		    // position.
		    for (int a=0;a<sPids.length;a++)
		    {
		    	dbManager.saveCommercialBreak(sPids[a], sImages[a], sNames[a], "1", sTypes[a], sActives[a]);
		    	apiHelper.logDebug(" adno:"+a, sNames[a] + "");
		    }
		    
		    dbManager.close();
		}
		else if (sStatus.equals("091"))
		{
		}
	}
  	
  	/**
  	 * Reads the execute args as tag, query and command, and posts the query to the session's base
  	 * URL plus "/" and the command. It returns the body with its lines joined without separators.
  	 * A failure during the request keeps whatever text was read so far, which is "" when nothing
  	 * arrived.
  	 */
  	@SuppressWarnings("deprecation")
	protected String postRequest(String... params)
  	{
  		// params[1] is read outside the try, so fewer than two arguments throws here. A missing
  		// third argument is caught and only leaves commandArg empty.
  		String queryString = params[1], paramName = "", commandArg = "";
  		try
  		{
  			logTag = params[0];
  			commandArg = params[2];  			
  			command = commandArg;
  			if (command.equals("getAds"))
  			{
  				showProgress = false;
  			}
  		}
  		catch (Exception ee) { }
  		    
		String url = "";
		// For command "getAds" the URL is the base from getBbUrl followed by "/getAds".
		url = apiHelper.getBbUrl() + "/" + commandArg;
		apiHelper.logDebug(logTag, "URLCommand:" + url);
		String text = "";
		
		String[] queryParts;		
		DefaultHttpClient httpClient = new DefaultHttpClient();						
		HttpPost post = new HttpPost(url);
		List formParams = new ArrayList();

		apiHelper.logDebug(logTag, "QueryString:"+queryString);

		queryString = queryString+"|";
		queryParts = queryString.split("\\|");
		
		// The query is name|value pairs. For example, "id|5|mode|x" posts id=5 and mode=x. An odd
		// count makes queryParts[i+1] throw, and nothing catches it.
		for (int i=0; i < queryParts.length; i=i+2)
		{
			paramName = "" + queryParts[i];
			String paramValue = "" + queryParts[i+1];
			formParams.add(new BasicNameValuePair(paramName, paramValue));
			apiHelper.logDebug(logTag, paramName +":"+ paramValue);		
		}
		
		try	
		{				
			post.setEntity(new UrlEncodedFormEntity(formParams));
			// The client executes synchronously, which is why postRequest runs from doInBackground
			// and not on the UI thread.
			HttpResponse response = httpClient.execute(post);
			HttpEntity entity = response.getEntity();			
			InputStream content = entity.getContent();
			
			BufferedReader buffer = new BufferedReader(new InputStreamReader(content));
			String s = "";			
			while ((s = buffer.readLine()) != null) 
			{
			    text += s;			    
			}				
		}
		catch (Exception ee)
		{
		}
		
		return text;
  	}
  	
  	/**
  	 * Runs on the UI thread with postRequest's result. An empty reply only dismisses the dialog;
  	 * otherwise the usable text is picked, stored and broadcast.
  	 */
  	protected void parseResponse(String responseData)
  	{
  		if (!responseData.equals(""))
      	{  						
  			// Falls back to the raw response when it holds no XML text
  			String result = responseData;
  			try 
  			{  				
  				XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
				factory.setNamespaceAware(true);
				XmlPullParser xpp = factory.newPullParser();
				xpp.setInput(new StringReader(responseData));
				int eventType = xpp.getEventType();
				// Walks every parse event and keeps the text of the last TEXT event, so
				// "<string>STATUS|000</string>" becomes "STATUS|000".
				while (eventType != XmlPullParser.END_DOCUMENT) {
				
				if(eventType == XmlPullParser.TEXT) {
					result = xpp.getText();
				}
				eventType = xpp.next();
				}
  			}
  			catch (Exception ex)
  			{}
  			
		    // Replies shorter than three characters are neither stored nor broadcast.
		    if(result.length() >= 3)
		    {			    
		    	if (showProgress)
		    	{
		    		progressDialog.dismiss();
		    	}
			    
			    String sCell = "", sValue = "";	    
			    int i=0;
			    String[] xKey;
			    String[] xValue;
			    String[] cells;
			    try
			    {
			    	apiHelper.logDebug("asyncbulletproof: "+logTag, "ReturnData - "+result);
			    	byte[] utf8Bytes = result.getBytes("UTF-8");
			    	result = new String(utf8Bytes, "UTF-8");
			    } 
			    catch (Exception e) 
			    {
			    	e.printStackTrace();
				}	
			    
    			//	SPLIT CELLS
			    cells = result.split("|");
				xKey = new String[cells.length/2];
				xValue = new String[cells.length/2];		
				
				try
				{
					String remaining = result;
			        while (remaining.length() > 0) 
			        {
			                int cellPos = remaining.indexOf('|');
			                xKey[i] = remaining.substring(0, cellPos);
			                sCell = remaining.substring(cellPos + 1,remaining.length());
			                
			                int valuePos = sCell.indexOf('|');			                		               
			                if (valuePos < 0) 
			                {
			                        sValue = sCell; remaining = "";
			                }
			                else 
			                {
			                        sValue = sCell.substring(0, valuePos);
			                        remaining = sCell.substring(valuePos + 1,sCell.length());
			                }
			                
			                xValue[i] = sValue;
			                i++;
			        }
				}
				catch (Exception ee)
				{
				
				}
				
			    // storeAds splits the text itself, and the database rows are written before the
			    // broadcast goes out.
			    storeAds(result);

			    // Hands the reply to the screen that sent the command (its receivers check both)
			    Intent reply = new Intent("com.app.bbd.code");
			    reply.putExtra("activity", logTag);
			    reply.putExtra("method", command);
			    reply.putExtra("data", result);
			    context.sendBroadcast(reply);
		    } 
      	}
      	else
      	{     		
      		if (showProgress)
	    	{
      			progressDialog.dismiss();
	    	}
      	}
  	}
  	
	/**
	 * The cast needs the execute arguments to arrive as a String array of tag, query and command.
	 */
	@Override
	protected Object doInBackground(Object... args0) 
	{
		String responseData;
		
		responseData = postRequest((String[])args0);
				
		return responseData;
	}
	
	/**
	 * Runs on the UI thread once doInBackground returns, so parseResponse may touch the dialog and
	 * send the broadcast.
	 */
	@Override
	protected void onPostExecute(Object data) 
	{
		String responseData = (String)data;
		
		parseResponse(responseData);
	}

  	/**
  	 * Runs on the UI thread before doInBackground, so showProgress is read here before postRequest
  	 * has processed the arguments.
  	 */
  	@Override
    protected void onPreExecute() 
  	{   
  		if (showProgress)
  		{
    		progressDialog = new ProgressDialog(context);
	        progressDialog.setMessage("Connecting");
	        progressDialog.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_test));
	        progressDialog.setCancelable(true);
	        progressDialog.show();
  		}
        super.onPreExecute();
  	}
}
