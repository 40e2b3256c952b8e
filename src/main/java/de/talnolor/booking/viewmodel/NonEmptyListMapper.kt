/*
 * Maps a list to true only when it is non-null and has at least one element.
 */
package de.talnolor.booking.viewmodel

import androidx.arch.core.util.Function

class NonEmptyListMapper<I, O> : Function<List<String>?, Boolean> {
    override fun apply(input: List<String>?): Boolean = input?.isNotEmpty() == true
}
