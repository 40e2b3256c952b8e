@file:JvmName("BottomSheetUtils")

package de.talnolor.utils.material

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Sets this [BottomSheetDialog]'s content view to the given [contentView]
 * and passes the measured height of the content to its [BottomSheetBehavior].
 */
fun BottomSheetDialog.setContentViewAndAdjustHeight(contentView: View) {
	setContentView(contentView)

	// The content's parent is the sheet view that BottomSheetBehavior is attached to, so it must
	// be looked up after setContentView.
	val bottomSheet = contentView.parent as View
	val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)

	// The width is limited to the screen width so that text wraps as it will in the dialog;
	// UNSPECIFIED height measures the content at its full natural height.
	val widthSpec = View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.AT_MOST)
	val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
	contentView.measure(widthSpec, heightSpec)
	val contentHeight = contentView.measuredHeight

	// apply the measured content height to the bottom sheet behavior
	bottomSheetBehavior.setPeekHeight(contentHeight)
}
