/*
 * Static helpers that send requests through one shared async HTTP client. Relative paths are
 * prefixed with the base URL from LibConst, while the "Special" variants take absolute URLs as
 * given. The JSON methods check whether the caller runs on the main looper: there they send
 * asynchronously with an Accept header, and elsewhere they pass the same arguments to SyncHttp.
 * The client is shared static state: the getAllSsl methods replace it, and headers added to it
 * stay on it for later requests.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class AsyncHttp
{
	private static final String TAG = AsyncHttp.class.getSimpleName();
	/**
	 * Built once at class load by getClient; each call to getAllJsonSsl or getAllSsl replaces it.
	 */
	private static AsyncHttpClient client = getClient();

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
	{
		client.get(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Plain concatenation with no separator added, so a base ending in "/api" plus "/setActivity"
	 * gives ".../api/setActivity".
	 */
	private static String getAbsoluteUrl(String relativeUrl)
	{
		Log.i(TAG, LibConst.getInstance().BASE_URL + relativeUrl);
		return LibConst.getInstance().BASE_URL + relativeUrl;
	}

	public static void getAllJsonSsl(Context ctx, String url, HttpEntity entity, AsyncHttpResponseHandler responseHandler)
	{
		Log.i(TAG, "getAllSsl");
		// Replaces the shared client with a new one using ports 80 and 443, so this and every
		// later call run on it without headers added to the old client.
		client = new AsyncHttpClient(false, 80, 443);
		client.post(ctx, getAbsoluteUrl(url), entity, "application/json", responseHandler);
	}

	public static void getAllSsl(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
	{
		Log.i(TAG, "getAllSsl");
		client = new AsyncHttpClient(false, 80, 443);
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	/**
	 * Creates the shared client with the default certificate and host name checks.
	 *
	 * @return the configured client
	 */
	static private AsyncHttpClient getClient()
	{
		AsyncHttpClient client = new AsyncHttpClient();

		try
		{

			SSLContext context = SSLContext.getInstance("TLSv1.2");
			context.init(null, null, null);

			SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();

			client.setSSLSocketFactory(sslSocketFactory);
		}
		catch (NoSuchAlgorithmException | KeyManagementException e)
		{
			e.printStackTrace();
		}

		return client;
	}

	public static void getJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler)
	{
		// The asynchronous path runs only on the main thread; any other thread goes through
		// SyncHttp.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			// addHeader changes the shared client, so the Accept header is also sent on later
			// requests through it.
			client.addHeader("Accept", "application/json");
			client.get(ctx, getAbsoluteUrl(url), entity, "application/json", responseHandler);
		}
		else
		{
			SyncHttp.getJson(ctx, url, entity, responseHandler);
		}
	}

	/**
	 * The URL is used as given, with no base prefix.
	 */
	public static void getSpecial(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
	{
		client.get(url, params, responseHandler);
	}

	public static void getSpecialJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler)
	{
		Log.i(TAG, url);
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			client.addHeader("Accept", "application/json");
			client.get(ctx, url, entity, "application/json", responseHandler);
		}
		else
		{
			SyncHttp.getSpecialJson(ctx, url, entity, responseHandler);
		}
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
	{
		client.post(getAbsoluteUrl(url), params, responseHandler);
	}

	public static void postJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			client.addHeader("Accept", "application/json");
			client.post(ctx, getAbsoluteUrl(url), entity, "application/json", responseHandler);
		}
		else
		{
			SyncHttp.postJson(ctx, url, entity, responseHandler);
		}
	}

	public static void postSpecialJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler)
	{
		Log.i(TAG, url);
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			client.addHeader("Accept", "application/json");
			client.post(ctx, url, entity, "application/json", responseHandler);
		}
		else
		{
			SyncHttp.postSpecialJson(ctx, url, entity, responseHandler);
		}
	}

	public static void getSpecialJson(Context ctx, String url, HttpEntity entity, JsonHttpResponseHandler responseHandler, String auth)
	{
		Log.i(TAG, url);
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			// A fresh client from getClient is used, so headers on the shared client are not
			// included.
			AsyncHttpClient authClient = getClient();
			authClient.addHeader("Accept", "application/json");
			// This Authorization header is set on a client used for this call only, so later
			// requests through the shared client do not send it.
			authClient.addHeader("Authorization", auth);
			authClient.get(ctx, url, entity, "application/json", responseHandler);
		}
		else
		{
			// The auth value is passed on, so the Authorization value reaches SyncHttp as well.
			SyncHttp.getSpecialJson(ctx, url, entity, responseHandler, auth);
		}
	}

}
