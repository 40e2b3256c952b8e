/*
 * Holds the parameters of a search-on-trip service request as a kotlinx.serialization class,
 * together with the defaults that a new instance starts with. Callers fill it through the
 * JourneyRequest and JourneyConfig setters, which only write fields of this instance, so the order
 * of calls matters only where two setters share a field. Several fields are also exposed through
 * private HciVersionedProperty wrappers that read and write the field directly. The init block
 * registers each wrapper with DbVersionCheck against a list of interface version names, and for
 * three of them it also passes a default value. TransitionPoint is an empty serializable class
 * under its own serial name.
 */
package ellazo

import kotlinx.serialization.SerialName

import kotlinx.serialization.Serializable

/**
 * The class is open, so subclasses inherit every field default and setter below; the generated
 * serializer works from these properties.
 */
@Serializable
open class SearchOnTripRequest : HciServiceRequest(), JourneyRequest, JourneyConfig {
    /**
     * The list fields start as empty lists, not null, so readers never meet a missing list; each
     * setter below replaces the list reference with the caller's list.
     */
    var antiViaLocL: List<AntiViaLocation> = emptyList()
    var arrLocL: List<HciLocationData> = emptyList()
    var depLocL: List<HciLocationData> = emptyList()
    /**
     * Fields declared with val, such as this one, have no setter here and cannot be reassigned
     * after construction, so a request built in code keeps the value shown.
     */
    val ecoParams: EcoParams? = null
    var gisFltrL: List<GisFilter> = emptyList()
    val gisLocL: List<GisLocation> = emptyList()
    val gisPrefLocL: List<GisPrefLocation> = emptyList()
    var jnyFltrL: List<JourneyFilter> = emptyList()
    var locData: HciLocationData2? = null
    val prefLocL: List<HciLocationData> = emptyList()
    var reconL: List<ReconLeg> = emptyList()
    val sotTransitionPoint: TransitionPoint? = null
    var trfReq: TariffRequest? = null
    var viaLocL: List<ViaLoc> = emptyList()
    /**
     * These four strings start null and are read and written only through the Android and Ios
     * property wrappers registered in init.
     */
    var bfAndroidEnd: String? = null
    var bfAndroidStart: String? = null
    var bfIOSEnd: String? = null
    var bfIOSStart: String? = null
    /**
     * The initial 720 matches the default passed for CMZEProperty in init.
     */
    var cMZE = 720
    /**
     * The initial 0 matches the default passed for CTFSProperty in init.
     */
    var cTFS = 0
    val chgTimeProfile = ChgTimeProfile.STD
    var economic = false
    /**
     * Reached through EinfachRausProperty, whose init registration uses a different version list
     * from the one cMZE and cTFS use.
     */
    var einfachRaus = false
    var extChgTime = 0
    val getAltCoordinates = false
    val getAnnotations = false
    var getEco = false
    val getEcoCmp = false
    val getIST = false
    val getIV = false
    val getJourneyBounds = false
    val getLastPass = false
    val getPT = true
    var getPasslist = false
    var getPolyline = false
    val getSimpleTrainComposition = false
    /**
     * Starts true, unlike most request flags here, so setTariffRequested(false) is the only way to
     * drop the tariff.
     */
    var getTariff = true
    val getTrainComposition = false
    // Its setter is the journey request's setIndoor below.
    @set:JvmName("setIndoorValue")
    var indoor = false
    var jid: String? = null
    val liveSearch = false
    /**
     * Stays 1000 until setMaxChanges supplies another count.
     */
    var maxChg = 1000
    val maxChgTime = -1
    /**
     * Stays -1 until setMinChangeTime stores the caller's minutes; supplChgTime follows the same
     * pattern through setAdditionalChangeTime.
     */
    var minChgTime = -1
    val numB = 0
    val numF = 3
    /**
     * Written by both setDepartureSearch and setForwardSearch.
     */
    var outFrwd = true
    val period = 60
    val periodMaxCons = 10
    val polySplitting = false
    val program: String? = null
    val pt = PtMode.STD
    var retFrwd = true
    /**
     * Read and written through RmvDistributionChannelRef, which init registers against only three
     * versions.
     */
    var rmvDistributionChannel: String? = null
    val sotEnablePeriodSearch = true
    /**
     * No setter in this class assigns sotMode, so it stays null unless a caller sets the property
     * directly.
     */
    var sotMode: SearchOnTripMode? = null
    var supplChgTime = -1
    /**
     * Only enableUshrp assigns this field, and it only ever sets it to true.
     */
    var ushrp = false

