/*
 * Builds the registry's saved bundle from savedState plus each handle's non-empty saved bundle,
 * stored under the handle's key.
 */
package ellazo

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class SavedStateBundleProvider(
    private val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    private var restored = false
    private val viewModel = lazy { androidx.lifecycle.s.c(viewModelStoreOwner) }
    private var savedState: Bundle? = null

    override fun saveState(): Bundle {
        val outState = Bundle()
        // Copied in first, so a handle with the same key replaces that entry.
        savedState?.let(outState::putAll)
        viewModel.value.handles.forEach { (key, handle) ->
            val previousState = handle.e.saveState()
            // Compares against the shared EMPTY instance, skipping handles that returned it.
            if (previousState != Bundle.EMPTY) {
                outState.putBundle(key, previousState)
            }
        }
        restored = false
        return outState
    }
}
