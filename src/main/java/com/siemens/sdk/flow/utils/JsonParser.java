/*
 * Fetches text from a URL through one of four transport objects and can parse text as a JSON
 * object. The syncMode flag picks the blocking transport over the AsyncTask one, and a progress
 * dialog set here goes only to the asynchronous transports. Each fetch method replaces its
 * transport objects with new instances before use, so cancel acts on the latest tasks. The POST
 * fetch returns the raw entity text, or null on failure; the GET fetches return the body string,
 * or an empty string.
 */
package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	static final String TAG = JsonParser.class.getSimpleName();

	/**
	 * Stays set across calls until getJsonFromUrl completes successfully and resets it; the GET
	 * methods never reset it.
	 */
	boolean syncMode = false;
	// progress dialog shown while a request is running
	ProgressDialog pd = null;
	// http objects to send the request to the server
	HttpCommunicationXml hcx = new HttpCommunicationXml();
    HttpCommunicationXmlSync hcsx = new HttpCommunicationXmlSync();
	HttpCommunication hc = new HttpCommunication();
    HttpCommunicationSync hcs = new HttpCommunicationSync();
    private boolean isJson = false;


    /**
     * Only the asynchronous transports are cancelled; a blocking request through hcs or hcsx is
     * not affected.
     */
    public void cancel( boolean mayInterruptIfRunning ) {
    	Log.i( TAG, "cancel forced: "+mayInterruptIfRunning );
    	hc.cancel( mayInterruptIfRunning );
    	hcx.cancel( mayInterruptIfRunning );
    }

	// constructor
	public JsonParser() {
	}

	/**
	 * Returns null when the text is not a valid JSON object, so callers must check the result
	 * before use.
	 */
	public JSONObject getJsonElement( String json ) {
		JSONObject jObj = null;
		try {
			jObj = new JSONObject(json);
		} catch( JSONException e) {
			e.printStackTrace();
		}
		return jObj;
	}

	// function get json from url
	// by making an http request
	public String getJsonFromUrl( String url )
	{
		String json = null;

		try
		{
			// New instances are required because an AsyncTask can be executed only once, and a
			// second execute on the same task throws.
			hc = new HttpCommunication();
            hcs = new HttpCommunicationSync();
			if( hc != null && pd != null ) {
				hc.setDialog( pd );
			}
			hc.setMode( HttpCommunicationXml.MODE_POST );
			hcs.setMode( HttpCommunicationXmlSync.MODE_POST );

			HttpResponse httpResponse;
            if( syncMode ) {
            	httpResponse = hcs.execute(url);
            } else {
                // get() blocks until the task finishes, so this branch waits for the response just
                // as the sync branch does.
                httpResponse = hc.execute( url ).get();
            }
			json = EntityUtils.toString( httpResponse.getEntity() );
            // Reached only on success, so an exception above leaves syncMode set for the next
            // call.
            syncMode = false;

		} catch( UnsupportedEncodingException e ) {
			e.printStackTrace();
		} catch( ClientProtocolException e ) {
			e.printStackTrace();
		} catch( IOException | ExecutionException | InterruptedException e ) {
			e.printStackTrace();
		}

		// return JSON String
		return json;

	}
	
	// function get json from url
	// by making an http GET request
	public String getJsonFromUrlGet( String url )
	{
		String json = "";
		try	{
			// Fresh tasks each call, for the same single-execution rule as in getJsonFromUrl.
			hcx = new HttpCommunicationXml();
            hcsx = new HttpCommunicationXmlSync();
			if( hcx != null && pd != null ) {
				hcx.setDialog( pd );
			}
            hcsx.setMode( HttpCommunicationXml.MODE_GET );
			hcx.setMode( HttpCommunicationXml.MODE_GET );
            hcx.requestJson( true );
            hcsx.requestJson( true );
            if( syncMode ) {
                json = hcsx.execute( url );
            } else {
                json = hcx.execute( url ).get();
            }
			// The dialog is dropped only after a successful fetch, so later requests show none
			// unless setProgressDialog is called again.
			pd = null;
			
		} catch( Throwable e ) {
			// Any error, including unchecked ones, leaves json as the empty string.
			e.printStackTrace();
		}
		// return JSON String
		return json;

	}

	public void requestJson( boolean input ) {
		isJson = input;
	}

	public void setProgressDialog( ProgressDialog pdNew ) {
		pd = pdNew;
	}

	public void setSyncMode( boolean value ) {
		syncMode = value;
	}

	/**
	 * Credentials go to both transports; whichever one runs registers them for the URL's host and
	 * port, then clears them.
	 */
	public String getJsonFromUrlGet( String url, String l, String p )
	{
		String json = "";
		try	{
			hcx = new HttpCommunicationXml();
            hcsx = new HttpCommunicationXmlSync();
			if( hcx != null && pd != null ) {
				hcx.setDialog( pd );
			}
            hcsx.setMode( HttpCommunicationXml.MODE_GET );
			hcx.setMode( HttpCommunicationXml.MODE_GET );
			hcsx.setAuth(l, p);
			hcx.setAuth( l, p );
			hcx.requestJson( true );
            hcsx.requestJson( true );
            if( syncMode ) {
                json = hcsx.execute( url );
            } else {
                json = hcx.execute( url ).get();
            }

			pd = null;
		} catch( InterruptedException | ExecutionException e ) {
			e.printStackTrace();
		}

		// return JSON String
		return json;

	}
}
