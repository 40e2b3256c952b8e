package de.talnolor.maps.flyout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.tracking.Webbug
import androidx.lifecycle.LifecycleOwner
import java.util.Locale

/**
 * Baseclass to provide content for different types of Flyout widgets.
 *
 * Implementations bridge between the Flyout setters/hooks and the Views needed
 * to be displayed inside the Flyout.
 */
abstract class FlyoutProvider(val context: Context) : LifecycleOwner {

    /**
     * The registry is created lazily so the init block below can reach it through the delegated
     * property before subclass fields exist.
     */
    val lifecycleRegistryLazy = lazy { LifecycleRegistry(this) }

    open fun isCollapsible(): Boolean = true

    open fun isClosable(): Boolean = true

    open fun getMaxExpandHeight(): Flyout.MaxExpandHeight = Flyout.MaxExpandHeight.DEFAULT

    open fun isDraggable() = true

    open fun isConsumingTouch() = true

    val lifecycleRegistry by lifecycleRegistryLazy

    var currentFlyout: Flyout? = null

    init {
        // A provider is STARTED from construction and only reaches RESUMED once attached to a
        // flyout.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    abstract fun getHeaderView(): View?
    abstract fun getContentView(): View?

    abstract fun getFragment(): Fragment?

    /** The flyout's footer: the header view (its buttons below the content), null for a flyout without one. */
    open val footerView: View? get() = getHeaderView()

    open fun getTypeName(): String = getFlyoutType().name.lowercase(Locale.ROOT)

    abstract fun getFlyoutType(): FlyoutType

    /** Whether a tap on the map reaches the map while this provider's flyout is open. */
    open fun allowsMapClicks(): Boolean = true

    abstract fun hasContent(): Boolean
    /**
     * Applies this provider's height limit and drag setting to the flyout before resuming, so they
     * hold from the first frame it is shown.
     */
    fun attach(flyout: Flyout, owner: LifecycleOwner) {
        currentFlyout = flyout
        currentFlyout!!.setMaxExpandHeightConstraint(getMaxExpandHeight())
        currentFlyout!!.setDraggable(isDraggable())
        resumeLifecycle(owner)
    }

    fun detachFlyout() {
        // Only acts while this provider is still the flyout's active one, so releasing a provider
        // that was already replaced leaves the new one untouched.
        if (currentFlyout != null && currentFlyout!!.activeProvider == this) {
            currentFlyout!!.switchExpandableContent(this)
        }
    }

    fun pauseProvider() {
        if (currentFlyout != null && currentFlyout!!.activeProvider == this) {
            currentFlyout!!.switchHeader(this)
        }
    }

    fun releaseFlyout() {
        // Header, expandable content and footer are switched in this order; each step rechecks
        // that this provider is still active.
        pauseProvider()
        detachFlyout()
        if (currentFlyout != null && currentFlyout!!.activeProvider == this) {
            currentFlyout!!.switchFooter(this)
        }
    }

    abstract fun createView(parent: ViewGroup): View?

    /**
     * Hook for subclasses, does nothing by default.
     */
    open fun onPrepare() {}

    /**
     * Manually dispatch the LifecycleOwner to [Lifecycle.State.RESUMED]
     */
    open fun resumeLifecycle(owner: LifecycleOwner) {
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Tracks the collapse of the flyout. You can override the shouldTrack
     * method to control if tracking should used for this class and that event.
     */
    open fun onCollapsed() {
        // Event codes passed to shouldTrack are 1 expanded, 2 collapsed, 3 closed.
        if (shouldTrack(2)) {
            Webbug.trackEvent("mapflyout-collapsed")
        }
    }

    /**
     * Tracks the expansion of the flyout. You can override the shouldTrack
     * method to control if tracking should used for this class and that event.
     */
    open fun onExpanded() {
        if (shouldTrack(1)) {
            Webbug.trackEvent("mapflyout-expanded")
        }
    }

    /**
     * Tracks the closing of the flyout and moves the lifecycle to
     * [Lifecycle.State.DESTROYED]. You can override the shouldTrack method to
     * control if tracking should used for this class and that event.
     */
    open fun onClosed(animated: Boolean, userTriggered: Boolean) {
        if (shouldTrack(3)) {
            Webbug.trackEvent("mapflyout-closed")
        }
        // DESTROYED is set after tracking, even when shouldTrack returns false, so observers tied
        // to this provider stop on every close.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Override this method to control if default tracking is enabled or not.
     *
     * @param trackingEvent The event that is tracked (1 expanded, 2 collapsed, 3 closed)
     * @return Return true to use tracking of FlyoutProvider class.
     */
    open fun shouldTrack(trackingEvent: Int): Boolean {
        return true
    }

    /**
     * Final so the lifecycle always comes from the registry that attach and onClosed drive.
     */
    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
