@file:JvmName("SnackbarUtils")

package de.talnolor.utils.material

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import de.talnolor.android.utils.material.R

/**
 * Creates a [Snackbar] around/below this view and sets the text color of its
 * content to [R.color.haf_text_accent].
 * @param textResId resource id of the text to display in the snack bar
 * @param duration how long to display the message. Either [Snackbar.LENGTH_SHORT], [Snackbar.LENGTH_LONG],
 * [Snackbar.LENGTH_INDEFINITE].
 */
fun View.createSnackbar(@StringRes textResId: Int, duration: Int) =
	createSnackbar(context.getText(textResId), duration)

/**
 * Creates a [Snackbar] around/below this view and sets the text color of its
 * content to [R.color.haf_text_accent].
 * @param text the text to display in the snack bar
 * @param duration how long to display the message. Either [Snackbar.LENGTH_SHORT], [Snackbar.LENGTH_LONG],
 * [Snackbar.LENGTH_INDEFINITE].
 */
fun View.createSnackbar(text: CharSequence, duration: Int): Snackbar {
	// The first child of the snackbar view is cast to SnackbarContentLayout; a different layout
	// makes this cast throw ClassCastException.
	return Snackbar.make(this, text, duration).apply {
		// The color is resolved from the snackbar's context at creation time.
		@ColorInt val actionTextColor = context.getColor(R.color.haf_text_accent)
		(((view as android.view.ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView).setTextColor(actionTextColor)
	}
}
