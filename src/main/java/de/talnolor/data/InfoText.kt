package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * An information text of a location, with the code of its kind.
 */
@Serializable
data class InfoText(val code: String?, val text: String?)
