package com.siemens.sdk.flow.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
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
 */
public class HttpCommunication extends AsyncTask<String, Void, HttpResponse> {
	private static final String TAG = HttpCommunication.class.getSimpleName();
	public static final int MODE_GET = 0;
	public static final int MODE_POST = 1;
	public static final int MODE_DELETE = 2;
	public static final int MODE_PUT = 3;

	private int mode = MODE_GET;
	/**
	 * Request bodies; POST sends post and PUT sends put. Both default to empty.
	 */
	private String post = "", put = "";
	/**
	 * Optional; shown before the request and dismissed after it when present.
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
		HttpPost post = new HttpPost(url);
		StringEntity entity = null;

		try {
			entity = new StringEntity(this.post, "UTF-8");
		} catch (java.nio.charset.UnsupportedCharsetException e) {
			e.printStackTrace();
			return null;
		}

		entity.setContentType("text/xml");
		post.setHeader("Content-Type", "application/xml");
		post.setEntity(entity);

		return post;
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

	@Override
	public void onPreExecute() {
		super.onPreExecute();

		if (dialog != null)
			dialog.show();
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

	@Override
	public HttpResponse doInBackground(String... params) {
		HttpResponse rsp = null;
		BasicHttpParams httpParameters = new BasicHttpParams();
		// Connect and read timeouts are 30000 ms (30 s) each.
		int timeoutConnection = 30000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		int timeoutSocket = 30000;
		HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

		DefaultHttpClient client = Utils.wrapClient(new DefaultHttpClient(httpParameters));

		String host = "";
		// When the URL gives no port, getPort returns -1 and the scheme's default port is used;
		// port 80 is used when the URL cannot be parsed.
		int port = 80;

		try {
			URL uri = new URL(params[0]);

			host = uri.getHost();
			if (uri.getPort() >= 0)
				port = uri.getPort();
			else
				port = uri.getDefaultPort();

			Log.i(TAG, "host:port= " + host + ":" + port);

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}

		// Credentials are scoped to this host and port only, then cleared, so a later run of the
		// same object sends none unless setAuth is called again.
		if (!authL.equals("")) {
			client.getCredentialsProvider().setCredentials(new AuthScope(host, port),
					new UsernamePasswordCredentials(authL, authP));

			authL = "";
			authP = "";
		}

		try {

			HttpUriRequest req = null;

			// An unknown mode leaves req null; execute then throws, the catch below absorbs it and
			// the result is null.
			switch (mode) {
			case MODE_GET:
				req = prepareGet(params[0]);
				break;
			case MODE_POST:
				req = preparePost(params[0]);
				break;
			case MODE_DELETE:
				req = prepareDelete(params[0]);
				break;
			case MODE_PUT:
				req = preparePut(params[0]);
				break;
			default:
				break;
			}

			// Every exception is swallowed; callers get null in place of an error.
			rsp = client.execute(req);

		} catch (ClientProtocolException e) {
			e.toString();

		} catch (IOException e) {
			e.toString();

		} catch (Exception e) {
			e.toString();
		}

		// A null return means the request never produced a response, whatever the reason.
		if (rsp != null && rsp.getStatusLine() != null)
			Log.i(TAG, "status line: " + rsp.getStatusLine());
		else
			Log.w(TAG, "No result from REST operation!");

		return rsp;
	}

	@Override
	public void onPostExecute(HttpResponse result) {
		super.onPostExecute(result);

		// The dialog is dismissed only if it is still showing, which also covers a user closing it
		// early.
		if ((dialog != null) && dialog.isShowing())
			dialog.dismiss();

	}
}