    /**
     * One-way switch: nothing in this class turns ushrp back off, so calling it twice has the same
     * effect as once.
     */
    fun enableUshrp() {
        ushrp = true
    }

    // The journey request's and configuration's setters (JourneyRequestMapper.buildJourneyRequest), on
    // the same fields as a trip search's.
    override fun setDepartureSearch(departure: Boolean) {
        // Shares outFrwd with setForwardSearch, so the last call wins; for example,
        // setDepartureSearch(false) followed by setForwardSearch(true) leaves outFrwd true.
        outFrwd = departure
    }

    override fun setForwardSearch(forward: Boolean) {
        outFrwd = forward
    }

    /**
     * The parameter shadows the property, hence this.indoor; the property's own setter is renamed
     * on the JVM so that it does not clash with this method's signature.
     */
    override fun setIndoor(indoor: Boolean) {
        this.indoor = indoor
    }

    override fun setDepartureLocations(locations: List<HciLocationData>) {
        depLocL = locations
    }

    override fun setArrivalLocations(locations: List<HciLocationData>) {
        arrLocL = locations
    }

    override fun setAntiVias(antiVias: List<AntiViaLocation>) {
        antiViaLocL = antiVias
    }

    /**
     * The list is stored as given, without filtering or reordering.
     */
    override fun setVias(vias: List<ViaLocation2>) {
        viaLocL = vias
    }

    /**
     * The flag is stored under the name economic, which is separate from getEco, the field that
     * setEcoRequested writes.
     */
    override fun setLowCost(lowCost: Boolean) {
        economic = lowCost
    }

    /**
     * Stores the minutes without any range check, so a negative value passes through unchanged.
     */
    override fun setMinChangeTime(minutes: Int) {
        minChgTime = minutes
    }

    // The search on trip has no change speed to set.
    override fun setChangeSpeed(percent: Int) {
    }

    override fun setAdditionalChangeTime(minutes: Int) {
        supplChgTime = minutes
    }

    override fun setMaxChanges(maxChanges: Int) {
        maxChg = maxChanges
    }

    /**
     * Passing null clears any earlier tariff request.
     */
    override fun setTariffRequest(tariffRequest: TariffRequest?) {
        trfReq = tariffRequest
    }

    /**
     * Delegates to enableUshrp, so the interface call and the direct call have the same effect.
     */
    override fun enableUnsharpSearch() = enableUshrp()

    /**
     * Returns the held list reference, the same one that setJourneyFilters last stored.
     */
    override fun getJourneyFilters(): List<JourneyFilter> = jnyFltrL

    override fun setJourneyFilters(filters: List<JourneyFilter>) {
        jnyFltrL = filters
    }

    /**
     * Like getJourneyFilters, this returns the stored reference that setGisFilters last assigned.
     */
    override fun getGisFilters(): List<GisFilter> = gisFltrL

    override fun setGisFilters(filters: List<GisFilter>) {
        gisFltrL = filters
    }

    /**
     * This setter and the three after it each map one requested flag onto the matching
     * get-prefixed field.
     */
    override fun setPasslistRequested(requested: Boolean) {
        getPasslist = requested
    }

    override fun setPolylineRequested(requested: Boolean) {
        getPolyline = requested
    }

    override fun setTariffRequested(requested: Boolean) {
        getTariff = requested
    }

    override fun setEcoRequested(requested: Boolean) {
        getEco = requested
    }

    /**
     * Each wrapper here keeps a reference to its request, ignores the token and reads or writes
     * one field directly; for example, getValue on a fresh request returns 720.
     */
    private class CMZEProperty(private val req: SearchOnTripRequest) : HciVersionedProperty<Int>() {
        override fun getValue(token: HciServiceRequestToken?) = req.cMZE

        override fun setValue(value: Int, token: HciServiceRequestToken?) {
            req.cMZE = value
        }
    }

    private class CTFSProperty(private val req: SearchOnTripRequest) : HciVersionedProperty<Int>() {
        override fun getValue(token: HciServiceRequestToken?) = req.cTFS

