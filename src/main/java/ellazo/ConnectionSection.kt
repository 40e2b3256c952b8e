/*
 * Models one section of a connection for kotlinx.serialization and supplies serializers for the
 * three enum types it uses. The file-level UseSerializers list routes ReservationRecommendation,
 * ReservationState and ConSectionType through the objects below. Each object is a
 * HciModelEnumSerializer fixed to one class. Construction then hands both reservation properties
 * with their version lists to HciVersionDefaults.
 */
@file:UseSerializers(ReservationRecommendationSerializer::class, ReservationStateSerializer::class, ConSectionTypeSerializer::class)

package ellazo

import kotlinx.serialization.UseSerializers

/**
 * Every property has a default, so a key absent from the input leaves null, an empty list, false
 * or the U constant. childSecL nests sections of this same type. Only the two reservation
 * properties are var, and init passes references to them.
 */
@kotlinx.serialization.Serializable
public class ConnectionSection(
    @kotlinx.serialization.SerialName("arr")
    public val arrival: JourneyStop? = null,
    @kotlinx.serialization.SerialName("chg")
    public val change: HCIChange? = null,
    public val childSecL: List<ConnectionSection> = emptyList(),
    @kotlinx.serialization.SerialName("dep")
    public val departure: JourneyStop? = null,
    public val eco: EcoInfo? = null,
    public val errL: List<ConnectionError> = emptyList(),
    public val gis: GisRoute? = null,
    @kotlinx.serialization.SerialName("jny")
    public val journey: Journey? = null,
    public val msgL: List<HciInfoTextRef> = emptyList(),
    public val parJnyL: List<Journey> = emptyList(),
    @kotlinx.serialization.SerialName("hide")
    public val hidden: Boolean = false,
    @kotlinx.serialization.SerialName("id")
    public val sectionId: String? = null,
    @kotlinx.serialization.SerialName("isPref")
    public val preferred: Boolean = false,
    @kotlinx.serialization.SerialName("minChg")
    public val minChange: String? = null,
    public val preEdgeId: String? = null,
    public val preNodeId: String? = null,
    public val recState: RecommendationState? = null,
    @kotlinx.serialization.SerialName("resRecommendation")
    public var _resRecommendation: ReservationRecommendation = ReservationRecommendation.U,
    @kotlinx.serialization.SerialName("resState")
    public var _resState: ReservationState = ReservationState.U,
    public val type: ConSectionType? = null
) {
    /**
     * Runs on every construction after all constructor properties are set, so each property
     * reference passed below already holds the decoded value or U.
     */
    init {
        // Binds each reservation property to the interface versions that carry it
        HciVersionDefaults.applyDefault<ReservationRecommendation>(
            ReservationRecommendation.U,
            this::_resRecommendation,
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a"
        )
        // Same call for the state: its list holds the fifteen strings of the recommendation list
        // plus eight more placed ahead of them, 23 in all.
        HciVersionDefaults.applyDefault<ReservationState>(
            ReservationState.U,
            this::_resState,
            "DB.R16.06.a",
            "DB.R16.08.a",
            "DB.R16.10.a",
            "DB.R16.12.a",
            "DB.R17.08.a",
            "DB.R17.10.a",
            "DB.R18.04.a",
            "DB.R18.04.b",
            "DB.R18.06.a",
            "DB.R18.06.b",
            "DB.R19.04.a",
            "DB.R19.06.a",
            "DB.R19.12.a",
            "DB.R20.08.a",
            "DB.R20.08.b",
            "DB.R20.10.a",
            "DB.R20.10.b",
            "DB.R20.12.a",
            "DB.R20.12.b",
            "DB.R21.06.a",
            "DB.R21.12.a",
            "DB.R22.04.a",
            "DB.R22.08.a"
        )
    }

    /**
     * The partial search context of this section: the arrival's earlier one (psCtxArrE) before the
     * reference position, else the departure's later one (psCtxDepL).
     */
    fun getPartialReconstruction(beforeReferencePosition: Boolean): String? =
        if (beforeReferencePosition) arrival?.contextArrivalEvent else departure?.contextDepartureLine
}

/**
 * Alias the external model enums so the property types read as local names.
 */
typealias ReservationRecommendation = de.talnolor.hci.model.HCIReservationRecommendation
typealias ReservationState = de.talnolor.hci.model.HCIReservationState

/**
 * Each object fixes the shared enum serializer to one class, and being an object it can be named
 * in the file-level UseSerializers list.
 */
object ReservationRecommendationSerializer : HciModelEnumSerializer<ReservationRecommendation>(ReservationRecommendation::class.java)
object ReservationStateSerializer : HciModelEnumSerializer<ReservationState>(ReservationState::class.java)

/**
 * type is nullable with no enum default, so a missing key gives null, unlike the two reservation
 * fields.
 */
typealias ConSectionType = de.talnolor.hci.model.HCIConSectionType
object ConSectionTypeSerializer : HciModelEnumSerializer<ConSectionType>(ConSectionType::class.java)

/** A section's recommendation state, kept as the server's text. */
typealias RecommendationState = String
