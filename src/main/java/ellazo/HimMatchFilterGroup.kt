/*
 * Holds one group of HIM match filters as a serializable model, with each property tied to a short
 * wire key by @SerialName. Dates, times and daily times are kept as plain strings and are not
 * parsed here. The two enum modes are encoded and decoded through the serializer objects at the
 * end of the file instead of the plugin's default enum handling. Lists default to empty, flags to
 * false, and nullable fields to null.
 */
package ellazo

import de.talnolor.hci.model.HCIHimMatchRealGraphMatchMode

import de.talnolor.hci.model.HCIHimMatchFilterGroupCombineMode

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only journeyFilterLocations has no default, so decoding fails when jnyFltrL is missing. Any
 * other absent key takes its Kotlin default; for example, a payload without combineMode decodes to
 * UNION.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMatchFilterGroup")
public class HimMatchFilterGroup(

    @SerialName(value = "aLoc")
    public val aLocation: HciLocationData? = null,

    @SerialName(value = "dLoc")
    public val bLocation: HciLocationData? = null,

    @SerialName(value = "dirL")
    public val directionLocations: List<HciLocationData> = emptyList(),

    @SerialName(value = "geoDataL")
    public val geoDataLocations: List<GeoData> = emptyList(),

    @SerialName(value = "iLoc")
    public val iLocation: HciLocationData? = null,

    @SerialName(value = "jnyFltrL")
    public val journeyFilterLocations: List<JourneyFilter>,

    @SerialName(value = "ring")
    public val ring: Ring? = null,

    @SerialName(value = "snglJnyFltr")
    public val singleJourneyFilter: HimMatchSingleJourneyFilter? = null,

    @SerialName(value = "viaL")
    public val viaLocations: List<HciLocationData> = emptyList(),

    @SerialName(value = "adjacentLocs")
    public val adjacentLocations: Boolean = false,

    @SerialName(value = "allVias")
    public val allVias: Boolean = false,

    @SerialName(value = "bDailyTime")
    public val beginDailyTime: String? = null,

    @SerialName(value = "bDate")
    public val beginDate: String? = null,

    @SerialName(value = "bTime")
    public val beginTime: String? = null,

    @SerialName(value = "bidirect")
    public val bidirectional: Boolean = false,

    @SerialName(value = "combineMode")
    @Serializable(with = HimMatchCombineModeSerializer::class)
    public val combineMode: HCIHimMatchFilterGroupCombineMode = HCIHimMatchFilterGroupCombineMode.UNION,

    @SerialName(value = "eDailyTime")
    public val endDailyTime: String? = null,

    @SerialName(value = "eDate")
    public val endDate: String? = null,

    @SerialName(value = "eTime")
    public val endTime: String? = null,

    @SerialName(value = "realGraphMatchMode")
    @Serializable(with = RealGraphMatchModeSerializer::class)
    public val realGraphMatchMode: HCIHimMatchRealGraphMatchMode = HCIHimMatchRealGraphMatchMode.PLAN_REGION,

    @SerialName(value = "sBits")
    public val searchBits: String? = null,

    @SerialName(value = "unique")
    public val unique: Boolean = false,
)

object HimMatchCombineModeSerializer : HciModelEnumSerializer<HCIHimMatchFilterGroupCombineMode>(HCIHimMatchFilterGroupCombineMode::class.java)

/**
 * Does the same for the real-graph match mode enum, which defaults to PLAN_REGION.
 */
object RealGraphMatchModeSerializer : HciModelEnumSerializer<HCIHimMatchRealGraphMatchMode>(HCIHimMatchRealGraphMatchMode::class.java)
