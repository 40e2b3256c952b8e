package ellazo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Where a PERL view draws its stop marker: the marker's centre row [StopDimensions.markerY], in the
 * view's own pixels. Without a reference view it is the middle of the view; with one it is the
 * middle of the reference (for a text view: of its first line), so the marker sits beside the stop's
 * name.
 */
object StopMarkerCalculator {

    /** Returns the top of [view] summed up over all its parent groups. */
    private fun topOffset(view: View): Int {
        var offset = view.top
        var parent = view.parent
        while (parent is ViewGroup) {
            offset += parent.top
            parent = parent.parent
        }
        return offset
    }

    open class StopDimensions(@JvmField val perlView: View, @JvmField val reference: View?) {
        /** Half the marker's diameter, set by the renderer when the marker style changes. */
        @JvmField
        var stopRadius = 0

        @JvmField
        var markerY = 0

        /** The reference's offset from the PERL view at the last [calculateMarkerY]. */
        private var lastReferenceOffset = 0

        open fun calculateMarkerY(): Int {
            val reference = reference ?: return perlView.measuredHeight / 2
            lastReferenceOffset = referenceOffset(reference)
            return lastReferenceOffset + referenceCenter(reference)
        }

        /** Whether the reference view has moved against the PERL view since the last calculation. */
        fun needsUpdate(): Boolean {
            val reference = reference ?: return false
            return referenceOffset(reference) != lastReferenceOffset
        }

        /** Returns the centre row inside the reference view. */
        protected open fun referenceCenter(reference: View): Int = reference.height / 2

        private fun referenceOffset(reference: View) = topOffset(reference) - topOffset(perlView)
    }

    class ViewStopDimensions(perlView: View, reference: View) : StopDimensions(perlView, reference)

    class TextViewStopDimensions(perlView: View, reference: TextView) : StopDimensions(perlView, reference) {
        override fun referenceCenter(reference: View): Int {
            val layout = (reference as TextView).layout ?: return reference.height / 2
            if (layout.lineCount == 0) {
                return reference.height / 2
            }
            return reference.totalPaddingTop + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2
        }
    }
}
