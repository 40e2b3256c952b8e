package ellazo

import android.app.Activity
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.MainConfig

/**
 * What's-new dialog: shows the configured what's-new page (WHATS_NEW_TEXT, HTML) in a web
 * view; the caller shows [dialog] and may listen for its dismissal.
 */
class WhatsNewDialog(activity: Activity) {
    val dialog: AlertDialog

    init {
        val webView = WebView(activity)
        webView.loadDataWithBaseURL(null, MainConfig.instance.getString("WHATS_NEW_TEXT", ""), "text/html", "utf-8", null)
        dialog = AlertDialog.Builder(activity)
            .setView(webView)
            .setPositiveButton(R.string.haf_ok, null)
            .create()
    }
}
