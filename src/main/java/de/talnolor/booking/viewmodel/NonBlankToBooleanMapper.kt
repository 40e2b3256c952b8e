/*
 * Maps a string to whether it has non-whitespace content, and null to null.
 */
package de.talnolor.booking.viewmodel

import androidx.arch.core.util.Function

internal class NonBlankToBooleanMapper : Function<String?, Boolean?> {
    override fun apply(input: String?) = input?.isNotBlank()
}
