/*
 * Serializable info text: a code and its text, both nullable.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class InfoText(val code: String?, val text: String?)
