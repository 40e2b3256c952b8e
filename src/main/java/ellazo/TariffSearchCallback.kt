/*
 * Receives tariff search outcomes. Errors become a long toast while the fragment is visible, and
 * results open a TariffListScreen through the navigator. Context and fragment are held through
 * weak references, so once either has been collected an error is dropped.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.widget.Toast

import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast

import java.lang.ref.WeakReference

class TariffSearchCallback(
    context: Context,
    val navigator: Navigator,
    val modal: Boolean,
    fragment: BaseFragment?,
    var fromTicketSearch: Boolean = false
) : TariffSearchTask.Callback {

    val contextRef: WeakReference<Context> = WeakReference(context)
    val fragmentRef: WeakReference<BaseFragment?> = WeakReference(fragment)

    override fun onError(error: ValidationReason) {
        // If either reference has been cleared, the error is ignored without any message.
        val context = contextRef.get() ?: return
        val currentFragment = fragmentRef.get() ?: return

        if (currentFragment.isVisible) {
            val errorText = ErrorMessageFormatter.formatErrorForOutput(context, error, null)
            showToast(context, errorText, Toast.LENGTH_LONG)
        }
    }

    override fun openTariffList(tariffSearchRequestParams: TariffSearchParams) {
        val arguments = Bundle().apply {
            // The search parameters and the modal flag reach the new screen only through this
            // Bundle.
            putParcelable("de.talnolor.tariff.TariffListScreen.EXTRA_TRF_SEARCH_PARAMS", tariffSearchRequestParams)
            putBoolean("de.talnolor.tariff.TariffListScreen.EXTRA_MODAL", modal)
        }
        val screen = TariffListScreen().apply {
            this.arguments = arguments
        }
        // Modal callbacks and those marked fromTicketSearch pass 12, and all others pass 7,
        // unchanged to navigateTo.
        val navigationFlags = if (modal || fromTicketSearch) {
            12
        } else {
            7
        }
        navigator.navigateTo(screen, null, navigationFlags)
    }
}
