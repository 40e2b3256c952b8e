package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * The common part of a booking answer (its fareCommon): the table of entries (products, levels,
 * customer types, stations) that its booking objects name by index.
 */
@Serializable
data class TicketTable(val entries: List<TicketTableEntry> = emptyList())
