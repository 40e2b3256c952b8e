package de.talnolor.utils

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.Location
import ellazo.ConnectionError
import ellazo.ValidationReason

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

    /**
     * Why a request could not be sent, as the request screens show it; nothing for a canceled
     * request. An unknown location is named when it is given.
     */
    @JvmStatic
    fun formatErrorForOutput(context: Context?, reason: ValidationReason, location: Location?): CharSequence? {
        if (context == null) {
            return null
        }
        return when (reason) {
            ValidationReason.INPUT_INCOMPLETE -> context.getString(R.string.haf_incomplete_input)
            ValidationReason.INPUT_INCOMPLETE_START -> context.getString(R.string.haf_error_input_incomplete_start)
            ValidationReason.INPUT_INCOMPLETE_TARGET -> context.getString(R.string.haf_error_input_incomplete_target)
            ValidationReason.INPUT_INCOMPLETE_START_TARGET -> context.getString(R.string.haf_error_input_incomplete_start_target)
            ValidationReason.INPUT_EQUIVALENT -> context.getString(R.string.haf_error_input_equivalent)
            ValidationReason.LOCATION_UNKNOWN ->
                if (location != null && location.name.isNotEmpty()) context.getString(R.string.haf_error_location_unknown_named, location.name)
                else context.getString(R.string.haf_error_location_unknown)
            ValidationReason.CURRENT_POSITION_UNKNOWN -> context.getString(R.string.haf_error_current_position_timeout)
            ValidationReason.CANCELED -> null
        }
    }
}
