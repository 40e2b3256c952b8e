package ellazo

import kotlinx.serialization.SerialName

import haf.PriceInfo

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.Serializable

/**
 * Every constructor parameter has a default, so a payload missing any key still deserializes.
 * Lists come back empty and the nullable fields come back null.
 */
@Serializable
public class TariffFare(
    /**
     * List of applicable filter definitions
     */
    public val cFltrDataL: List<CFltrData> = listOf(),

    /**
     * Extended content
     */
    public val extCont: HciExtraEntry? = null,

    /**
     * Properties of the tariff filter
     */
    public val filterProps: TariffFilterProps? = null,

    /**
     * Extended information for the fare text
     */
    public val infoExt: HciExtraEntry? = null,

    /**
     * Message references
     */
    public val msgL: List<HciInfoTextRef> = listOf(),

    /**
     * Price of the fare
     */
    public val price: PriceInfo? = null,

    /**
     * Available ticket variants
     */
    public val ticketL: List<ViaLocation> = listOf(),

    /**
     * Additional data
     */
    public val addData: String? = null,

    /**
     * Hint how to interpret cost
     */
    public val addHint: String? = null,

    /**
     * Availability and reservation
     */
    public val bookStatus: String? = null,

    /**
     * Amount has been calculated approximately
     */
    public val circa: Boolean = false,

    /**
     * Fare description
     */
    public val desc: String? = null,

    /**
     * Overview description
     */
    public val descOverv: String? = null,

    /**
     * Detailed description
     */
    public val dtl: String? = null,

    /**
     * Id of the section corresponding to fStopRef, if any.
     */
    public val fSecId: String? = null,

    /**
     * Index of station references (fares from this location).
     */
    public val fStopRefX: Int? = null,

    /**
     * Bicycles allowed. If not specified - no information
     */
    public var fahrrad: Boolean? = null,

    /**
     * The fare is valid in the target city
     */
    public var hasCity: Boolean = false,

    /**
     * Index of the icon
     */
    public val icoX: Int? = null,

    /**
     * The ticket is bookable.
     */
    public val isBookable: Boolean = false,

    /**
     * The listed amount is a from-price.
     */
    public val isFromPrice: Boolean = false,

    /**
     * The listed fare is only a partial fare.
     */
    public val isPartPrice: Boolean = false,

    /**
     * Whether this fare is an upsell
     */
    public var isUpsell: Boolean = false,

    /**
     * Name of tariff
     */
    public val name: String? = null,

    /**
     * Return journey fare description
     */
    public var retDesc: String? = null,

    /**
     * Return journey fare overview description
     */
    public var retDescOverv: String? = null,

    /**
     * Return journey price. Return journey and outward journey price can be different.
     */
    public var retPrice: Int? = null,

    /**
     * Return journey price is a complete price
     */
    public var retPriceIsCompletePrice: Boolean = false,

    /**
     * Id of the section corresponding to tStopRef, if any.
     */
    public val tSecId: String? = null,

    /**
     * Index of station references (fares to this location).
     */
    public val tStopRefX: Int? = null,

    /**
     * Target context
     */
    public var targetCtx: String? = null,

    /**
     * Name of the transport association
     */
    public val verbundName: String? = null,

    /**
     * Link that opens the fare in the provider's shop
     */
    public val deeplinkUrl: String? = null,

    /**
     * The fare is selected when the tariff is shown
     */
    public val hasInitialSelection: Boolean = false,

    /**
     * Text on the fare's validity
     */
    public val validityText: String? = null,

    /**
     * Text on how the fare is paid
     */
    public val paymentInfoText: String? = null
) {
    /**
     * Every property handed to LegacyServerIsolation here is declared var and all others are val,
     * so a field added to these calls should also be declared var, and one dropped from them could
     * go back to val.
     */
    init {
        // Tie the version-dependent fields to the server versions listed for them
        VersionFields.clear(this::fahrrad, "DB.R22.04.a", "DB.R22.08.a")
        // The non-null Booleans go through isolateWithDefault with false, the same value as their
        // constructor default. If a default changes, change this argument with it so the two stay
        // in step.
        VersionFields.reset(
            false, this::hasCity,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
            "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
            "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
        // isUpsell takes the same version list as hasCity and targetCtx, from DB.R15.04.a to
        // DB.R22.08.a. Keep the three lists in sync when a server version is added.
        VersionFields.reset(
            false, this::isUpsell,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
            "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a",
            "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a",
            "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
        // retDesc and retDescOverv start at DB.R20.12.b, while retPrice and
        // retPriceIsCompletePrice start earlier at DB.R20.10.a. The gap means a fare from
        // DB.R20.10.a or DB.R20.10.b can carry a return price with no return description.
        VersionFields.clear(this::retDesc, "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        VersionFields.clear(this::retDescOverv, "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // retPrice is a bare Int, unlike the Price object in price. Read it together with
        // retPriceIsCompletePrice, because the amount alone does not say whether it is a complete
        // price.
        VersionFields.clear(this::retPrice, "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        VersionFields.reset(false, this::retPriceIsCompletePrice, "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
        // targetCtx is nullable, so it uses isolate with no default, like fahrrad and the return
        // fields.
        VersionFields.clear(
            this::targetCtx,
            "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a",
            "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
            "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
            "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a",
            "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a"
        )
    }
}

/** A client filter that applies to a fare (HCIClientFilterData): the filter's id and its value. */
@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterData")
class CFltrData(
    val fid: String? = null,
    @SerialName("val")
    val value: String? = null,
)
