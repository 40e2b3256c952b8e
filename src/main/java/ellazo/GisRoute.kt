/*
 * Describes a route as a serializable model, decoded under the serial name given on the class.
 * Every field has a default, so keys absent from the input leave those defaults in place. The
 * provider enum is encoded by GisProviderSerializer, which the annotation below registers for the
 * whole file. The start-zone and end-zone fields and hasImpRem are stored in raw properties that
 * carry the wire names, and callers reach them through properties delegated to DbVersionCheck with
 * version keys.
 */
@file:UseSerializers(GisProviderSerializer::class)

package ellazo

import kotlinx.serialization.UseSerializers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Lists default to empty and most scalars to null, while getDescr and getPoly default to true,
 * dirGeo to 0 and gisPrvr to GisProvider.U.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIGisRoute")
class GisRoute(
    val msgL : List<GlobalMessage> = emptyList(),

    val polyG : PolyG? = null,

    val rRefL : List<Int> = emptyList(),

    val segL : List<RouteSegment> = emptyList(),

    @SerialName("aZId")
    var rawAZId : String? = null,

    @SerialName("aZName")
    var rawAZName : String? = null,

    @SerialName("aZUrl")
    var rawAZUrl : String? = null,

    val ctx : String? = null,

    @SerialName("dZId")
    var rawDZId : String? = null,

    @SerialName("dZName")
    var rawDZName : String? = null,

    @SerialName("dZUrl")
    var rawDZUrl : String? = null,

    val dirGeo : Int = 0,

    val dirTxt : String? = null,

    val dist : Int? = null,

    val durR : String? = null,

    val durS : String? = null,

    val durST : String? = null,

    val durW2C : String? = null,

    val durW2D : String? = null,

    val edgeHashR : String? = null,

    val edgeHashS : String? = null,

    val getDescr : Boolean = true,

    val getPoly : Boolean = true,

    val gisPrvr : GisProvider = GisProvider.U,

    val gisPrvrCtx : String? = null,

    @SerialName("hasImpRem")
    var rawHasImpRem : Boolean = false,

    val maxAlt : Int? = null,

    val maxNegSlope : Int? = null,

    val maxPosSlope : Int? = null,

    val minAlt : Int? = null,

    val negAlt : Int? = null,

    val posAlt : Int? = null,

    val prodX : Int? = null,

    val prvX : Int? = null,

    val resLDrawStyleX : Int? = null,

    val sumLDrawStyleX : Int? = null,

    ) {
    // Delegates over the serialized fields above, bound to the given version keys
    var aZId : String? by DbVersionCheck.delegate(this::rawAZId, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")

    /**
     * Uses the same twenty keys, VAO.1 to VAO.20, as aZId, and property reads and writes are
     * routed to the delegate built around the reference to rawAZName.
     */
    var aZName : String? by DbVersionCheck.delegate(this::rawAZName, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")

    var aZUrl : String? by DbVersionCheck.delegate(this::rawAZUrl, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")

    /**
     * The dZ group mirrors the aZ group, with each delegate wrapping the matching raw property and
     * using the same key list.
     */
    var dZId : String? by DbVersionCheck.delegate(this::rawDZId, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")

    var dZName : String? by DbVersionCheck.delegate(this::rawDZName, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")

    var dZUrl : String? by DbVersionCheck.delegate(this::rawDZUrl, "VAO.1", "VAO.2", "VAO.3", "VAO.4", "VAO.5", "VAO.6", "VAO.7", "VAO.8", "VAO.9", "VAO.10", "VAO.11", "VAO.12", "VAO.13", "VAO.14", "VAO.15", "VAO.16", "VAO.17", "VAO.18", "VAO.19", "VAO.20")

    /**
     * Unlike the zone properties, this one passes an explicit default of false and a single key,
     * SAM.3.0.
     */
    var hasImpRem : Boolean by DbVersionCheck.delegateWithDefault(false, this::rawHasImpRem, "SAM.3.0")
}

typealias GisProvider = de.talnolor.hci.model.HCIGisProvider

/**
 * Hands GisProvider's Java class to HciModelEnumSerializer, and the file-level annotation applies
 * this serializer to gisPrvr.
 */
object GisProviderSerializer : HciModelEnumSerializer<GisProvider>(GisProvider::class.java)
