package ellazo

import android.content.Context
import android.view.View
import android.webkit.WebView
import de.talnolor.android.R
import de.talnolor.ui.view.ProductLineView

/** Height profile page of an individual section: its progress shows until the page has loaded. */
class HeightProfileWebViewClient(private val lineView: ProductLineView, context: Context) : WebViewClientBase(context) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        lineView.findViewById<View>(R.id.progress_height_profile)?.visibility = View.GONE
    }
}
