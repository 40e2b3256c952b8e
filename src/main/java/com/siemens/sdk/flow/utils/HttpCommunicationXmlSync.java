/*
 * Performs one HTTP request on the calling thread and returns the response body as a string, using
 * the same settings as the asynchronous variant. Setters fill in the mode, request body,
 * credentials and the JSON or XML Accept header. execute then builds a fresh Apache
 * DefaultHttpClient with 30-second timeouts, registers credentials for the URL's host and port,
 * chooses a prepare method by mode and reads the decoded body. The client's connection manager is
 * shut down at the end of every call. ungzippedContent is package-visible and also decodes bodies
 * for the asynchronous class.
 */
package com.siemens.sdk.flow.utils;

import android.app.ProgressDialog;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;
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
 * An instance keeps its mode, bodies and JSON flag between execute calls, so one configured object
 * can repeat the same request; only the credentials are cleared after use.
 */
public class HttpCommunicationXmlSync {

	public static final String TAG = HttpCommunicationXmlSync.class.getSimpleName();

	/**
	 * These values equal the asynchronous class's constants, so callers can pass either class's
	 * constants to either setMode.
	 */
	public static final int MODE_GET = 0;
	public static final int MODE_POST = 1;
	public static final int MODE_DELETE = 2;
	public static final int MODE_PUT = 3;

	private int mode = MODE_GET;
	private String post = "";
	private String put = "";

	ProgressDialog dialog = null;
	private String authL = "";
	private String authP = "";
    private boolean isJson = false;

    /**
     * Unlike the GET, POST and PUT built here, DELETE does not advertise gzip or deflate.
     */
    private HttpUriRequest prepareDelete( String url )
    {
        HttpDelete del = new HttpDelete( url );
        del.setHeader("Content-Type", "application/xml");
        if( isJson ) {
            del.setHeader("Accept", "application/json");
        } else {
            del.setHeader("Accept", "application/xml");
        }
        return del;
    }

    private HttpGet prepareGet( String url )
    {
        HttpGet g = new HttpGet( url );
        g.setHeader("Content-Type", "application/xml");
        // This charset preference differs from the asynchronous GET, which asks only for UTF-8.
        g.setHeader("Accept-Charset", "iso-8859-1, unicode-1-1;q=0.8");
        g.setHeader("Accept-Encoding", "gzip, deflate");
        if( isJson ) {
            g.setHeader("Accept", "application/json");
        } else {
            g.setHeader("Accept", "application/xml");
        }
        return g;
    }

