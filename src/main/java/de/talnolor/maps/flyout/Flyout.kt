/*
 * Shows one FlyoutProvider at a time in a bottom sheet built on a SlidingUpPanelLayout, filling
 * header, expandable body (a fragment or a plain view) and footer containers from that provider.
 * show either swaps providers at once or, when waitForHide is set and the panel is visible, stores
 * the request in pendingProvider/pendingState and hides the panel. HiddenStateListener then calls
 * show again once the HIDDEN state arrives. Without a lifecycleOwner, show only records the
 * request. Registered FlyoutCallback listeners receive attach, slide-offset and hidden events, and
 * a main-looper handler collapses the panel 60 seconds after each completed show.
 */
package de.talnolor.maps.flyout

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.map.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.utils.getVisibleHeight
import de.talnolor.utils.hafRequireViewById
import de.talnolor.utils.stripFromParent
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class Flyout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {

    companion object {

        internal const val NO_OFFSET = 0

        /**
         * 60 seconds expressed as 60000 ms; show schedules collapse with this delay.
         */
        internal val AUTO_COLLAPSE_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(60)

    }

    /**
     * Public view of the panel state; CLOSED corresponds to the panel's HIDDEN state, as mapped by
     * the state getter.
     */
    enum class State {
        CLOSED,
        COLLAPSED,
        ANCHORED,
        EXPANDED,
        DRAGGING
    }

    internal interface FlyoutCallback {

        fun onProviderAttached(flyout: Flyout, provider: FlyoutProvider)

        /**
         * offset is the number of pixels of the sliding content showing above the panel's bottom
         * edge, computed in notifySlide.
         */
        fun onSlideOffset(flyout: Flyout, state: State, offset: Int)

        fun onHidden()

    }

    /**
     * No-op base class, so a listener overrides only the events it needs.
     */
    open class EmptyFlyoutCallback : FlyoutCallback {

        override fun onProviderAttached(flyout: Flyout, provider: FlyoutProvider) { /*nop*/
        }

        override fun onSlideOffset(flyout: Flyout, state: State, offset: Int) { /*nop*/
        }

        override fun onHidden() { /*nop*/
        }

    }

    /**
     * While null, show only records the request, and notifySlide sends nothing because its CREATED
     * check fails.
     */
    @JvmField
    internal var lifecycleOwner: LifecycleOwner? = null

    /**
     * While null, every fragment transaction in this class is skipped through the safe calls.
     */
    @JvmField
    internal var fragmentManager: FragmentManager? = null

    /**
     * Provider whose views are currently attached; switchExpandableContent reads it to remove the
     * outgoing provider's fragment.
     */
    internal var currentProvider: FlyoutProvider? = null
    /**
     * Provider waiting for the panel to reach HIDDEN; while set, hide does not send onHidden.
     */
    internal var pendingProvider: FlyoutProvider? = null
    /**
     * State for the pending provider; while non-null, collapse rewrites this value instead of
     * moving the panel.
     */
    internal var pendingState: State? = null
    /**
     * Used only for the auto-collapse; removeCallbacksAndMessages(null) drops everything posted to
     * it.
     */
    internal val handler = Handler(Looper.getMainLooper())

    @JvmField
    internal val listeners = arrayListOf<FlyoutCallback>()
    internal val slidingPanel: SlidingUpPanelLayout

    private val contentContainer: ViewGroup
    private val handle: View?
    private val headerContainer: ViewGroup

    private val expandableDivider: View?
    private val expandableFragmentContainer: FragmentContainerView
    private val expandableContainer: ViewGroup
    private val footerDivider: View?
    private val footerContainer: ViewGroup
    private var maxExpandHeight: MaxExpandHeight

    /**
     * The layout must be inflated before the lookups. The handle and the two dividers use plain
     * findViewById and may be null, so every access to them is null-safe.
     */
    init {
        inflate(context, R.layout.haf_view_flyout, this)
        slidingPanel = this.hafRequireViewById(R.id.view_flyout_slider)
        contentContainer = this.hafRequireViewById(R.id.view_flyout_content_container)
        handle = findViewById(R.id.view_flyout_handle)
        headerContainer = this.hafRequireViewById(R.id.view_flyout_header_content_container)
        expandableDivider = findViewById(R.id.view_flyout_expandable_content_divider)
        expandableFragmentContainer = this.hafRequireViewById(R.id.view_flyout_expandable_content_fragment_container)
        expandableContainer = this.hafRequireViewById(R.id.view_flyout_expandable_content_container)
        footerDivider = findViewById(R.id.view_flyout_footer_divider)
        footerContainer = this.hafRequireViewById(R.id.view_flyout_footer_container)
        slidingPanel.addPanelSlideListener(LifecycleSlideListener())
        slidingPanel.addPanelSlideListener(AccessibilityPanelListener())
        slidingPanel.addPanelSlideListener(HiddenStateListener())
        // The panel starts hidden, so state reads CLOSED until the first show.
        slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        maxExpandHeight = MaxExpandHeight.DEFAULT
    }

    /**
     * Child 1 of the panel is taken as the sliding content. For example, a panel height of 1200
     * with a child top of 900 gives an offset of 300.
     */
    private fun notifySlide() {
        val lifecycleOwner = lifecycleOwner
        if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            listeners.forEach { it.onSlideOffset(this, state, slidingPanel.height - slidingPanel[1].top) }
        }
    }

    fun setDraggable(draggable: Boolean) {
        slidingPanel.isTouchEnabled = draggable
    }

    /**
     * Makes the view the panel's drag handle. With content, a tap collapses the panel from
     * EXPANDED and expands it from any other state, including ANCHORED. Without content, the click
     * listener is cleared.
     */
    private fun bindDragView(view: View, provider: FlyoutProvider) {
        slidingPanel.setDragView(view)
        if (provider.hasContent()) {
            view.setOnClickListener {
                if (slidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
                } else {
                    slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
                }
            }
        } else {
            view.setOnClickListener(null)
        }
    }

    internal fun switchExpandableContent(provider: FlyoutProvider) {
        expandableDivider?.isVisible = provider.hasContent()

        //remove the currently attached fragment
        val currentProvider: FlyoutProvider? = currentProvider
        val existingFragment = currentProvider?.getFragment()
        // This runs before show reassigns currentProvider, so the fragment removed here belongs to
        // the outgoing provider.
        existingFragment?.let { fragmentManager?.beginTransaction()?.remove(it)?.commit() }

        expandableFragmentContainer.isVisible = false
        val newFragment = provider.getFragment()
        if (newFragment != null) {
            expandableFragmentContainer.isVisible = provider.hasContent()

            // When the panel is not yet expanded, HiddenStateListener adds the fragment later with
            // replace on the EXPANDED event.
            if (slidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                //only add the fragment if panel is expanded
                fragmentManager?.beginTransaction()?.add(expandableFragmentContainer.id, newFragment, null)?.commit()
            }

            val header = hafRequireViewById<View>(R.id.view_flyout_header_container)
            bindDragView(header, provider)
            // With a fragment body, dragging happens only through the header.
            slidingPanel.isNestedScrollingEnabled = false

            // The block reruns each time the fragment reaches STARTED. A MATCH_PARENT view is
            // given the panel height minus the visible chrome, e.g. 1200 − (24+200+1+1+120) = 854.
            // Once the height is a number, later runs skip it.
            newFragment.lifecycleScope.launch {
                newFragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    if (newFragment.view?.layoutParams?.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                        //base the fragment's height on the full height
                        val existingHeight = listOfNotNull(
                            handle,
                            headerContainer,
                            expandableDivider,
                            footerDivider,
                            footerContainer
                        ).sumOf { it.getVisibleHeight() }
                        newFragment.view?.layoutParams?.height = slidingPanel.height - existingHeight
                    }
                }
            }
        }

        expandableContainer.removeAllViews()
        expandableContainer.isVisible = false
        val content = provider.createView(expandableContainer)
        if (content != null) {
            // When the provider supplies both a fragment and a view, the visible fragment
            // container hides this view container.
            expandableContainer.isVisible = !expandableFragmentContainer.isVisible && provider.hasContent()
            expandableContainer.addView(content.stripFromParent())

            // Collapsible bodies drag by the header with nested scrolling off. Otherwise the whole
            // content container drags, and nested scrolling stays on so inner scrolling views work
            // with the panel.
            val view = if (provider.isCollapsible()) {
                hafRequireViewById<View>(R.id.view_flyout_header_container)
            } else {
                contentContainer
            }
            bindDragView(view, provider)
            slidingPanel.isNestedScrollingEnabled = !provider.isCollapsible()
        }

        // A provider without content drags by the whole content container, and its tap toggle is
        // cleared.
        if (!provider.hasContent()) {
            bindDragView(contentContainer, provider)
        }
    }

    internal fun switchFooter(provider: FlyoutProvider) {
        val footer = provider.footerView
        // The divider needs both a footer and a closable provider; the old footer is removed in
        // either case.
        footerDivider?.isVisible = footer != null && provider.isClosable()
        footerContainer.removeAllViews()
        if (footer != null) {
            footerContainer.addView(footer.stripFromParent())
        }
    }

    internal fun switchHeader(provider: FlyoutProvider) {
        headerContainer.removeAllViews()
        provider.getContentView()?.let { headerContainer.addView(it.stripFromParent()) }
        // The close button comes from the provider's header view, and a listener the provider
        // already set is kept. The currentProvider check stops an old button from hiding a newer
        // provider.
        headerContainer.findViewById<View>(R.id.image_map_flyout_close)?.apply {
            if (!hasOnClickListeners()) {
                setOnClickListener {
                    if (currentProvider == provider) {
                        hide(false)
                    }
                }
            }
        }
        handle?.isVisible = provider.hasContent() && provider.isDraggable()
    }

    fun show(provider: FlyoutProvider, initialFlyoutState: State, waitForHide: Boolean) {
        // CLOSED and DRAGGING cannot be used as starting states, so they fall back to COLLAPSED.
        val panelState = when (initialFlyoutState) {
            State.COLLAPSED -> SlidingUpPanelLayout.PanelState.COLLAPSED
            State.ANCHORED -> SlidingUpPanelLayout.PanelState.ANCHORED
            State.EXPANDED -> SlidingUpPanelLayout.PanelState.EXPANDED
            else -> SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        // Clearing these first means the latest show call replaces any earlier queued one.
        pendingProvider = null
        pendingState = null
        val lifecycleOwner = lifecycleOwner
        if (lifecycleOwner != null) {
            // hide(true) keeps the pending fields, so the HIDDEN event replays this call. Because
            // the panel is then HIDDEN, the replay takes the immediate branch.
            if (slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN && waitForHide) {
                pendingProvider = provider
                pendingState = initialFlyoutState
                hide(true)
            } else {
                if (slidingPanel.panelState != SlidingUpPanelLayout.PanelState.HIDDEN) {
                    // For an immediate swap of a visible flyout, the old provider is told it
                    // closed with (true, false).
                    currentProvider?.onClosed(true, false)
                }

                // These run before currentProvider is reassigned, because switchExpandableContent
                // needs the old provider.
                switchHeader(provider)
                switchExpandableContent(provider)
                switchFooter(provider)

                provider.attach(this, lifecycleOwner)
                currentProvider = provider
                listeners.forEach { it.onProviderAttached(this, provider) }
                slidingPanel.setPanelState(panelState)

                // Each show replaces any pending collapse with a new one scheduled 60 s later.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({ collapse() }, AUTO_COLLAPSE_DELAY_MILLIS)
            }
        } else {
            pendingProvider = provider
            pendingState = initialFlyoutState
        }
    }

    /**
     * With waitForCollapse false, any queued show is dropped. With true, it survives so the HIDDEN
     * event can run it. An already CLOSED flyout is left untouched, and no event is sent.
     */
    fun hide(waitForCollapse: Boolean) {
        if (!waitForCollapse) {
            pendingProvider = null
            pendingState = null
        }

        val state = state
        if (state != State.CLOSED) {
            if (pendingProvider == null) {
                for (listener in listeners) {
                    listener.onHidden()
                }
            }
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        }
    }

    /**
     * When a show is queued, collapsing redirects it to open as COLLAPSED rather than moving the
     * panel that is about to hide.
     */
    fun collapse() {
        if (pendingState == null) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        } else {
            pendingState = State.COLLAPSED
        }
    }

    fun setMaxExpandHeightConstraint(maxExpandHeight: MaxExpandHeight) {
        // Data-class equality means an equal constraint, e.g. Percent(.75f) against DEFAULT,
        // returns early.
        if (this.maxExpandHeight == maxExpandHeight) {
            return
        }

        this.maxExpandHeight = maxExpandHeight
        // Measures and places the panel directly with the current size instead of waiting for a
        // layout pass.
        measureContent(width, height)
        slidingPanel.layout(0, height - slidingPanel.measuredHeight, width, height)
    }

    internal val state: State
        get() = when (slidingPanel.panelState) {
            SlidingUpPanelLayout.PanelState.HIDDEN -> State.CLOSED
            SlidingUpPanelLayout.PanelState.COLLAPSED -> State.COLLAPSED
            SlidingUpPanelLayout.PanelState.ANCHORED -> State.ANCHORED
            SlidingUpPanelLayout.PanelState.EXPANDED -> State.EXPANDED
            SlidingUpPanelLayout.PanelState.DRAGGING -> State.DRAGGING
        }

    /**
     * Prefers the queued provider, so callers see the flyout's upcoming content during a swap.
     */
    internal val activeProvider
        get() = pendingProvider ?: currentProvider

    /**
     * The spec sizes are used regardless of mode; the panel gets the exact width and a height from
     * maxExpandHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        measureContent(width, height)
        setMeasuredDimension(width, height)
    }

    private fun measureContent(width: Int, height: Int) {
        val widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        // For a parent height of 1600, Percent(.75f) gives 1200 and MarginTop(200) gives 1400.
        val heightSpec = MeasureSpec.makeMeasureSpec(maxExpandHeight.toPixels(height, context), MeasureSpec.EXACTLY)
        slidingPanel.measure(widthSpec, heightSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val height = b - t
        // Aligns the panel to the bottom: with a height of 1600 and a measured height of 1200, the
        // top is 400.
        slidingPanel.layout(0, height - slidingPanel.measuredHeight, r - l, height)
    }

    private inner class LifecycleSlideListener : SlidingUpPanelLayout.PanelSlideListener {

        override fun onPanelSlide(panel: View, slideOffset: Float) {
            notifySlide()
        }

        override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
            notifySlide()
            when (newState) {
                SlidingUpPanelLayout.PanelState.EXPANDED -> currentProvider?.onExpanded()
                SlidingUpPanelLayout.PanelState.COLLAPSED -> currentProvider?.onCollapsed()
                // The first argument tells the outgoing provider whether another provider is
                // queued to replace it.
                SlidingUpPanelLayout.PanelState.HIDDEN -> currentProvider?.onClosed(pendingProvider != null, false)

                else -> { /*nop*/
                }
            }
        }

    }

    /**
     * Only ANCHORED and EXPANDED expose the expandable content to accessibility services; in every
     * other state it and its descendants are hidden from them.
     */
    private inner class AccessibilityPanelListener : SlidingUpPanelLayout.PanelSlideListener {

        override fun onPanelSlide(panel: View, slideOffset: Float) { /*nop*/
        }

        override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
            when (newState) {
                SlidingUpPanelLayout.PanelState.ANCHORED, SlidingUpPanelLayout.PanelState.EXPANDED -> {
                    expandableContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                    expandableFragmentContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                }

                else -> {
                    expandableContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    expandableFragmentContainer.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                }
            }
        }

    }

    private inner class HiddenStateListener : SlidingUpPanelLayout.PanelSlideListener {

        override fun onPanelSlide(panel: View, slideOffset: Float) { /*nop*/
        }

        override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
            if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
                // Cancels the pending auto-collapse and detaches the outgoing fragment before any
                // queued provider is shown.
                handler.removeCallbacksAndMessages(null)

                val existingFragment = currentProvider?.getFragment()
                existingFragment?.let { fragmentManager?.beginTransaction()?.remove(it)?.commit() }

                if (pendingProvider != null) {
                    // show clears the pending fields at its start, and the panel is HIDDEN here,
                    // so this call attaches the provider at once. The clearing below repeats that.
                    show(pendingProvider!!, pendingState ?: State.COLLAPSED, true)
                    pendingProvider = null
                    pendingState = null
                }
            }

            // Completes the deferred add from switchExpandableContent; replace keeps the container
            // from holding two fragments.
            if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                val fragment = currentProvider?.getFragment()
                if (fragment != null) {
                    if (slidingPanel.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                        fragmentManager?.beginTransaction()?.replace(expandableFragmentContainer.id, fragment)?.commit()
                    }
                }
            }
        }

    }

    sealed class MaxExpandHeight {
        abstract fun toPixels(parentSize: Int, context: Context): Int

        /**
         * The fraction of the parent height, rounded: 0.75 of 1000 is 750.
         */
        data class Percent(val heightFraction: Float = .75f) : MaxExpandHeight() {

            override fun toPixels(parentSize: Int, context: Context): Int =
                    (heightFraction * parentSize).roundToInt()
        }

        /**
         * The margin is subtracted in pixels, leaving that much of the parent uncovered above the
         * panel.
         */
        data class MarginTop(val margin: Int) : MaxExpandHeight() {

            override fun toPixels(parentSize: Int, context: Context): Int =
                    parentSize - margin
        }

        internal companion object {
            val DEFAULT = Percent()
        }
    }
}
