package ellazo

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * A home module that places its screen once the home screen's view exists (the screen hands it on
 * as [HomeModuleAttachable.attachToLifecycle]).
 */
interface HomeModuleCallbacks : HomeModuleAttachable {
    fun onAttach(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner)

    override fun attachToLifecycle(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner) =
        onAttach(fragmentManager, lifecycleOwner)
}
