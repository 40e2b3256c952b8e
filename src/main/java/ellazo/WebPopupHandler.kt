/*
 * Answers a WebView's request to open a new window, but only for user gestures. It hands back a
 * fresh WebView whose every navigation is opened through CustomTabsLauncher instead of being
 * loaded there.
 */
package ellazo

import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Handles a request to open a new window by creating a WebView whose navigations are handed to
 * [CustomTabsLauncher] instead of being loaded.
 */
object WebPopupHandler {

    @JvmStatic
    fun handleCreateWindow(
        view: WebView?,
        externalBrowserManager: CustomTabsLauncher,
        isUserGesture: Boolean,
        message: Message?
    ): Boolean {
        if (!isUserGesture) return false

        val context = view?.context ?: return false
        val resultMessage = message?.obj as? WebView.WebViewTransport ?: return false
        val popupWebView = WebView(context)
        resultMessage.webView = popupWebView
        // The popup WebView must be set on the transport before sendToTarget, which passes it back
        // to the WebView that asked for the window.
        message.sendToTarget()

        popupWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true in each case keeps the popup from loading anything itself, even
                // when the request has no URL.
                val targetUrl = request?.url?.toString() ?: return true
                externalBrowserManager.openUrl(context, targetUrl)
                return true
            }
        }

        return true
    }
}
