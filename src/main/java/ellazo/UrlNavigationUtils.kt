package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentManager

object UrlNavigationUtils {
    /**
     * Opens url in the app's web screen, on the navigation of the screens that fragmentManager holds.
     */
    fun openUrl(fragmentManager: FragmentManager, url: String) {
        val host = fragmentManager.fragments.firstOrNull() ?: return
        val screen = WebFragmentHost()
        screen.arguments = Bundle().apply { putString("de.talnolor.framework.WebViewScreen.URL", url) }
        TalnolorNavigationProvider.getNavigator(host).navigateTo(screen, 7)
    }
}
