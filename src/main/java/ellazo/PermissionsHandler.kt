package ellazo

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.LocationSearchProvider
import kotlinx.coroutines.launch

/**
 * The onboarding favourite page's editor: it makes the page's [TakeMeThereController] (location search and
 * icon picker from the registry, as [FavoriteLocationDialog] does, with a headless fragment under [resultTag]
 * for the activity results; the search answers under [resultTag] too, so each page hears its own) and hands
 * the page's clicks and permission results to it. Until it is made, or
 * when a provider or the permission request is missing, they do nothing.
 */
class PermissionsHandler(
    private val fragment: BaseFragment,
    private val permissionsRequest: ActivityResultLauncher<Array<String>>?,
    val navigation: FragmentStackController,
    private val viewModel: FavoriteLocationViewModel,
    private val resultTag: String,
    private val owner: LifecycleOwner
) {
    var controller: TakeMeThereController? = null
    private var started = false
    private val resultFragment = Fragment()

    /** Makes the controller once, when the page's view is first made. */
    fun onCreateView() {
        if (started) return
        started = true
        owner.lifecycleScope.launch { controller = create() }
    }

    private suspend fun create(): TakeMeThereController? {
        val context = fragment.requireContext()
        val launcher = permissionsRequest ?: return null
        val searchProvider = ProviderRegistry.provideConfig<Any>(context, "HAF.KEY_LOCATION_SEARCH_PROVIDER",
            bundleOf(LocationSearchProvider.REQUEST_KEY to resultTag))
        val pickerProvider = ProviderRegistry.provideConfig<Any>(context, "HAF.KEY_ICON_PICKER_PROVIDER", null)
        if (searchProvider == null || pickerProvider == null) return null
        fragment.childFragmentManager.commit { add(0, resultFragment, resultTag) }
        return TakeMeThereController(
            context = context,
            activityResultLauncher = launcher,
            viewModel = viewModel,
            locationSearch = searchProvider as LocationSearch,
            iconPicker = (pickerProvider as IconPickerFactory).create(context, resultFragment),
            activityResultCaller = resultFragment
        ).apply { setupCallbacks() }
    }

    fun handlePermissionsResult(result: Map<String, Boolean>) {
        controller?.onPermissionResult(result)
    }

    fun onIconClick(view: View) {
        controller?.onIconClick(view)
    }

    /** Opens the location search for the page's favourite. */
    fun onSubmit() {
        controller?.onSubmit()
    }
}
