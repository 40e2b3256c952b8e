/*
 * Fills a JourneyRequest and JourneyConfig from RequestParams2. buildJourneyRequest first calls
 * fillStopsAndVias for start, target, vias and the passlist, polyline, tariff and eco flags. It
 * then applies search direction, anti-vias, change settings, tariff and filters. Filters are built
 * on copies of the config's journey and GIS filter lists: request-derived filters are appended
 * first, option handler filters second, and the copies are written back. A null jnyReq skips only
 * the request fields, so the config is still filled.
 */
package ellazo

import de.talnolor.hci.handler.options.HciOptionHandler
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.HciInterfaceConfiguration
import java.util.ArrayList
import java.util.LinkedList

class JourneyRequestMapper(
    val configuration: HciInterfaceConfiguration,
    val optionHandlers: Map<String, HciOptionHandler<*>>
) {
    val tariffConfig: TariffRequest? = null

    // ###################### JourneyReq ############################
    fun buildJourneyRequest(jnyReq: JourneyRequest?, jnyCfg: JourneyConfig, fq: RequestParams2) {
        // stops and vias
        fillStopsAndVias(jnyReq, jnyCfg, fq)

        if (jnyReq != null) {
            // Departure search and forward search both follow isDepart, so they cannot differ.
            jnyReq.setDepartureSearch(fq.isDepart)
            jnyReq.setForwardSearch(fq.isDepart)
            jnyReq.setIndoor(fq.getOptionBool("indoor"))
        }

        // antiVias
        val avl: MutableList<AntiViaLocation> = LinkedList<AntiViaLocation>()
        // Walks indexes 0 to getMaxAntiVias()-1 and skips null slots; with a maximum of 3 and only
        // index 1 set, the list has one entry.
        for (i in 0..FeatureFlags.instance.getMaxAntiVias() - 1) {
            val antiVia = fq.getAntiVia(i)
            if (antiVia != null) {
                val av = AntiViaLocation(antiVia.toHciLocation())
                avl.add(av)
            }
        }
        // An empty list leaves whatever anti-vias the config already had.
        if (avl.size > 0) {
            jnyCfg.setAntiVias(avl)
        }

        jnyCfg.setLowCost(fq.getOptionBool("lowCost"))

        // additional config
        if (fq.getModifiedOption<Any?>("minChangeTime") != null) {
            // Only modified values are applied; each must be an Int, or the cast throws.
            jnyCfg.setMinChangeTime((fq.getModifiedOption<Any?>("minChangeTime") as kotlin.Int?)!!)
        }
        if (fq.getModifiedOption<Any?>("changeSpeed") != null) {
            jnyCfg.setChangeSpeed((fq.getModifiedOption<Any?>("changeSpeed") as kotlin.Int?)!!)
        }
        if (fq.getModifiedOption<Any?>("additionalChangeTime") != null) {
            jnyCfg.setAdditionalChangeTime((fq.getModifiedOption<Any?>("additionalChangeTime") as kotlin.Int?)!!)
        }
        // direct connection is config of maxChange property
        var maxChange = if ((fq.getOptionBool("directConnection")
                    )
        ) (0) else (fq.getModifiedOption<Any?>("maxChangeCount") as kotlin.Int?)
        // directConnection forces 0 changes; otherwise a null maxChangeCount leaves the config's
        // maximum untouched.
        if (maxChange != null) {
            jnyCfg.setMaxChanges(maxChange)
        }

        // tariff
        if (configuration.isTariffRequestAvailable) {
            jnyCfg.setTariffRequest(this.tariffConfig)
        }

        // Only ever switched on here, never off.
        if (fq.getOptionBool("unsharpSearch")) jnyCfg.enableUnsharpSearch()

        // filter
        val jnyFltrL = ArrayList(jnyCfg.getJourneyFilters())
        val gisFltrL = ArrayList(jnyCfg.getGisFilters())
        // Request filters are appended before option handler filters, so they come first in the
        // final list.
        addFilterParams(jnyFltrL, fq)
        applyOptionFilters(jnyFltrL, gisFltrL, fq, optionHandlers)
        jnyCfg.setJourneyFilters(jnyFltrL)
        jnyCfg.setGisFilters(gisFltrL)

    }


    fun fillStopsAndVias(jnyReq: JourneyRequest?, jnyCfg: JourneyConfig, fq: RequestParams2?) {
        // from and to
        if (fq == null) {
            // Thrown before anything is written, so neither object is partly filled.
            throw IllegalArgumentException("parameter may not be null")
        }
        if (jnyReq != null) {
            var locL: MutableList<HciLocationData> = LinkedList<HciLocationData>()
            // start must be set or the !! throws; departure and arrival each get their own
            // single-element list.
            locL.add(fq.start!!.toHciLocation())
            jnyReq.setDepartureLocations(locL)
            locL = LinkedList<HciLocationData>()
            locL.add(fq.getTarget().toHciLocation())
            jnyReq.setArrivalLocations(locL)
        }

        // vias
        val vl: MutableList<ViaLocation2> = LinkedList<ViaLocation2>()
        // Each via keeps its own index's duration; null slots are skipped without shifting later
        // ones.
        for (i in 0..FeatureFlags.instance.getMaxVias() - 1) {
            val via = fq.getVia(i)
            if (via != null) {
                val v: ViaLocation2 = ViaLocation2(via.toHciLocation(), fq.getViaDuration(i))
                vl.add(v)
            }
        }
        if (vl.size > 0) {
            jnyCfg.setVias(vl)
        }

        // additional configurations
        if (fq.isGetPasslist != null) {
            // An explicit passlist flag wins; otherwise the configuration default is used.
            // Polyline is set only when given explicitly.
            jnyCfg.setPasslistRequested(fq.isGetPasslist!!)
        } else {
            jnyCfg.setPasslistRequested(configuration.isPasslistRequestAvailable)
        }
        if (fq.isGetPolyline != null) jnyCfg.setPolylineRequested(fq.isGetPolyline!!)
        // Tariff and eco flags follow the configuration alone and ignore the request.
        jnyCfg.setTariffRequested(configuration.isTariffRequestAvailable)
        jnyCfg.setEcoRequested(configuration.isEcoRequestAvailable)
    }

    companion object {
        @JvmStatic
        fun addFilterParams(jnyFltrL: MutableList<JourneyFilter>, fq: RequestParams2) {
            // request category filter
            if (fq.requestVariant != null) {
                addFilter(jnyFltrL, JourneyFilterType.GROUP, FilterMode.INC, fq.requestVariant)
            }
            // product filter
            val products = fq.products
            // A null or empty products string adds no product filter.
            if (products != null && (products.length > 0)) {
                addFilter(jnyFltrL, JourneyFilterType.PROD, FilterMode.BIT, products)
            }
            // line filter
            if (FeatureFlags.instance.getBoolean("CONN_OPTIONS_ENABLE_LINE_FILTER", false)) {
                // Checked only when CONN_OPTIONS_ENABLE_LINE_FILTER is true (default false); the
                // lines are joined with "," and included or excluded by
                // isJourneyFilterLinesInclude.
                if (fq.journeyFilterLines != null) {
                    addFilter(
                        jnyFltrL,
                        JourneyFilterType.LINE,
                        (if (fq.isJourneyFilterLinesInclude
                        ) FilterMode.INC else FilterMode.EXC),
                        ByteArrayTools.toString(fq.journeyFilterLines, ",")
                    )
                }
            }
        }

        @JvmStatic
        fun addFilter(
            jnyFltrL: MutableList<JourneyFilter>,
            type: JourneyFilterType,
            mode: FilterMode,
            value: String
        ) {
            val filter: JourneyFilter = JourneyFilter(type)
            filter.mode = mode
            filter.value = value
            jnyFltrL.add(filter)
        }

        @JvmStatic
        fun applyOptionFilters(
            jnyFltrL: MutableList<JourneyFilter>?,
            gisFltrL: ArrayList<GisFilter>?,
            fq: RequestParams2,
            optionHandlers: Map<String, HciOptionHandler<*>>
        ) {
            // Keys without a handler are skipped.
            for (key in fq.availableOptions.keys) {
                var handler = optionHandlers.get(key)
                if (handler == null) continue

                // lookup the config value for this option in case it should be omitted when it is unchanged from an explicitly set / modified config value
                val fqVal = if (handler.isOmitDefault) fq.getModifiedOption<Any?>(key) else fq.getOption<Any?>(
                    key
                )
                // With isOmitDefault only a modified value counts, so an unchanged option adds
                // nothing; null and empty-string values are skipped.
                if (fqVal == null || ("" == fqVal)) continue

                // A handler without a trigger value applies for any value; otherwise only when the
                // value equals the trigger.
                if (handler.getTriggerValue() == null || handler.getTriggerValue() == fqVal) {
                    if (handler.getReplaceByValue() != null) {
                        if (!handler.gisFltrL.isEmpty() || !handler.jnyFltrL.isEmpty()) {
                            // replace a value in a copy of the HciOptionHandler
                            val gson = GsonDeserializer()
                            // The handler is serialized to JSON, every occurrence of the
                            // replaceByValue text is replaced with the option value's text, and a
                            // new handler is read back. The handler in the map stays unchanged;
                            // for example, replaceByValue X with value 15 turns each X in the JSON
                            // into 15.
                            handler = gson.deserialize(
                                HciOptionHandler::class.java,
                                gson.serialize(handler).replace(
                                    handler.getReplaceByValue().toString(),
                                    fqVal.toString()
                                )
                            )
                        }
                    }
                    // A null list receives nothing; the handler's filters are added as they are,
                    // in order.
                    jnyFltrL?.addAll(handler.jnyFltrL)
                    gisFltrL?.addAll(handler.gisFltrL)
                }
            }
        }
    }
}
