/*
 * WebView client that shows an error page for failed loads, checks certificate pinning for
 * configured HTTPS hosts and decides which URLs leave the web view. URLs matching no prefix go to
 * AppUtils.viewUrl; when external navigation is allowed, URLs that share the base URL's part
 * before '?' or before its last '/' stay in the view, and others go to viewUrl. Unhandled store,
 * mail, PDF or dialable phone links then open through intents. The pinning check opens its own
 * HTTPS connection only to verify the host, returning null on success and an empty response on
 * failure.
 */
package ellazo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.AppUtils;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class WebViewClientBase extends WebViewClient {
    /**
     * Null or empty means every URL counts as matching, so the prefix check sends nothing to
     * viewUrl.
     */
    public final String[] externalPrefixes;
    public final boolean allowExternalNavigation;
    /**
     * Compared with each navigated URL to keep same-page or same-directory links in the view; if
     * null, matching URLs go to viewUrl whenever external navigation is allowed.
     */
    public final String baseUrl;
    public final Context context;
    /**
     * Used to look up the pin entry for a host; a separate verifier is created per checked
     * connection.
     */
    public final SslPinningVerifier pinningHelper;

    public WebViewClientBase(Context context) {
        // External navigation is off and there are no base URL or prefixes, so only the scheme
        // rules can move a URL out of the web view.
        this(context, false, null, null);
    }

    public WebViewClientBase(Context context, boolean allowExternalNavigation, String baseUrl, String[] externalPrefixes) {
        this.context = context;
        this.allowExternalNavigation = allowExternalNavigation;
        this.baseUrl = baseUrl;
        this.externalPrefixes = externalPrefixes;
        this.pinningHelper = new SslPinningVerifier(context);
    }

    public final void showErrorPage(WebView webView, String message) {
        Context context = this.context;
        // When offline, the offline message replaces the given one, whatever the actual error was.
        if (!AppUtils.isDeviceOnline(context)) {
            message = context.getString(R.string.haf_error_device_offline);
        }
        // The error page is loaded through a main-looper post 10 ms later instead of inside the
        // error callback.
        new Handler(Looper.getMainLooper()).postDelayed(new ErrorPageLoader(this, message, webView), 10L);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The older four-argument callback carries no request, so every error it reports shows the
        // error page.
        showErrorPage(webView, description);
    }

    @Override
    public final void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String host, String realm) {
        Pair credentials = new Pair<>(null, null);
        if (credentials.first == null || credentials.second == null) {
            super.onReceivedHttpAuthRequest(webView, httpAuthHandler, host, realm);
        } else {
            httpAuthHandler.proceed((String) credentials.first, (String) credentials.second);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse webResourceResponse;
        Uri url = webResourceRequest.getUrl();
        // A request without a URL is left to the web view by returning null.
        if (url == null) {
            return null;
        }
        // Null lets the web view load normally unless the URL is HTTPS, pinning is enabled in the
        // config (default false) and the host has a pin entry.
        if (!"https".equals(url.getScheme()) || !MainConfig.instance.getBoolean("SSL_PINNING_ENABLED", false) || this.pinningHelper.findPinning(url.getHost()) == null) {
            return null;
        }
        // With no pinned certificates loaded, a pinned host gets an empty response instead of the
        // real resource.
        if (this.pinningHelper.pinnedCertificates != null) {
            try {
                // The request method and headers are copied so the check connection matches the
                // web view's request.
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection) new URL(url.toString()).openConnection();
                httpsURLConnection.setRequestMethod(webResourceRequest.getMethod());
                for (Map.Entry<String, String> entry : webResourceRequest.getRequestHeaders().entrySet()) {
                    httpsURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                }
                // A fresh SslPinningVerifier is set as the host name verifier, so the connect step
                // goes through it.
                httpsURLConnection.setHostnameVerifier(new SslPinningVerifier(this.context));
                // connect performs the TLS handshake, and disconnect follows at once because no
                // body is read.
                httpsURLConnection.connect();
                httpsURLConnection.disconnect();
                // The connection only verifies the pinned host; the web view loads the resource itself
                return null;
            } catch (IOException e) {
                // Failures are logged only in debug builds.
                if (AppUtils.isDebug()) {
                    Log.e("TlsPinning", "Error in SSL pinning", e);
                }
                // A failed check yields an empty response in place of the resource.
                webResourceResponse = new WebResourceResponse(null, null, null);
            }
        } else {
            webResourceResponse = new WebResourceResponse(null, null, null);
        }
        return webResourceResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        boolean handled;
        Context context = this.context;
        String[] prefixes = this.externalPrefixes;
        // A URL that matches none of the given prefixes is handed to AppUtils.viewUrl
        boolean matchesPrefix = true;
        if (prefixes != null && prefixes.length > 0) {
            matchesPrefix = false;
            for (String prefix : prefixes) {
                if (url.startsWith(prefix)) {
                    matchesPrefix = true;
                    break;
                }
            }
        }
        if (!matchesPrefix) {
            // Non-matching URLs go to viewUrl, and its result decides whether loading is taken
            // over.
            handled = AppUtils.viewUrl(context, url);
        } else if (this.allowExternalNavigation) {
            if (this.baseUrl != null) {
                int indexOf = this.baseUrl.indexOf(63);
                int indexOf2 = url.indexOf(63);
                // The > 0 checks skip URLs with no '?' or with '?' at the very start.
                if (indexOf > 0 && indexOf2 > 0 && this.baseUrl.substring(0, indexOf).equals(url.substring(0, indexOf2))) {
                    handled = false;
                } else {
                    int lastIndexOf = this.baseUrl.lastIndexOf(47);
                    int lastIndexOf2 = url.lastIndexOf(47);
                    if (lastIndexOf > 0 && lastIndexOf2 > 0 && this.baseUrl.substring(0, lastIndexOf).equals(url.substring(0, lastIndexOf2))) {
                        handled = false;
                    } else {
                        handled = AppUtils.viewUrl(context, url);
                    }
                }
            } else {
                handled = AppUtils.viewUrl(context, url);
            }
        } else {
            // With external navigation off, prefix-matching URLs are not handed to viewUrl at all.
            handled = false;
        }
        // A true result from viewUrl ends handling here; otherwise the scheme rules below still
        // run.
        if (handled) {
            return true;
        }
        Uri uri = Uri.parse(url);
        // market links, the play.google.com host, mailto links and paths whose last segment ends
        // in .pdf skip to the VIEW intent below.
        if (!"market".equals(uri.getScheme()) && !"play.google.com".equals(uri.getHost()) && !"mailto".equals(uri.getScheme()) && (uri.getLastPathSegment() == null || !uri.getLastPathSegment().endsWith(".pdf"))) {
            // tel links open the dialer only on devices with telephony; any other URL returns
            // false, so the web view loads it itself.
            if (!"tel".equals(uri.getScheme()) || !context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                return false;
            }
            Intent intent = new Intent("android.intent.action.DIAL", Uri.parse(url));
            AppUtils.startActivityIfAvailable(context, intent);
            return true;
        }
        Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
        AppUtils.startActivityIfAvailable(context, viewIntent);
        // Returning true tells the web view not to load the URL itself.
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Failures of sub-resources are ignored; only a main-frame failure replaces the page.
        if (webResourceRequest.isForMainFrame()) {
            // A missing error or description gives an empty message, which the offline text still
            // replaces when offline.
            showErrorPage(webView, (webResourceError == null || webResourceError.getDescription() == null) ? "" : webResourceError.getDescription().toString());
        }
    }
}
