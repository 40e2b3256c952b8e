/*
 * Static wrappers around one shared loopj SyncHttpClient, which runs each request on the calling
 * thread and calls the handler before returning. Most methods prefix a relative path with
 * BASE_URL, which is copied from LibConst once, when this class is initialized. The getSpecial
 * methods and postSpecialJson take the full URL instead. The client, its headers and BASE_URL are
 * shared by all callers, so LibConst.createInstance must run before this class is first used;
 * otherwise the copied URL has no host.
 */
package com.siemens.sdk.flow.utils;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import cz.msebera.android.httpclient.HttpEntity;

public class SyncHttp {

    private static final String TAG = SyncHttp.class.getSimpleName();
    /**
     * Not final: getAllSsl and getAllJsonSsl replace it, and the replacement drops any headers
     * added to the previous client.
     */
    private static SyncHttpClient client = new SyncHttpClient();
    /**
     * Read only once, so later changes to LibConst's URLs never reach this copy.
     */
    private static final String BASE_URL = LibConst.getInstance().BASE_URL;

    public static void get(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
        client.get(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void getAllSsl(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        Log.i(TAG, "getAllSsl");

        // From here on, every wrapper uses this new client, built with 80 and 443 as its HTTP and
        // HTTPS ports.
        client = new SyncHttpClient(false, 80, 443);

        client.post(getAbsoluteUrl(url), params, responseHandler);
    }

    public static void getJson(Context context, String url, HttpEntity params, JsonHttpResponseHandler responseHandler) {
        // Headers accumulate on the shared client, so later requests also send them; the
        // Authorization header set below is removed again after its own request.
        client.addHeader("Accept", "application/json");
        client.get(context, getAbsoluteUrl(url), params, "application/json", responseHandler);
    }

    public static void getAllJsonSsl(Context context, String url, HttpEntity params, AsyncHttpResponseHandler responseHandler) {
        Log.i(TAG, "getAllSsl");

        client = new SyncHttpClient(false, 80, 443);

        client.post(context, getAbsoluteUrl(url), params, "application/json", responseHandler);
    }

    private static String getAbsoluteUrl(String relativeUrl) {
        Log.i(TAG, BASE_URL + relativeUrl);
        return BASE_URL + relativeUrl;
    }

    public static void postJson(Context context, String url, HttpEntity params, JsonHttpResponseHandler responseHandler) {
        client.addHeader("Accept", "application/json");
        client.post(context, getAbsoluteUrl(url), params, "application/json", responseHandler);
    }

    public static void getSpecialJson(Context context, String url, HttpEntity params, JsonHttpResponseHandler responseHandler) {

        Log.i(TAG, url);
        client.addHeader("Accept", "application/json");
        client.get(context, url, params, "application/json", responseHandler);
    }

    public static void getSpecialJson(Context context, String url, HttpEntity params, JsonHttpResponseHandler responseHandler, String authorizationHeader) {

        Log.i(TAG, url);
        client.addHeader("Accept", "application/json");
        // The client is synchronous, so removeHeader runs only after the response has been
        // handled; the header covers this request and is dropped afterwards.
        client.addHeader("Authorization", authorizationHeader);
        client.get(context, url, params, "application/json", responseHandler);
        client.removeHeader("Authorization");
    }

    /**
     * Sends to url unchanged and adds no Accept header of its own, but headers left on the shared
     * client by earlier calls still go out.
     */
    public static void getSpecial(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {

        client.get(url, params, responseHandler);
    }

    public static void postSpecialJson(Context context, String url, HttpEntity params, JsonHttpResponseHandler responseHandler) {

        Log.i(TAG, url);
        client.addHeader("Accept", "application/json");
        client.post(context, url, params, "application/json", responseHandler);
    }

}
