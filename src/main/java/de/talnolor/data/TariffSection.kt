package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * Part of a connection that a tariff entry covers, as the tariff answer names it: the section by the
 * server's key, else by its index (-1: none), with the names of its ends, its title and its last index.
 */
@Serializable
class TariffSection(
    val sectionIndex: Int = -1,
    val startName: String? = null,
    val endName: String? = null,
    val title: String? = null,
    val endIndex: Int = -1,
    val sectionKey: String? = null,
)
