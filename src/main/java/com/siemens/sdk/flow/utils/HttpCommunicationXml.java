/*
 * Runs one HTTP request on an Android AsyncTask background thread and returns the response body as
 * a string. Callers set up the instance through the setters (mode, request body, credentials, JSON
 * or XML Accept header, optional progress dialog), then call execute with the URL as the only
 * parameter. doInBackground builds a fresh Apache DefaultHttpClient with 30-second timeouts and
 * registers any credentials for the URL's host and port. It then picks a prepare method by mode
 * and decodes the body through HttpCommunicationXmlSync.ungzippedContent. A progress dialog, if
 * set, is shown before the work and dismissed after it on the UI thread.
 */
package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.http.HttpEntity;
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
 * The input type is the URL string, progress updates carry no value, and the result is the body
 * text.
 */
public class HttpCommunicationXml extends AsyncTask<String, Void, String> {

    public static final String TAG = HttpCommunicationXml.class.getSimpleName();

    /**
     * Request method selectors read by the switch in doInBackground; any other value passed to
     * setMode sends no request and yields an empty result.
     */
    public static final int MODE_GET = 0;
    public static final int MODE_POST = 1;
    public static final int MODE_DELETE = 2;
    public static final int MODE_PUT = 3;

    /**
     * Per-request settings written by the setters and read only in doInBackground, so they must be
     * set before execute is called.
     */
    private int mode = MODE_GET;
    private String post = "";
    private String put = "";

    ProgressDialog dialog = null;
    /**
     * An empty login means no credentials are registered; both fields are cleared once they have
     * been handed to the client.
     */
    private String authL = "";
    private String authP = "";
    /**
     * Only switches the Accept header between JSON and XML; the Content-Type of requests stays
     * application/xml either way.
     */
    private boolean isJson = false;

    private HttpUriRequest prepareDelete(String url) {
        HttpDelete del = new HttpDelete(url);
        del.setHeader("Content-Type", "application/xml");
        // Advertising gzip and deflate lets the server compress the reply; doInBackground decodes
        // either form before reading the text.
        del.setHeader("Accept-Encoding", "gzip, deflate");
        if(isJson){
            del.setHeader("Accept", "application/json");
        } else {
            del.setHeader("Accept", "application/xml");
        }
        return del;
    }

    private HttpGet prepareGet(String url) {
        HttpGet g = new HttpGet(url);
        g.setHeader("Accept-Charset", "UTF-8");
        g.setHeader("Accept-Encoding", "gzip, deflate");
        if (isJson) {
            g.setHeader("Accept", "application/json");
        } else {
            g.setHeader("Accept", "application/xml");
        }
        return g;
    }

    private HttpPost preparePost(String url) {
        HttpPost post_temp = new HttpPost(url);

        StringEntity entity;
        try {
            // The body is encoded as UTF-8 bytes; if that charset is unsupported, the method
            // returns null instead of a request.
            entity = new StringEntity(post, "UTF-8");
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
            return null;
        }
        // The library's content interceptor copies the entity's type only when the request has no
        // Content-Type header, so the application/xml header set next is the one sent.
        entity.setContentType("text/xml");
        post_temp.setHeader("Content-Type", "application/xml");
        // No Accept-Encoding is sent for POST, so the reply is normally uncompressed;
        // ungzippedContent passes such a body through unchanged.
        post_temp.setHeader("Accept-Charset", "UTF-8");

        if (isJson) {
            post_temp.setHeader("Accept", "application/json");
        } else {
            post_temp.setHeader("Accept", "application/xml");
        }

        post_temp.setEntity(entity);
        return post_temp;
    }