        override fun setValue(value: Int, token: HciServiceRequestToken?) {
            req.cTFS = value
        }
    }

    private class EinfachRausProperty(private val req: SearchOnTripRequest) : HciVersionedProperty<Boolean>() {
        override fun getValue(token: HciServiceRequestToken?) = req.einfachRaus

        override fun setValue(value: Boolean, token: HciServiceRequestToken?) {
            req.einfachRaus = value
        }
    }

    private class AndroidEndProperty(private val req: SearchOnTripRequest) : HciVersionedProperty<String?>() {
        override fun getValue(token: HciServiceRequestToken?) = req.bfAndroidEnd

        override fun setValue(value: String?, token: HciServiceRequestToken?) {
            req.bfAndroidEnd = value
        }
    }

    private class AndroidStartProperty(private val req: SearchOnTripRequest) : HciVersionedProperty<String?>() {
        override fun getValue(token: HciServiceRequestToken?) = req.bfAndroidStart

        override fun setValue(value: String?, token: HciServiceRequestToken?) {
            req.bfAndroidStart = value
        }
    }

    private class IosEndProperty(private val req: SearchOnTripRequest) : HciVersionedProperty<String?>() {
        override fun getValue(token: HciServiceRequestToken?) = req.bfIOSEnd

        override fun setValue(value: String?, token: HciServiceRequestToken?) {
            req.bfIOSEnd = value
        }
    }

    private class IosStartProperty(private val req: SearchOnTripRequest) : HciVersionedProperty<String?>() {
        override fun getValue(token: HciServiceRequestToken?) = req.bfIOSStart

        override fun setValue(value: String?, token: HciServiceRequestToken?) {
            req.bfIOSStart = value
        }
    }

    /**
     * Same get-and-set behaviour as the wrappers above, with a block body for getValue.
     */
    private class RmvDistributionChannelRef(private val req: SearchOnTripRequest) : HciVersionedProperty<String?>() {
        override fun getValue(token: HciServiceRequestToken?): String? {
            return req.rmvDistributionChannel
        }

        override fun setValue(value: String?, token: HciServiceRequestToken?) {
            req.rmvDistributionChannel = value
        }
    }

    // Binds the version-dependent properties to the interface versions that support them
    init {
        // Runs after every property initializer above, so each wrapper sees fields that already
        // hold their defaults; the three other string wrappers that follow use the same version
        // list.
        DbVersionCheck.delegate(
            AndroidEndProperty(this),
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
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
        DbVersionCheck.delegate(
            AndroidStartProperty(this),
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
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
        DbVersionCheck.delegate(
            IosEndProperty(this),
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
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
        DbVersionCheck.delegate(
            IosStartProperty(this),
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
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
        // The default 720 matches the initializer of cMZE, so the field and this registration
        // agree until one of them changes.
        DbVersionCheck.delegateWithDefault(
            720,
            CMZEProperty(this),
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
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
        // Same version list as the cMZE registration, with a default of 0 that matches the
        // initializer of cTFS.
        DbVersionCheck.delegateWithDefault(
            0,
            CTFSProperty(this),
            "DB.R15.04.a",
            "DB.R15.06.a",
            "DB.R15.12.a",
            "DB.R15.12.b",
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
        // Uses a separate family of version names, with a default of false that matches the
        // initializer of einfachRaus.
        DbVersionCheck.delegateWithDefault(
            false,
            EinfachRausProperty(this),
            "OEBB.2",
            "OEBB.3",
            "OEBB.4",
            "OEBB.5",
            "OEBB.6",
            "OEBB.7",
            "OEBB.8",
            "OEBB.9",
            "OEBB.10",
            "OEBB.11",
            "OEBB.12",
            "OEBB.13",
            "OEBB.14"
        )
        // Registered without a default, like the four string wrappers, so rmvDistributionChannel
        // starts as null.
        DbVersionCheck.delegate(
            RmvDistributionChannelRef(this),
            "RMV.10",
            "RMV.11",
            "RMV.12"
        )
    }

    /**
     * kotlinx.serialization attaches the generated serializer() function to this companion object.
     */
    companion object
}

/** Transition point of a search on trip (sotTransitionPoint); the app sends none. */
@Serializable
@SerialName("de.talnolor.hci.model.HCISOTTransitionPoint")
class TransitionPoint
