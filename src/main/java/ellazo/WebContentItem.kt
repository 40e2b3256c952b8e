/*
 * Map flyout item that hosts a WebView, which loads its content URL on expand and a blank page on
 * collapse. Page scripts report their height through a bridge, which resizes the view on the UI
 * thread. The web client toggles a progress view for non-blank loads, and new-window requests go
 * to a popup handler.
 */
package ellazo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView

import de.talnolor.android.map.R
import de.talnolor.utils.dpToPx
import de.talnolor.utils.runOnUiThread

class WebContentItem(context: Context, contentUrl: String) : MapItem(View.inflate(context, R.layout.haf_flyout_webview, null)) {

    val context: Context = context

    val contentUrl: String = contentUrl

    @SuppressLint("SetJavaScriptEnabled")
    val webView = view.findViewById<WebView>(R.id.flyout_webview).apply {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        webViewClient = FlyoutWebViewClient()
        webChromeClient = FlyoutChromeClient()
        // Starting blank means nothing loads until the flyout expands.
        loadUrl("about:blank")
        // Page scripts see this object as WebViewInterface, and only its JavascriptInterface
        // methods are callable.
        addJavascriptInterface(FlyoutJsBridge(), "WebViewInterface")
    }

    val progressView: View? = view.findViewById(R.id.flyout_progress_webview)

    // Collapsed, the flyout shows the blank page; expanded, the content.
    override fun onCollapsed() {
        webView?.loadUrl("about:blank")
    }

    override fun onExpanded() {
        webView?.loadUrl(contentUrl)
    }

    inner class FlyoutJsBridge : WebViewCallbacks() {

        @JavascriptInterface
        override fun changeWebviewHeight(height: Int) {
            // The page reports the height in dp, which is converted to pixels before it is
            // compared. For example, 100 dp becomes dpToPx(100f), and an unchanged height posts
            // nothing.
            val layoutParams = webView.layoutParams.height
            val newHeightCom = context.dpToPx(height.toFloat())

            if (layoutParams != newHeightCom) {
                // Bridge calls arrive off the UI thread, so the resize is posted there.
                runOnUiThread(ViewHeightUpdater(this@WebContentItem, newHeightCom))
            }
        }

    }

    inner class FlyoutWebViewClient : WebViewClientBase(context, true, contentUrl, null) {
        // The blank placeholder page does not toggle the progress indicator
        override fun onPageFinished(view: WebView?, url: String?) {
            if (url != "about:blank") {
                progressView?.visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if (url != "about:blank") {
                progressView?.visibility = View.VISIBLE
            }
        }
    }

    class FlyoutChromeClient : WebChromeClient() {
        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // The handler's result tells the WebView whether a new window was supplied through
            // resultMsg.
            return WebPopupHandler.handleCreateWindow(view, CustomTabsLauncher(), isUserGesture, resultMsg)
        }
    }
}