    private HttpPut preparePut(String url) {
        HttpPut put_temp = new HttpPut(url);

        StringEntity entity;
        try {
            // Unlike the POST body, no charset is given here, so the library's default charset
            // encodes the text.
            entity = new StringEntity(put);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        entity.setContentType("text/xml");
        put_temp.setHeader("Content-Type", "application/xml");
        put_temp.setHeader("Accept-Encoding", "gzip, deflate");
        if (isJson) {
            put_temp.setHeader("Accept", "application/json");
        } else {
            put_temp.setHeader("Accept", "application/xml");
        }
        put_temp.setEntity(entity);
        return put_temp;
    }

    @Override
    public void onPreExecute() {
        // Runs on the UI thread before doInBackground starts; the dialog is optional.
        super.onPreExecute();
        if (dialog != null)
            dialog.show();
    }

    public void requestJson(boolean input) {
        isJson = input;
    }

    /**
     * Takes effect for the next doInBackground only, which clears both values after registering
     * them.
     */
    public void setAuth(String l, String p) {
        authL = l;
        authP = p;
    }

    public void setDialog(ProgressDialog diag) {
        dialog = diag;
    }

    public void setMode(int mode_new) {
        mode = mode_new;
    }

    public void setPostMessage(String postNew) {
        post = postNew;
    }

    public void setPutMessage(String putNew) {
        put = putNew;
    }

    /**
     * Only params[0] is read, as the request URL, and any further parameters are ignored. Runs off
     * the UI thread and returns the decoded body, or an empty string when any step fails.
     */
    @Override
    public String doInBackground(String... params) {
        BasicHttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        String result = "";
        DefaultHttpClient httpClientLocal = new DefaultHttpClient(httpParameters);
        // The cast keeps access to getCredentialsProvider, which the HttpClient interface lacks; a
        // wrapped client of another type would throw ClassCastException here, outside any try
        // block.
        httpClientLocal = (DefaultHttpClient) Utils.wrapClient(httpClientLocal);
        HttpResponse response;

        String host = "";
        // The scheme's default port is used when the URL has no explicit port, because getPort
        // returns -1 in that case. Port 80 remains if the URL can't be parsed.
        int port = 80;
        try {
            URL u =  new URL(params[0]);
            host = u.getHost();
            // For example, an https URL without a port gives getPort -1 and so 443, while a URL
            // ending in :8080 gives 8080.
            if (u.getPort() >= 0) {
                port = u.getPort();
            } else {
                port = u.getDefaultPort();
            }
            Log.i(TAG, "host:port= " + host + ":" + port);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        // The credentials are scoped to exactly this host and port, for example the host with 443
        // for a portless https URL. Clearing the fields right after means the object no longer
        // holds the password once the request is set up.
        if (!authL.equals("")) {
            AuthScope as = new AuthScope(host,port);
            httpClientLocal.getCredentialsProvider().setCredentials( as, new UsernamePasswordCredentials(authL, authP ) );
            authL = "";
            authP = "";
        }

        try {
            // Each mode builds its request from the same URL; a mode outside the four constants
            // leaves response null, and the catch blocks below then return an empty result.
            switch (mode) {
                case MODE_DELETE:
                    HttpUriRequest del = prepareDelete(params[0]);
                    response = httpClientLocal.execute(del);
                    break;
                case MODE_POST:
                    HttpPost post_temp = preparePost(params[0]);
                    response = httpClientLocal.execute(post_temp);
                    break;
                case MODE_GET:
                    HttpGet gx = prepareGet(params[0]);
                    response = httpClientLocal.execute(gx);
                    break;
                case MODE_PUT:
                    HttpPut put_temp = preparePut(params[0]);
                    response = httpClientLocal.execute(put_temp);
                    break;
                default:
                    response = null;
            }


            //response is here
            Log.i(TAG, "status line: " + response.getStatusLine());

            // DefaultHttpClient hands compressed bodies through as they are, so the entity is
            // decoded by its Content-Encoding header before being read into a string.
            HttpEntity entity = response.getEntity();
            InputStream is = HttpCommunicationXmlSync.ungzippedContent(entity);
            result = Utils.getInstance().getStringFromInputStream(is);

        } catch (ClientProtocolException ex) {
            ex.toString();
        } catch (IOException e2) {
            e2.toString();
        } catch (Exception e3) {
            e3.toString();
        }

        return result;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
        dialog.setProgress(1);
    }

}
