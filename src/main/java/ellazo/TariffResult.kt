/*
 * Serializable models for a tariff result and its info box groups, with serial names matching HCI
 * model class names. Every constructor parameter has a default, so a missing JSON key decodes to
 * null or an empty list. Sort keys are stored in _rmvSortKeys under the JSON name rmvSortKeys.
 * They are read through rmvSortKeys, which DbVersionCheck.delegateWithDefault backs with an
 * empty-list default and the strings RMV.10, RMV.11 and RMV.12.
 */
package ellazo

import haf.PriceInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffResult")
class TariffResult(
        val bkgData: BookingResult? = null,
        val cFltrRefL: List<Int> = emptyList(),
        val extCont: HciExtraEntry? = null,
        val extContActionBar: HciExtraEntry? = null,
        val extContConSum: HciExtraEntry? = null,
        val extContOverview: HciExtraEntry? = null,
        val extContSticky: HciExtraEntry? = null,
        val fareSetL: List<TariffFareSet> = emptyList(),
        val msgL: List<HciInfoTextRef> = emptyList(),
        @SerialName("rmvSortKeys")
        internal var _rmvSortKeys: List<RmvTariffSortKeyProperties> = emptyList(),
        val tariffInfoBoxGroupL: List<TariffInfoBoxGroup> = emptyList(),
        val totalPrice: PriceInfo? = null,
        val variantL: List<TariffVariant> = emptyList(),
        val addData: String? = null,
        val reloadProfile: String? = null,
        val statusCode: TariffStatusCode? = null,
        val statusText: String? = null,
        val trfCtxRecon: String? = null,
) {
    var rmvSortKeys: List<RmvTariffSortKeyProperties>
            by DbVersionCheck.delegateWithDefault(emptyList(), this::_rmvSortKeys, "RMV.10", "RMV.11", "RMV.12")
}

/** A group of tariff info boxes of a tariff result (HCITariffInfoBoxGroup): its caption, boxes and messages. */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffInfoBoxGroup")
class TariffInfoBoxGroup(
        val caption: String? = null,
        @SerialName("tariffInfoBoxL")
        val tariffInfoBoxes: List<TariffInfoBox> = emptyList(),
        val msgL: List<HciInfoTextRef> = emptyList(),
)

/**
 * HciTariffInfo is another name for TariffResult, so both names refer to the same class.
 */
typealias HciTariffInfo = TariffResult
