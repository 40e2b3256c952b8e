package ellazo

import androidx.lifecycle.LifecycleOwner

/**
 * A settings screen whose content its controller reloads ([ClickHandler3]'s last kind launches the reload in the
 * controller's scope owner).
 */
abstract class SettingsScreen : BaseFragment() {
    abstract fun getController(): Controller

    interface Controller {
        val scopeOwner: LifecycleOwner

        suspend fun reload()
    }
}
