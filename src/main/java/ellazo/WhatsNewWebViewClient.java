package ellazo;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Iterator;

public final class WhatsNewWebViewClient extends WebViewClientBase {
    public final WhatsNewDialogHost dialogHost;
    public final AssetLoader assetLoader;

    public WhatsNewWebViewClient(WhatsNewDialogHost dialogHost, Context context, AssetLoader assetLoader) {
        super(context);
        this.dialogHost = dialogHost;
        this.assetLoader = assetLoader;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        WebResourceResponse intercepted;
        WebResourceResponse webResourceResponse = null;
        Uri url = webResourceRequest.getUrl();
        Iterator it = this.assetLoader.matchers.iterator();
        WebResourceResponse noMatch = null;
        // The first matcher whose handler delivers a response wins
        while (true) {
            if (!it.hasNext()) {
                webResourceResponse = noMatch;
                break;
            }
            AssetLoader.Matcher matcher = (AssetLoader.Matcher) it.next();
            // A matcher applies only to http or https URLs, with http further requiring
            // matcher.httpEnabled, and also needs an equal authority and a path that begins with
            // matcher.path.
            AssetLoader.Handler handler = (!url.getScheme().equals("http") || matcher.httpEnabled) && (url.getScheme().equals("http") || url.getScheme().equals("https")) && url.getAuthority().equals(matcher.authority) && url.getPath().startsWith(matcher.path) ? matcher.handler : null;
            if (handler != null && (intercepted = handler.handle(url.getPath().replaceFirst(matcher.path, ""))) != null) {
                webResourceResponse = intercepted;
                break;
            }
            noMatch = webResourceResponse;
        }
        // A null response means no matcher produced one, so the base class decides.
        return webResourceResponse == null ? super.shouldInterceptRequest(webView, webResourceRequest) : webResourceResponse;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The skip link closes the dialog instead of loading a page
        if ("whatsnew://skip".equals(str)) {
            // Returning true tells the WebView the URL was handled, so the WebView does not load
            // it.
            this.dialogHost.dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
    }

    /**
     * The older error callback is overridden the same way, so errors are ignored on both callback
     * paths.
     */
    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String url = webResourceRequest.getUrl().toString();
        // Same skip handling as the String overload, comparing the request URL's string form.
        if ("whatsnew://skip".equals(url)) {
            this.dialogHost.dialog.dismiss();
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
