package de.talnolor.tariff

import ellazo.TariffInfoBox
import kotlinx.serialization.Serializable

/**
 * A group of tariff info boxes as the tariff screens show it (TariffFactory.buildTariffList): its
 * caption and its boxes. The tariff list takes it in its arguments to page through the group's boxes.
 */
@Serializable
class TariffInfoBoxGroupDef(
    val caption: String?,
    @JvmField val infoBoxes: List<TariffInfoBox>,
)
