/*
 * Drives the expand, collapse, press and release animations of a map view from touches and
 * explicit calls. Each run builds a fresh AnimatorSet from the registered AnimatorProviders and
 * ends the previous set of the same kind first. Collapse and expand share expandAnimator, while
 * press and release share pressAnimator. onTouch asks the MapViewModel to expand and reports drag
 * deltas to DragListeners, and setState stores the mode and notifies StateListeners. mapViewModel
 * must be assigned before any DOWN event that lies right of the margin.
 */
package ellazo

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import de.talnolor.android.map.R
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.ui.animation.AnimatorProvider
import java.util.HashSet

internal class MapTouchListener(context: Context) : View.OnTouchListener {

    /**
     * Left edge in pixels, from a dimension resource. A DOWN event with a smaller x is not
     * handled.
     */
    private val marginLeft: Int
    lateinit var mapViewModel: MapViewModel

    /**
     * Copy of the last accepted DOWN event; at release, the drag deltas are measured from it.
     */
    private var lastTouchEvent: MotionEvent? = null

    private var expandAnimator: AnimatorSet? = null
    var pressAnimator: AnimatorSet? = null

    /**
     * Changes only through setState. While it equals STATE_COLLAPSED, each accepted DOWN event
     * asks the view model to expand.
     */
    var mode = STATE_COLLAPSED
        private set
    /**
     * Holds STATE_GESTURE between an accepted DOWN event and the next UP or CANCEL. A repeated
     * DOWN event in that time skips the press animation and the start callback.
     */
    private var previousState = STATE_RELEASED
    /**
     * Set when a press animation starts and cleared by Panel.reset, so the release animators play
     * at most once per press.
     */
    var wasPressed = false

    val expandListeners = HashSet<StateListener>()
    val dragListeners = HashSet<DragListener>()

    val collapseAnimators = HashSet<AnimatorProvider>()
    val expandAnimators = HashSet<AnimatorProvider>()
    val pressAnimators = HashSet<AnimatorProvider>()
    val releaseAnimators = HashSet<AnimatorProvider>()

    /** The map's pressed panel: [reset] plays the release animators once after a press was shown. */
    inner class Panel {
        fun reset() {
            if (!wasPressed) return
            wasPressed = false
            pressAnimator?.end()
            pressAnimator = AnimatorSet()
            pressAnimator?.playTogether(releaseAnimators.mapTo(HashSet(releaseAnimators.size)) { it.createAnimator() })
            pressAnimator?.interpolator = createInterpolator(false)
            pressAnimator?.start()
        }
    }

    val panel = Panel()

    interface DragListener {
        fun onDrag(dx: Float, dy: Float, state: Int)
    }

    interface StateListener {
        fun onStateChanged(state: Int)
    }

    init {
        marginLeft =
            context.resources.getDimensionPixelSize(R.dimen.haf_request_map_maximize_margin_left)
    }

    /**
     * Executes all animations that are used to collapse the map.
     *
     * @param animate true if a smooth transition should be used
     */
    fun collapse(animate: Boolean) {
        // end() jumps a running expand or collapse set to its final values, so two sets never
        // fight over the same views.
        expandAnimator?.end()
        expandAnimator = AnimatorSet()
        expandAnimator?.playTogether(collapseAnimators.mapTo(HashSet(collapseAnimators.size)) {
            it.createAnimator()
        })
        expandAnimator?.interpolator = createInterpolator(false)
        if (!animate) {
            // A duration of one millisecond on the set makes the change effectively immediate.
            expandAnimator?.duration = 1
        }
        expandAnimator?.start()
    }

    /**
     * Stores the new mode and notifies each StateListener; it starts no animation itself.
     */
    fun setState(state: Int) {
        this.mode = state
        for (listener in expandListeners) {
            listener.onStateChanged(this.mode)
        }
    }

    /**
     * Executes all animations that are used to expand the map.
     *
     * @param animate true if a smooth transition should be used
     */
    fun expand(animate: Boolean) {
        expandAnimator?.end()
        expandAnimator = AnimatorSet()
        expandAnimator?.playTogether(expandAnimators.mapTo(HashSet(expandAnimators.size)) {
            it.createAnimator()
        })
        expandAnimator?.interpolator = createInterpolator(true)
        if (!animate) {
            expandAnimator?.duration = 1
        }
        expandAnimator?.start()
    }


    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves this DOWN event to other handlers.
        if (event.action == MotionEvent.ACTION_DOWN && event.x < marginLeft) {
            return false
        }
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (mode == STATE_COLLAPSED) {
                    mapViewModel.setExpanded(true)
                }
                // The flag defaults to true when unset. When it is on, the selection is cleared
                // and the crosshair refreshed.
                if (FeatureFlags.instance.getBoolean(
                        "EXPANDING_MAP_WITH_CROSSHAIR",
                        true
                    )
                ) {
                    mapViewModel.select(null)
                    mapViewModel.refreshCrosshair()
                }
                if (previousState != STATE_GESTURE) {
                    wasPressed = true
                    pressAnimator?.end()
                    pressAnimator = AnimatorSet()
                    pressAnimator?.playTogether(pressAnimators.mapTo(
                        HashSet(
                            pressAnimators.size
                        )
                    ) { it.createAnimator() })
                    pressAnimator?.interpolator = createInterpolator(false)
                    pressAnimator?.start()
                    for (listener in dragListeners) {
                        // A zero delta with STATE_GESTURE tells each DragListener that a gesture
                        // started.
                        listener.onDrag(0f, 0f, STATE_GESTURE)
                    }
                }
                // MotionEvent.obtain copies the event, because the framework may recycle the
                // instance it passed in.
                lastTouchEvent = MotionEvent.obtain(event)
                previousState = STATE_GESTURE
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (previousState != STATE_RELEASED) {
                    // Example: a DOWN event at x 100 followed by an UP event at x 160 gives dx 60.
                    // With no stored DOWN event, the delta is 0.
                    val dx =
                        if (lastTouchEvent != null) event.x - lastTouchEvent!!.x else 0f
                    val dy =
                        if (lastTouchEvent != null) event.y - lastTouchEvent!!.y else 0f
                    for (listener in dragListeners) {
                        listener.onDrag(dx, dy, STATE_RELEASED)
                    }
                }
                // Resetting both fields lets the next DOWN event count as a new press.
                lastTouchEvent = null
                previousState = STATE_RELEASED
                true
            }
            else -> false
        }
    }

    companion object {

        private const val STATE_COLLAPSED = 1
        private const val STATE_GESTURE = 1
        private const val STATE_RELEASED = 2

        /**
         * Returns the interpolator for expanding animations if [expand] is true,
         * otherwise the one for collapsing and press animations.
         */
        @JvmStatic
        fun createInterpolator(expand: Boolean): TimeInterpolator {
            return if (expand) OvershootInterpolator() else AccelerateDecelerateInterpolator()
        }
    }
}
