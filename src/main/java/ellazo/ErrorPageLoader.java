/*
 * Runnable that replaces a WebView's content with a small HTML error page. The page's title and
 * heading are the localized error caption, and its body paragraph is the given message.
 */
package ellazo;

import android.webkit.WebView;

import de.talnolor.common.R;

public final class ErrorPageLoader implements Runnable {
    public final WebViewClientBase owner;
    public final String message;
    public final WebView webView;

    public ErrorPageLoader(WebViewClientBase base, String message, WebView webView) {
        this.owner = base;
        this.message = message;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // The page is built by string concatenation, and the caption string is looked up twice
        // from the owner's context.
        webView.loadDataWithBaseURL(null, "<html><head><title>" + owner.context.getString(R.string.haf_error_caption) + "</title></head>"
                + "<body><h4>" + owner.context.getString(R.string.haf_error_caption) + "</h4>"
                + "<p>" + message + "</p></body></html>", "text/html", "UTF-8", null);
    }
}
