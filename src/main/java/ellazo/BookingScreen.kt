package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Base of the booking screens (the taxi booking): the screen's own view comes from
 * [createBookingView], placed in a layout of this base unless the screen sets [customContent],
 * and the booking services come from the screen's [SpfService].
 */
abstract class BookingScreen : BaseScreenFragment() {

    /** Set by a screen whose view from [createBookingView] is the whole screen. */
    var customContent = false

    fun spfService(): SpfService = SpfService(requireContext())

    fun getScreenContext(): SpfService = spfService()

    abstract fun createBookingView(inflater: LayoutInflater, layout: ConstraintLayout?): View

    open fun onHidden() {}

    /** Called whenever the screen comes to the front, to start a position request that its arguments ask for. */
    open fun startCurrentPositionIfRequested() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (customContent) return createBookingView(inflater, null)
        val layout = ConstraintLayout(inflater.context)
        layout.addView(createBookingView(inflater, layout))
        return layout
    }

    override fun onResume() {
        super.onResume()
        startCurrentPositionIfRequested()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) onHidden() else startCurrentPositionIfRequested()
    }
}
