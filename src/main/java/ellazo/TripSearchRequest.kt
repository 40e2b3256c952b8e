/*
 * Holds every parameter of one trip search as a serializable request object. The constructor takes
 * each option, and all but two have defaults. The init block then passes selected fields, with
 * lists of version strings, to VersionFields. Afterwards the overridden JourneyRequest and
 * JourneyConfig setters let callers fill in locations, vias, filters, change rules and the
 * requested extras. Each setter writes straight into a public property without checks, so the last
 * call for a field wins. Two of the setters share the outFrwd flag.
 */
package ellazo

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, depLocL and arrLocL are the only constructor properties without a
 * default value. They must be supplied both when constructing and when decoding. Every other
 * property falls back to the value written here when it is absent from the input.
 */
@Serializable
class TripSearchRequest(
    var antiViaLocL: List<AntiViaLocation> = listOf(),
    var arrLocL: List<HciLocationData>,
    var backPreselectionL: List<Preselection> = listOf(),
    val blockedEdgeL: List<BlockedEdge> = listOf(),
    var depLocL: List<HciLocationData>,
    val ecoParams: EcoParams? = null,
    var frontPreselectionL: List<Preselection> = listOf(),
    var gisFltrL: List<GisFilter> = listOf(),
    val gisLocL: List<GisLocation> = listOf(),
    val gisPrefLocL: List<GisPreferredLocation> = listOf(),
    var jnyFltrL: List<JourneyFilter> = listOf(),
    val outReconL: List<Reconstruction> = listOf(),
    val prefLocL: List<HciLocationData> = listOf(),
    val retReconL: List<Reconstruction> = listOf(),
    val searchContext: Reconstruction? = null,
    var trfReq: TariffRequest? = null,
    var viaLocL: List<ViaLoc> = listOf(),

    val allowEquiTypeF: Boolean = true,
    var bfAndroidEnd: String? = null,
    var bfAndroidStart: String? = null,
    var bfIOSEnd: String? = null,
    var bfIOSStart: String? = null,
    val cFGZ: Int = 10,
    val cFLZ: Int = 10,
    var cMZE: Int = 720,
    val cNRA: Int = 5,
    val cNUH: Int = 5,
    val cNUMH: Int = 5,
    val cNVOR: Int = 5,
    val cOFFERR: Int = 15,
    val cRFRA: Int = 10,
    var cTFS: Int = 0,
    val cVLKURZ: Int = 10,
    val cVLMITTEL: Int = 120,
    val chgTimeProfile: ChangeTimeProfile = ChangeTimeProfile.STD,
    var ctxScr: String? = null,
    val disableDurOpt: Boolean = false,
    var economic: Boolean = false,
    var einfachRaus: Boolean = false,
    var extChgTime: Int = 0,
    val freq: Int? = null,
    val getAltCoordinates: Boolean = false,
    val getAnnotations: Boolean = false,
    var getEco: Boolean = false,
    val getEcoCmp: Boolean = false,
    val getIST: Boolean = false,
    val getIV: Boolean = false,
    val getJourneyBounds: Boolean = false,
    val getLastPass: Boolean = false,
    val getPT: Boolean = true,
    var getPasslist: Boolean = false,
    var getPolyline: Boolean = false,
    val getSimpleTrainComposition: Boolean = false,
    var getTariff: Boolean = true,
    val getTrafficMsg: Boolean = true,
    val getTrainComposition: Boolean = false,
    @set:JvmName("assignIndoor") var indoor: Boolean = false,
    var liveSearch: Boolean = false,
    var maxChg: Int = 1000,
    val maxChgTime: Int = -1,
    var minChgTime: Int = -1,
    var numB: Int = 0,
    var numF: Int = 3,
    var outDate: String? = null,
    var outFrwd: Boolean = true,
    var outPeriod: Int = 0,
    var outTime: String? = null,
    var period: Int = 0,
    val periodCombine: Boolean = false,
    var periodCombineDep: Boolean = false,
    val periodCombineProducts: Boolean = false,
    val periodMaxCons: Int = -1,
    val polySplitting: Boolean = false,
    val program: String? = null,
    val pt: PtMode = PtMode.STD,
    val retDate: String? = null,
    var retFrwd: Boolean = true,
    var retPeriod: Int = 0,
    val retTime: String? = null,
    var rmvDistributionChannel: String? = null,
    var supplChgTime: Int = -1,
    var ushrp: Boolean = false,
    val withICTAlternatives: Boolean = false,
): HciServiceRequest(), JourneyRequest, JourneyConfig {

    // Runs after all constructor properties have been assigned, so VersionFields gets references
    // to fields that already hold the caller's values. Each call pairs one property reference with
    // the version strings it applies to, and every field named here is declared var.
    init {
        // Version-dependent handling of single fields
        VersionFields.clear(
            ::bfAndroidEnd,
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
        // Same version list as the bfAndroidEnd call above; only the field differs.
        VersionFields.clear(
            ::bfAndroidStart,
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
        // Again the identical version list, now applied to the iOS end field.
        VersionFields.clear(
            ::bfIOSEnd,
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

        VersionFields.clear(
            ::bfIOSStart,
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

        // The value handed to reset here, 720, equals the constructor default of cMZE. The version
        // list matches the one used for the four bf fields.
        VersionFields.reset(
            720,
            ::cMZE,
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

        // As with cMZE, the reset value 0 is the constructor default of cTFS, and the version list
        // is the same one again.
        VersionFields.reset(
            0,
            ::cTFS,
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

        // The version list runs from OEBB.2 to OEBB.14 without gaps, and the value false matches
        // the default of einfachRaus.
        VersionFields.reset(
            false,
            ::einfachRaus,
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
            "OEBB.14",
        )

        // outPeriod and retPeriod are each reset to their default 0 for the single version IR.1
        // only. periodCombineDep is likewise reset to its default false for SBB.ZPS.1 only.
        VersionFields.reset(0, ::outPeriod, "IR.1")

        VersionFields.reset(false, ::periodCombineDep, "SBB.ZPS.1")

        VersionFields.reset(0, ::retPeriod, "IR.1")

        // The clear calls take no value argument, unlike reset, and are used only on nullable
        // String fields. This one covers three RMV versions.
        VersionFields.clear(
            ::rmvDistributionChannel,
            "RMV.10",
            "RMV.11",
            "RMV.12"
        )


    }

    // The parts of the search that the request mappers (JourneyRequestMapper) fill.

    // The search runs forward from a departure time; the mappers set both from one flag.
    override fun setDepartureSearch(departure: Boolean) {
        outFrwd = departure
    }

    // Shares outFrwd with setDepartureSearch. For example, setDepartureSearch(true) followed by
    // setForwardSearch(false) leaves outFrwd false. Neither method touches retFrwd, so it keeps
    // its default true.
    override fun setForwardSearch(forward: Boolean) {
        outFrwd = forward
    }

    // By default the property indoor would compile to a JVM setter named setIndoor(Boolean), which
    // would clash with this override. The @set:JvmName annotation on the property renames that
    // setter to assignIndoor, and this method assigns through it.
    override fun setIndoor(indoor: Boolean) {
        this.indoor = indoor
    }

    // Replaces the whole list instead of appending to it. setArrivalLocations, setAntiVias and
    // setVias behave the same way, so a second call drops the earlier entries.
    override fun setDepartureLocations(locations: List<HciLocationData>) {
        depLocL = locations
    }

    override fun setArrivalLocations(locations: List<HciLocationData>) {
        arrLocL = locations
    }

    override fun setAntiVias(antiVias: List<AntiViaLocation>) {
        antiViaLocL = antiVias
    }

    override fun setVias(vias: List<ViaLocation2>) {
        viaLocL = vias
    }

    // The low-cost option maps to economic, not to getEco. Requesting eco data is a separate flag
    // set through setEcoRequested.
    override fun setLowCost(lowCost: Boolean) {
        economic = lowCost
    }

    // Stored exactly as given. Without this call, minChgTime keeps its constructor default of -1.
    override fun setMinChangeTime(minutes: Int) {
        minChgTime = minutes
    }

    // A trip search of this interface takes no change speed (only the fixed change time profile),
    // so the option is not sent.
    override fun setChangeSpeed(percent: Int) {
    }

    // Writes supplChgTime. No method here touches extChgTime or maxChgTime, so they keep their
    // constructor values.
    override fun setAdditionalChangeTime(minutes: Int) {
        supplChgTime = minutes
    }

    // Replaces the default of 1000 with the caller's count without any range check, so zero or
    // negative values are passed on unchanged.
    override fun setMaxChanges(maxChanges: Int) {
        maxChg = maxChanges
    }

    // Accepts null, which leaves the request without a tariff part. The getTariff flag is
    // independent of this and stays true unless setTariffRequested changes it.
    override fun setTariffRequest(tariffRequest: TariffRequest?) {
        trfReq = tariffRequest
    }

    // A one-way switch: it only sets ushrp to true, and no method here sets it back to false.
    override fun enableUnsharpSearch() {
        ushrp = true
    }

    // Returns the list currently held in jnyFltrL. A caller can read the current filters, build a
    // new list and hand it back through setJourneyFilters. getGisFilters follows the same pattern
    // for gisFltrL.
    override fun getJourneyFilters(): List<JourneyFilter> = jnyFltrL

    override fun setJourneyFilters(filters: List<JourneyFilter>) {
        jnyFltrL = filters
    }

    override fun getGisFilters(): List<GisFilter> = gisFltrL

    override fun setGisFilters(filters: List<GisFilter>) {
        gisFltrL = filters
    }

    // Each requested extra has its own flag. getPasslist and getPolyline start false, getTariff
    // starts true, and getEco starts false.
    override fun setPasslistRequested(requested: Boolean) {
        getPasslist = requested
    }

    override fun setPolylineRequested(requested: Boolean) {
        getPolyline = requested
    }

    override fun setTariffRequested(requested: Boolean) {
        getTariff = requested
    }

    // Only getEco changes here. getEcoCmp is a val and keeps its default false.
    override fun setEcoRequested(requested: Boolean) {
        getEco = requested
    }
}
