@file:JvmName("UiUtils")

package de.talnolor.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

import ellazo.ShowToastRunnable

/**
 * Show a toast message
 *
 * @param context The context from which to show the toast message.
 * @param resId A string resource with the message to show
 * @param duration Either 0 for a short or 1 for a long toast message (default: 0 = short)
 */
@JvmOverloads
fun showToast(context: Context?, @StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) =
    showToast(context, context?.getText(resId), duration)

/**
 * Show a toast message
 *
 * @param context The context from which to show the toast message.
 * @param text A charSequence to show
 * @param duration Either 0 for a short or 1 for a long toast message (default: 0 = short)
 */
@JvmOverloads
fun showToast(context: Context?, text: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // A null context or null text does nothing at all. With the resource overload, a null context
    // also yields null text, so no toast is shown.
    context?.let { ctx ->
        text?.let {
            // The toast is posted to the UI thread, so showToast can be called from any thread.
            runOnUiThread(ShowToastRunnable(ctx, text, duration))
        }
    }
}
