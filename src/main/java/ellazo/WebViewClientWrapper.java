/*
 * Lets page events in a WebView drive the hosting fragment's UI. A progress bar shows on page
 * start and hides on finish, load errors set an error flag, and history can be cleared after a
 * load. History changes are passed to navigation listeners. The host decides URL overrides first,
 * and PDF resources go to an external viewer.
 */
package ellazo;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import de.talnolor.utils.AppUtils;

import java.util.Iterator;

public final class WebViewClientWrapper extends WebViewClientBase {
    public final WebFragmentHost fragmentHolder;

    public WebViewClientWrapper(WebFragmentHost webFragmentHost, Context context, boolean flag, String str, String[] strArr) {
        super(context, flag, str, strArr);
        this.fragmentHolder = webFragmentHost;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String str, boolean isReload) {
        WebFragmentHost webFragmentHost = this.fragmentHolder;
        // Listeners are notified only while the host fragment is added, but the base handling
        // below runs either way.
        if (webFragmentHost.isAdded()) {
            Iterator it = TalnolorUtilsKt.getNavigator(webFragmentHost).getNavigationListeners().iterator();
            while (it.hasNext()) {
                ((PageLoadListener) it.next()).onPageChanged();
            }
        }
        super.doUpdateVisitedHistory(webView, str, isReload);
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        Context context = this.fragmentHolder.getContext();
        // PDF documents are handed to an external viewer
        if (context != null && str.endsWith(".pdf")) {
            AppUtils.viewUrl(context, str);
        } else {
            super.onLoadResource(webView, str);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        WebFragmentHost webFragmentHost = this.fragmentHolder;
        webFragmentHost.progressBar.setVisibility(8);
        // The flag is reset after one use, so only the first load finished after it was set clears
        // the back history.
        if (webFragmentHost.clearHistoryOnLoad) {
            webFragmentHost.webView.clearHistory();
            webFragmentHost.clearHistoryOnLoad = false;
        }
        super.onPageFinished(webView, str);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        WebFragmentHost webFragmentHost = this.fragmentHolder;
        webFragmentHost.progressBar.setIndeterminate(true);
        webFragmentHost.progressBar.setVisibility(0);
        super.onPageStarted(webView, str, bitmap);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Both error callbacks mark the host as showing an error. This one leaves the page to the
        // base class, while the older overload below shows the error page itself from the
        // description.
        this.fragmentHolder.showingError = true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returning true stops the WebView from loading the URL; otherwise the base class decides.
        if (this.fragmentHolder.shouldOverrideUrl(str)) {
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        showErrorPage(webView, str);
        this.fragmentHolder.showingError = true;
    }
}
