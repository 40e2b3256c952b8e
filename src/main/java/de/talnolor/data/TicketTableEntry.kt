/*
 * One TicketTable row; booking objects address it by its list index.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

@Serializable
data class TicketTableEntry(val texts: List<String>? = null)
