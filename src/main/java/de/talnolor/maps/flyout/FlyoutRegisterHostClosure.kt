/*
 * Ties a flyout to a started MapScreen. On start it gives the flyout the owner and the screen's
 * child fragment manager. It then either shows a provider queued while stopped or, if the panel is
 * not hidden, reattaches the current provider and rebuilds its header, expandable content and
 * footer. On stop it clears both references, reports a visible provider as closed, and drops every
 * pending handler callback, including a scheduled collapse.
 */
package de.talnolor.maps.flyout

import de.talnolor.map.screen.MapScreen
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Lifecycle observer that connects the [Flyout] to the [MapScreen] while it is started and
 * disconnects it again when it is stopped.
 */
class FlyoutRegisterHostClosure(
    val flyout: Flyout,
    val screen: MapScreen,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        flyout.lifecycleOwner = owner
        flyout.fragmentManager = screen.childFragmentManager
        // Copied to locals so the null checks in the when branches smart-cast; the flyout's
        // mutable properties could not be smart-cast.
        val pendingProvider = flyout.pendingProvider
        val currentProvider = flyout.currentProvider
        when {
            pendingProvider != null -> {
                // Cleared before show, so a queued provider is shown at most once by this
                // observer.
                flyout.pendingProvider = null
                // If no state was queued with the provider, it opens COLLAPSED.
                flyout.show(
                    pendingProvider,
                    flyout.pendingState ?: Flyout.State.COLLAPSED,
                    true
                )
            }

            // A pending provider takes precedence. The current provider is restored only when
            // nothing is pending and the panel is visible.
            currentProvider != null && flyout.slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN -> {
                currentProvider.attach(flyout, owner)
                flyout.switchHeader(currentProvider)
                flyout.switchExpandableContent(currentProvider)
                flyout.switchFooter(currentProvider)
                // Relies on the declaration order of Flyout.State. Any state after CLOSED
                // schedules a collapse after AUTO_COLLAPSE_DELAY_MILLIS.
                if (flyout.state > Flyout.State.CLOSED) {
                    flyout.handler.postDelayed(
                        flyout::collapse,
                        Flyout.AUTO_COLLAPSE_DELAY_MILLIS
                    )
                    flyout.activeProvider?.onPrepare()
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        flyout.fragmentManager = null
        flyout.lifecycleOwner = null
        if (flyout.slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
            flyout.currentProvider?.onClosed(false, true)
        }
        // A null token makes Handler remove all of its callbacks and messages, so a collapse
        // posted in onStart cannot fire after stop.
        flyout.handler.removeCallbacksAndMessages(null)
    }
}
