package ellazo

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

/**
 * A home module that hosts fragments or observes data: it needs the home screen's child fragment
 * manager and view lifecycle, which exist only once the home screen's view does.
 */
interface HomeModuleAttachable {
    fun attachToLifecycle(fragmentManager: FragmentManager, lifecycleOwner: LifecycleOwner)
}
