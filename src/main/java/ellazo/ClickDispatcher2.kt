package ellazo

import android.os.Bundle
import android.view.View

/**
 * Click listener whose action on [data] depends on [type].
 */
class ClickDispatcher2(
    val type: Int,
    val data: Any?,
) : View.OnClickListener {

    /**
     * The type of data must match type: 0 needs OnboardingFavoritePage, 1 needs ScopedOwner, any
     * other value needs ViaInputFragment; a mismatch throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> (data as OnboardingFavoritePage).permissionsHandler.onIconClick(view)
            1 -> {
                val owner = data as ScopedOwner
                val scope = owner.scopeName
                val fragment = ScopeDialogFragment()
                val bundle = Bundle()
                // The dialog receives the owner's scope name under the
                // "ScopedViewModels.scopeName" key.
                bundle.putString("ScopedViewModels.scopeName", scope)
                fragment.arguments = bundle
                owner.getNavigator().showFragment(fragment, 7)
            }
            else -> (data as ViaInputFragment).permissionLauncher?.launch(null, null)
        }
    }
}
