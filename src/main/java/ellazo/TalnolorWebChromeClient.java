package ellazo;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.lifecycle.LifecycleOwner;

/**
 * Chrome client of the app's web screens: reports the page's title and load progress to its
 * host and opens the windows a page asks for (links with a target) in a custom tab.
 */
public class TalnolorWebChromeClient extends WebChromeClient {

    public interface Listener {
        default void onTitleReceived(String title) {
        }

        void onProgressChanged(int progress);
    }

    public final LifecycleOwner host;
    public final CustomTabsLauncher tabsLauncher;
    public final Listener listener;

    /**
     * @param host         the activity or fragment that shows the web view
     * @param tabsLauncher the custom tabs connection new windows open in (bound by the host)
     * @param listener     hears title and progress
     */
    public TalnolorWebChromeClient(LifecycleOwner host, CustomTabsLauncher tabsLauncher, Listener listener) {
        this.host = host;
        this.tabsLauncher = tabsLauncher;
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        listener.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        listener.onTitleReceived(title);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        return WebPopupHandler.handleCreateWindow(view, tabsLauncher, isUserGesture, resultMsg);
    }
}
