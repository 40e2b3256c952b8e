package ellazo

import android.webkit.JavascriptInterface
import java.io.Serializable

/**
 * The calls a page in a web screen may make on the app, offered to the page as "WebViewInterface"
 * (WebFragmentHost takes one as its EXTRA_JS_INTERFACE argument). A call the host does not take
 * does nothing.
 */
open class WebViewCallbacks : Serializable {
    /** The page asks for this height (dp) of its web view. */
    @JavascriptInterface
    open fun changeWebviewHeight(height: Int) {
    }

    /** The page asks for the reconstruction key of the connection it was opened for (null: none). */
    @JavascriptInterface
    open fun getReconstructionKey(): String? = null
}
