package ellazo

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * Closes the boarding-stop choice ([ExternalContent]) once its journey subscription is complete.
 */
class SubscriptionResultListener(private val fragment: ExternalContent) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        TalnolorNavigationProvider.getNavigator(fragment).trimRoute()
    }
}
