package ellazo

import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Height profile page of an individual section (`ProductLineView`): its new windows open as the other web pages' do.
 */
class HeightProfileWebChromeClient : WebChromeClient() {
    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        return WebPopupHandler.handleCreateWindow(view, CustomTabsLauncher(), isUserGesture, resultMsg)
    }
}
