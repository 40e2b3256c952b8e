/*
 * Holds a partial journey search request that wraps a PartialSearchInput and carries the options a
 * search sends with it. After construction, callers go through the JourneyConfig setters, and each
 * one writes a single field. Those fields then go out when the object is serialized. The init
 * block registers several fields with DbVersionCheck, each against a list of version names. Most
 * other fields are vals that keep their initial values, so they always serialize as those values.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName, not the Kotlin class name, identifies this type when kotlinx.serialization
 * encodes it polymorphically, so renaming the class does not change the encoded form.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_PartialSearch")
open class PartialSearchRequest(val psInput: PartialSearchInput) : HciServiceRequest(), JourneyConfig {

    var antiViaLocL = emptyList<AntiViaLoc>()
    /**
     * This is a val initialised to null and no member assigns it, so it always stays null.
     */
    val ecoParams: EcoParams? = null
    var gisFltrL = emptyList<GisFilter>()
    private val gisLocL = emptyList<GisLocation>()
    private val gisPrefLocL = emptyList<GisPrefLocation>()
    var jnyFltrL = emptyList<JourneyFilter>()
    private val prefLocL = emptyList<HciLocationData>()
    /**
     * The reference connection's reconstruction, set by the search that builds the request.
     */
    var psOutReconL = emptyList<ReconLeg>()
    /**
     * Unlike psOutReconL, this is a private val that stays empty.
     */
    private val psRetReconL = emptyList<ReconLeg>()
    var trfReq: TariffRequest? = null
    var viaLocL = emptyList<ViaLoc>()

    /**
     * Starts null, and nothing in this class assigns it; init registers it with
     * DbVersionCheck.delegate under the same version list as the other three bf fields.
     */
    internal var bfAndroidEnd: String? = null
    private var bfAndroidStart: String? = null
    private var bfIOSEnd: String? = null
    private var bfIOSStart: String? = null

    /**
     * The 720 here is repeated as the default passed to delegateWithDefault in init, so any change
     * must be made in both places.
     */
    private var cMZE = 720
    /**
     * Its initial 0 is likewise repeated as the default given to delegateWithDefault in init.
     */
    var cTFS = 0

    private val chgTimeProfile = ChgTimeProfile.STD

    var economic = false
    var einfachRaus = false
    var extChgTime = 0

    private val getAltCoordinates = false
    private val getAnnotations = false
    var getEco = false
    val getEcoCmp = false
    val getIST = false
    private val getJourneyBounds = false
    val getLastPass = false
    var getPasslist = false
    var getPolyline = false
    val getSimpleTrainComposition = false
    /**
     * This is the only requested-output flag that starts true, so tariffs are asked for unless
     * setTariffRequested(false) is called.
     */
    var getTariff = true
    val getTrainComposition = false

    /**
     * The starting value is 1000 until setMaxChanges replaces it; no bound is checked here or in
     * the setter.
     */
    var maxChg = 1000
    private val maxChgTime = -1
    /**
     * Holds -1 until setMinChangeTime stores a caller's value, and the setter passes any value
     * through unchanged.
     */
    var minChgTime = -1

    private val polySplitting = false
    private val program: String? = null
    var rmvDistributionChannel: String? = null
    /**
     * Holds -1 until setAdditionalChangeTime writes to it.
     */
    var supplChgTime = -1

    /**
     * Only enableUshrp changes this field, and it only sets it to true, so once it is on no member
     * turns it off.
     */
    private var ushrp = false

    /**
     * Every registration passes a bound property reference, so it ties to this instance's own
     * field. The two delegateWithDefault calls for cMZE and cTFS pass the same defaults as the
     * field initializers. einfachRaus uses its own OEBB version list and rmvDistributionChannel
     * its RMV list, while the other six fields share one DB list.
     */
    init {
        // Register version-dependent fields
        DbVersionCheck.delegate(this::bfAndroidEnd, "DB.R15.04.a", "DB.R15.06.a",
                                "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
                                "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
                                "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
                                "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
                                "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
                                "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                                "DB.R22.08.a")

        DbVersionCheck.delegate(this::bfAndroidStart, "DB.R15.04.a", "DB.R15.06.a",
                                "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
                                "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
                                "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
                                "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
                                "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
                                "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                                "DB.R22.08.a")

        DbVersionCheck.delegate(this::bfIOSEnd, "DB.R15.04.a", "DB.R15.06.a",
                                "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
                                "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
                                "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
                                "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
                                "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
                                "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                                "DB.R22.08.a")

        DbVersionCheck.delegate(this::bfIOSStart, "DB.R15.04.a", "DB.R15.06.a",
                                "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
                                "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
                                "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
                                "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
                                "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
                                "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                                "DB.R22.08.a")

        DbVersionCheck.delegateWithDefault(720, this::cMZE, "DB.R15.04.a", "DB.R15.06.a",
                                "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
                                "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
                                "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
                                "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
                                "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
                                "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                                "DB.R22.08.a")

        DbVersionCheck.delegateWithDefault(0, this::cTFS, "DB.R15.04.a", "DB.R15.06.a",
                                "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
                                "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a",
                                "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
                                "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
                                "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a",
                                "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a",
                                "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b",
                                "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
                                "DB.R22.08.a")

        DbVersionCheck.delegateWithDefault(false, this::einfachRaus, "OEBB.2", "OEBB.3", "OEBB.4",
                                "OEBB.5", "OEBB.6", "OEBB.7", "OEBB.8", "OEBB.9",
                                "OEBB.10", "OEBB.11", "OEBB.12", "OEBB.13", "OEBB.14")

        DbVersionCheck.delegate(this::rmvDistributionChannel, "RMV.10", "RMV.11",
                                "RMV.12")
    }

    /**
     * This is one-way: a request cannot go back to a non-unsharp search.
     */
    fun enableUshrp() {
        ushrp = true
    }

    /**
     * The list reference is stored as given and replaces any earlier anti-vias. It is not merged
     * or copied, so later changes to a mutable list passed in are seen here.
     */
    override fun setAntiVias(antiVias: List<AntiViaLocation>) {
        antiViaLocL = antiVias
    }

    /**
     * This replaces viaLocL with the caller's list as given.
     */
    override fun setVias(vias: List<ViaLocation2>) {
        viaLocL = vias
    }

    /**
     * The JourneyConfig low-cost option is stored in the economic field.
     */
    override fun setLowCost(lowCost: Boolean) {
        economic = lowCost
    }

    /**
     * The value is stored without any range check, so 0 or negative minutes reach the request
     * unchanged.
     */
    override fun setMinChangeTime(minutes: Int) {
        minChgTime = minutes
    }

    // The partial search has no change speed to set.
    override fun setChangeSpeed(percent: Int) {
    }

    /**
     * This is stored in supplChgTime, which is the field the JourneyConfig additional-change-time
     * option maps to.
     */
    override fun setAdditionalChangeTime(minutes: Int) {
        supplChgTime = minutes
    }

    override fun setMaxChanges(maxChanges: Int) {
        maxChg = maxChanges
    }

    /**
     * Passing null clears a previously set tariff request.
     */
    override fun setTariffRequest(tariffRequest: TariffRequest?) {
        trfReq = tariffRequest
    }

    /**
     * This forwards to enableUshrp, so both entry points set the same flag.
     */
    override fun enableUnsharpSearch() = enableUshrp()

    /**
     * Returns the stored list itself, so the result is whatever setJourneyFilters last stored, or
     * the initial empty list.
     */
    override fun getJourneyFilters(): List<JourneyFilter> = jnyFltrL

    override fun setJourneyFilters(filters: List<JourneyFilter>) {
        jnyFltrL = filters
    }

    override fun getGisFilters(): List<GisFilter> = gisFltrL

    /**
     * Replaces the whole GIS filter list and does not append to it.
     */
    override fun setGisFilters(filters: List<GisFilter>) {
        gisFltrL = filters
    }

    /**
     * Each requested-output setter below only flips its own get flag.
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
}
