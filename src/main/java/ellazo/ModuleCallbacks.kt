package ellazo

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * A home module that builds its content once the home screen's view exists (the screen hands it on
 * as [HomeModuleAttachable.attachToLifecycle]) and hears when it is hidden or shown again.
 */
interface ModuleCallbacks : HomeModuleAttachable {
    fun onCreateView(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner)

    fun onHiddenChanged(hidden: Boolean)

    override fun attachToLifecycle(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) =
        onCreateView(fragmentManager, lifecycleOwner)
}
