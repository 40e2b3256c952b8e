package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * One entry of a ticket's table (product, level, customer type or station), read through its texts.
 */
@Serializable
data class TicketTableEntry(val texts: List<String>? = null)
