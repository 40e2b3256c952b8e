/*
 * Resets the progress bar to 0 and shows it, starts loading the host's URL in its WebView, and
 * then stores the clear-history flag on the host.
 */
package ellazo;

import de.talnolor.utils.ByteArrayTools;

public final class LoadUrlRunnable implements Runnable {
    public final boolean clearHistory;
    public final WebFragmentHost holder;
    public final String postData;

    public LoadUrlRunnable(WebFragmentHost webFragmentHost, String str, boolean z) {
        this.holder = webFragmentHost;
        this.postData = str;
        this.clearHistory = z;
    }

    @Override
    public final void run() {
        this.holder.progressBar.setProgress(0);
        this.holder.progressBar.setVisibility(0);
        // A non-empty URL with post data sends a POST of the encoded data. A URL alone loads
        // normally. A null or empty URL loads nothing.
        if (this.holder.url != null && this.holder.url.length() > 0 && this.postData != null) {
            this.holder.webView.postUrl(this.holder.url, ByteArrayTools.codeStringToByteArray(this.postData));
        } else if (this.holder.url != null && this.holder.url.length() > 0) {
            this.holder.webView.loadUrl(this.holder.url);
        }
        this.holder.clearHistoryOnLoad = this.clearHistory;
    }
}
