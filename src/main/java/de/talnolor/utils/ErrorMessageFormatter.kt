package de.talnolor.utils

import android.content.Context
import de.talnolor.android.R
import ellazo.ConnectionError

/**
 * The text that the app shows for a failed request: the string resource that
 * [getMessageIdentifierForRequestError] names for the error, else the error's own text.
 */
object ErrorMessageFormatter {

    @JvmStatic
    fun formatErrorForOutput(context: Context?, error: Throwable): CharSequence? =
        formatErrorForOutput(context, error.toRequestError())

    @JvmStatic
    fun formatErrorForOutput(context: Context?, error: ConnectionError): CharSequence? {
        if (context == null) {
            return null
        }
        val resId = context.resources.getIdentifier(error.getMessageIdentifierForRequestError(), "string", context.packageName)
        return when {
            resId != 0 -> context.getString(resId)
            !error.text.isNullOrEmpty() -> error.text
            else -> context.getString(R.string.haf_error_code_CGI_FAIL)
        }
    }
}
