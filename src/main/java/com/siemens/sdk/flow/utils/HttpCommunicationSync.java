package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * Auxiliary class to establish HTTP communication.<br>
 * !!!User's responsibility to outsource to Threads or AsyncTask!!!
 */
public class HttpCommunicationSync {

	public static final String TAG = HttpCommunicationSync.class.getSimpleName();

	public static final int MODE_GET = 0;
	public static final int MODE_POST = 1;
	public static final int MODE_DELETE = 2;
	public static final int MODE_PUT = 3;

	private int mode = MODE_GET;
	private String post = "", put = "";
	/**
	 * Stored but never shown or dismissed by this class.
	 */
	ProgressDialog dialog = null;
	private String authL = "", authP = "";

	/**
	 * Creates and initializes HTTP DELETE request.<br>
	 * 
	 * @param url
	 *            URL to service
	 * @return HTTP DELETE
	 */
	private HttpUriRequest prepareDelete(String url) {
		HttpDelete delete = new HttpDelete(url);
		delete.setHeader("Content-Type", "application/xml");
		return delete;
	}

	/**
	 * Creates and initializes HTTP GET request.<br>
	 * 
	 * @param url
	 *            URL to service
	 * @return HTTP GET
	 */
	private HttpGet prepareGet(String url) {
		HttpGet get = new HttpGet(url);

		get.setHeader("Content-Type", "application/xml");
		get.setHeader("Accept-Encoding", "gzip, deflate");

		return get;
	}

	/**
	 * Creates and initializes HTTP POST request.<br>
	 * 
	 * @param url
	 *            URL to service
	 * @return HTTP POST
	 */
	private HttpPost preparePost(String url) {
		HttpPost cmd = new HttpPost(url);
		StringEntity entity = null;

		try {
			entity = new StringEntity(post, "UTF-8");
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			e.printStackTrace();

			return null;
		}

		entity.setContentType("text/xml");
		cmd.setHeader("Content-Type", "application/xml");
		// Unlike the asynchronous POST, this one also asks for gzip or deflate responses.
		cmd.setHeader("Accept-Encoding", "gzip, deflate");

		cmd.setEntity(entity);

		return cmd;
	}

	/**
	 * Creates and initializes HTTP PUT request.<br>
	 * 
	 * @param url
	 *            URL to service
	 * @return HTTP PUT
	 */
	private HttpPut preparePut(String url) {
		HttpPut put = new HttpPut(url);
		StringEntity entity = null;

		try {
			entity = new StringEntity(this.put);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		entity.setContentType("text/xml");
		put.setHeader("Content-Type", "application/xml");
		put.setHeader("Accept-Encoding", "gzip, deflate");

		put.setEntity(entity);

		return put;
	}

	/**
	 * Blocks for up to 30 s to connect and 30 s per read; returns null on any failure.
	 */
	public HttpResponse execute(String url) {
		HttpResponse rsp = null;

		BasicHttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient client = Utils.wrapClient(new DefaultHttpClient(httpParameters));

		String host = "";
		int port = 80;

		try {
			URL uri = new URL(url);

			host = uri.getHost();
			if (uri.getPort() >= 0)
				port = uri.getPort();
			else
				port = uri.getDefaultPort();

			Log.i(TAG, "host:port= " + host + ":" + port);

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		if (!authL.equals("")) {
			client.getCredentialsProvider().setCredentials(new AuthScope(host, port),
					new UsernamePasswordCredentials(authL, authP));

			authL = "";
			authP = "";
		}

		try {

			HttpUriRequest req = null;

			// Modes outside 0..3 leave req null, so the call fails and null is returned.
			switch (mode) {
			case MODE_GET:
				req = prepareGet(url);
				break;
			case MODE_POST:
				req = preparePost(url);
				break;
			case MODE_DELETE:
				req = prepareDelete(url);
				break;
			case MODE_PUT:
				req = preparePut(url);
				break;
			default:
				break;
			}

			rsp = client.execute(req);

		} catch (ClientProtocolException e) {
			e.toString();

		} catch (IOException e) {
			e.toString();

		} catch (Exception e) {
			e.toString();
		}

		// Unlike the asynchronous class, a null result is not logged here.
		if (rsp != null)
			Log.i(TAG, "status line: " + rsp.getStatusLine());

		return rsp;
	}

	/**
	 * Sets authentication data.<br>
	 * 
	 * @param user
	 *            Login
	 * @param pwd
	 *            Password
	 */
	public void setAuth(String user, String pwd) {
		authL = user;
		authP = pwd;
	}

	/**
	 * Sets dialogue instance.<br>
	 * 
	 * @param dialogue
	 *            Dialogue instance
	 */
	public void setDialog(ProgressDialog dialogue) {
		dialog = dialogue;
	}

	/**
	 * Sets operation mode (POST/GET/etc).<br>
	 * 
	 * @param mode
	 *            Selected mode
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Sets message for POST operation.<br>
	 * 
	 * @param message
	 *            Message text
	 */
	public void setPostMessage(String message) {
		post = message;
	}

	/**
	 * Sets message for PUT operation.<br>
	 * 
	 * @param message
	 *            Message text
	 */
	public void setPutMessage(String message) {
		put = message;
	}

}
