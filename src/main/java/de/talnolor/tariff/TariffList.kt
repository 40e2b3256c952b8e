/*
 * Serializable tariff result that also serves as a TripDataSource, exposing its tariff groups as
 * message containers and its own message list by index. externalLink has no default and must
 * always be supplied, while listMode falls back to the MainConfig singleton.
 */
package de.talnolor.tariff

import de.talnolor.app.MainConfig
import de.talnolor.data.TalnolorMessage
import ellazo.TripDataSource
import kotlinx.serialization.Serializable

@Serializable
data class TariffList(
    val tariffGroups: List<TariffGroup> = ArrayList(),
    val hasOverviewTariff: Boolean = false,
    val showTariffListButton: Boolean = false,
    val externalLink: ExternalLink?,
    val quickActionExternalLink: ExternalLink? = null,
    val overviewActionExternalLink: ExternalLink? = null,
    val stickyActionExternalLink: ExternalLink? = null,
    val messages: List<TalnolorMessage?> = ArrayList(),
    val listMode: MainConfig.TariffListMode = MainConfig.getInstance().getTariffListMode(
        "DETAILS_TARIFF_LIST_MODE", MainConfig.TariffListMode.UNGROUPED,
    ),
    val showTariffInfoBoxesInDetails: Boolean = true,
    val isComplete: Boolean = true,
) : TripDataSource {

    override fun getMessageContainers(): List<TariffGroup> = tariffGroups

    /**
     * getOrNull returns null for an out-of-range index instead of throwing; with two messages,
     * index 3 yields null, and a stored entry can itself be null.
     */
    override fun getMessage(index: Int): TalnolorMessage? = messages.getOrNull(index)

    override fun getMessageCount(): Int = messages.size
}