    private HttpPost preparePost( String url ) {
        HttpPost post_temp = new HttpPost( url );

        StringEntity entity;
        try {
            // No charset is given, so the library's default charset encodes the body, whereas the
            // asynchronous POST uses UTF-8.
            entity = new StringEntity( post );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        // The application/xml header set on the request is what gets sent, because the library
        // copies the entity's type only when that header is absent.
        entity.setContentType("text/xml");
        post_temp.setHeader("Content-Type", "application/xml");
        post_temp.setHeader("Accept-Charset", "iso-8859-1, unicode-1-1;q=0.8");
        post_temp.setHeader("Accept-Encoding", "gzip, deflate");

        if( isJson ) {
            post_temp.setHeader("Accept", "application/json");
        } else {
            post_temp.setHeader("Accept", "application/xml");
        }

        post_temp.setEntity( entity );
        return post_temp;
    }

    private HttpPut preparePut(String url ) {
        HttpPut put_temp = new HttpPut( url );

        StringEntity entity;
        try {
            // Encoded with the library's default charset, as with POST in this class; on failure
            // the method returns null.
            entity = new StringEntity( put );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        entity.setContentType("text/xml");
        put_temp.setHeader("Content-Type", "application/xml");
        put_temp.setHeader("Accept-Encoding", "gzip, deflate");
        if( isJson ) {
            put_temp.setHeader("Accept", "application/json");
        } else {
            put_temp.setHeader("Accept", "application/xml");
        }

        put_temp.setEntity( entity );
        return put_temp;
    }

    /**
     * Blocks the caller until the whole body has been read. Returns that body, or an empty string
     * when any step fails, including network use on Android's main thread, which the platform
     * rejects with an unchecked exception that the last catch absorbs.
     */
    public String execute( String url)
    {
        BasicHttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        int timeoutConnection = 30000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        int timeoutSocket = 30000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

        String result = "";
        DefaultHttpClient httpClientLocal = new DefaultHttpClient( httpParameters );
        // The cast keeps access to getCredentialsProvider, which the HttpClient interface lacks.
        httpClientLocal = (DefaultHttpClient) Utils.wrapClient(httpClientLocal);
        HttpResponse response;
        String host = "";
        // Port 80 is the fallback when the URL can't be parsed; a URL without an explicit port
        // (getPort gives -1 then) uses its scheme's default port.
        int port = 80;

        try {
            URL u =  new URL(url);
            host = u.getHost();
            // For example, a portless https URL gives getPort -1 and thus 443, and a URL ending in
            // :8080 gives 8080.
            port = u.getPort() >= 0 ? u.getPort() : u.getDefaultPort();
            Log.i(TAG, "host:port= " + host + ":" + port);

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }


        // The credentials apply only to this host and port. Because they are cleared here, a later
        // execute on the same instance goes out unauthenticated unless setAuth is called again.
        if( !authL.equals("") ) {
            AuthScope as = new AuthScope(host,port);
            httpClientLocal.getCredentialsProvider().setCredentials( as, new UsernamePasswordCredentials(authL, authP ) );
            authL = "";
            authP = "";
        }

        try
        {
            // A mode outside the four constants leaves response null, so the next statement fails
            // and the catch blocks return an empty result.
            switch( mode ) {
                case MODE_DELETE:
                    HttpUriRequest del = prepareDelete( url );
                    response = httpClientLocal.execute( del );
                    break;
                case MODE_POST:
                    HttpPost post_temp = preparePost( url );
                    response = httpClientLocal.execute( post_temp );
                    break;
                case MODE_GET:
                    HttpGet gx = prepareGet( url );
                    response = httpClientLocal.execute( gx );
                    break;
                case MODE_PUT:
                    HttpPut put_temp = preparePut( url );
                    response = httpClientLocal.execute( put_temp );
                    break;
                default: response = null;
            }


            //response is here
            Log.i( TAG, "status line: " + response.getStatusLine() );

            HttpEntity entity = response.getEntity();
            // Compressed bodies are unwrapped before reading, since the client does not decode
            // them itself.
            InputStream is = ungzippedContent(entity);
            result = Utils.getInstance().getStringFromInputStream( is );

        } catch( ClientProtocolException e ) {
            e.toString();
        } catch( IOException e2 ) {
            e2.toString();
        } catch( Exception e3 ) {
            e3.toString();
        } finally {
            if (httpClientLocal != null) {
                httpClientLocal.getConnectionManager().shutdown();
            }
        }

        return result;
    }

    public void requestJson( boolean input ) {
        isJson = input;
    }

	public void setAuth( String l, String p ) {
		authL = l;
		authP = p;
	}

	public void setDialog( ProgressDialog diag ) {
		dialog = diag;
	}

	public void setMode( int mode_new ) {
		mode = mode_new;
	}

	public void setPostMessage( String postNew ) {
		post = postNew;
	}

	public void setPutMessage( String putNew ) {
		put = putNew;
	}

    /**
     * Returns the entity's body, unpacked when it is gzip- or deflate-encoded (the requests advertise both); a plain body as it is.
     */
    static InputStream ungzippedContent(HttpEntity entity) throws IOException {
        InputStream is = entity.getContent();
        // Only the Content-Encoding header decides, compared case-insensitively, so "GZIP" also
        // selects GZIPInputStream and any other value leaves the stream as it is. A body labelled
        // gzip that isn't in gzip format makes the GZIPInputStream constructor throw IOException
        // to the caller.
        if (entity.getContentEncoding() != null && "gzip".equalsIgnoreCase(entity.getContentEncoding().getValue())) {
            is = new GZIPInputStream(is);
        } else if (entity.getContentEncoding() != null && "deflate".equalsIgnoreCase(entity.getContentEncoding().getValue())) {
            is = new InflaterInputStream(is);
        }
        return is;
    }
}
