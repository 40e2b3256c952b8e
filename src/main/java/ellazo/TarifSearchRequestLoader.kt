/*
 * A view model that loads tariffs for fixed search parameters and publishes them through LiveData.
 * update launches the search in the owner's lifecycle scope through the runner and sets isLoading
 * around it. On success it fills the tariff and variant LiveData, which back tariff and
 * tariffSections. A response with external content also opens a link. Failures set errorText
 * instead.
 */
package ellazo

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import de.talnolor.data.TariffVariant
import de.talnolor.tariff.ExternalLink
import de.talnolor.tariff.TariffList
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.concurrency.ControlledRunner
import kotlinx.coroutines.launch
import kotlin.Unit

/**
 * simple loader for using this filter with tariff search request parameters provided by the caller.
 *
 * @param searchParams tariff search parameters to load the tariffs for; the screen's variant choice
 *   changes their tariff context
 */
class TarifSearchRequestLoader(
    activity: FragmentActivity,
    private val lifecycleOwner: LifecycleOwner,
    private val talnolorViewNavigation: FragmentStackController,
    internal val searchParams: TariffSearchParams,
    private val useAlternateDisplay: Boolean,
) : TariffFilterViewModel(activity) {

    private val activity: Activity = activity

    override val tariff: LiveData<TariffList>
        get() = tariffLiveData

    override val tariffSections: LiveData<List<TariffVariant>>
        get() = ticketListLiveData

    private val runner = ControlledRunner<Unit>()

    private val tariffLiveData = MutableLiveData<TariffList>()
    private val ticketListLiveData = MutableLiveData<List<TariffVariant>>()

    override fun update() {
        lifecycleOwner.lifecycleScope.launch {
            runner.joinPreviousOrRun {
                isLoading.value = true

                val result = TariffSearcher(activity).searchTariffs(searchParams)
                result.onSuccess { response ->
                    response.externalContent?.let {
                        val externalLink: ExternalLink = ExternalLinkUtils.createLink(it, response)

                        ExternalLinkUtils.openLinkWithFallback(
                            activity, externalLink, talnolorViewNavigation, null,
                            if (useAlternateDisplay) 12 else 7, !useAlternateDisplay
                        )
                    }

                    tariffLiveData.value = TariffFactory.buildTariffGroup(context, response, false, null)
                    ticketListLiveData.value = response.variants

                    // The base update runs after both values are set, and then any earlier error
                    // is cleared.
                    super.update()
                    errorText.value = null
                }.onFailure { th ->
                    if (tariffLiveData.value == null) {
                        super.update()
                    }
                    errorText.value = ErrorMessageFormatter.formatErrorForOutput(context, th).toString()
                }

                // Reset for success and failure alike.
                isLoading.value = false
            }
        }
    }

}
