package ellazo

import android.util.Log
import de.talnolor.data.Journey
import de.talnolor.data.Location
import de.talnolor.data.MigrationJourneySerializer
import de.talnolor.data.ProductFilter
import de.talnolor.data.Stop
import de.talnolor.data.Timestamp
import de.talnolor.data.request.options.model.RequestOption
import de.talnolor.data.request.options.model.RequestOptionMap
import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.getProductSetAsString
import java.util.TreeMap

/**
 * Two requests are equal when their serialized strings match, so every field that should affect
 * equality must be written by serialize.
 */
abstract class TalnolorRequest : DateParams, DepartureParams {

    var journey: Journey? = null

    var referenceStop: Stop? = null
        private set

    private var productsField: String = ""

    @JvmField
    val options: TreeMap<String, Any?> = TreeMap<String, Any?>()

    var start: Location? = null

    override var isDepart: Boolean = false

    private var requestDate: Timestamp? = null

    /**
     * The setter passes allowNull = false, so a null date may still be replaced by the current
     * time, depending on the flag.
     */
    override var date: Timestamp?
        get() = requestDate
        set(value) = setDate(value, false)

    /**
     * No start, no date and departure mode; with the flag at its default of true the date stays
     * null.
     */
    constructor() : this(null, null, true)

    constructor(start: Location?, date: Timestamp?, depart: Boolean) {
        this.start = start

        if (date != null) {
            requestDate = Timestamp(date)
        } else if (!FeatureFlags.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            requestDate = Timestamp() // set the now mode
        }
        this.isDepart = depart
    }

    /** Sets the date; a missing date becomes now unless [allowNull] is set or the now mode flag is on. */
    open fun setDate(date: Timestamp?, allowNull: Boolean) {
        requestDate = if (date == null && !allowNull && !FeatureFlags.instance.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            Timestamp()
        } else {
            date
        }
    }

    /**
     * hashCode(0) and serialize() both use mask 0, so equals and hashCode stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is TalnolorRequest && serialize() == other.serialize()
    override fun hashCode(): Int = hashCode(0)

    fun equals(other: Any?, mask: Int): Boolean = other is TalnolorRequest && serialize(mask) == other.serialize(mask)

    fun hashCode(mask: Int): Int = serialize(mask).hashCode()

    fun serialize(): String = serialize(0)

    /** Serializes this request; parts are left out according to the given mask. */
    open fun serialize(mask: Int): String {
        // loadFromMap reads this version: values of 4 or less get the requestTime offset
        // adjustment, and 3 or less also get the bicycleCarriageNoWalk rename.
        val result = StringBuilder().append("version=5\n")
        for ((key, value) in getLocations(mask)) {
            val serializedValue = value.serialize(mask and MASK_WITHOUT_PRODUCTS_LOCATION != 0) // tells the location whether MASK_WITHOUT_PRODUCTS_LOCATION is set
            result.append(key).append("=").append(serializedValue).append("\n")
        }

        // MASK_WITHOUT_OPTIONS drops everything below: date, bdepart, products, journey and
        // options.
        if (mask and MASK_WITHOUT_OPTIONS != MASK_WITHOUT_OPTIONS) {
            // MASK_WITHOUT_DATE_TIME covers bits 0 and 1, and the date is dropped only when both
            // are set. With bit 1 alone the full timestamp is written.
            if (mask and MASK_WITHOUT_DATE_TIME != MASK_WITHOUT_DATE_TIME) {
                val tmpDate = date
                if (tmpDate != null) {
                    val now = tmpDate.toEpochMillis()
                    // lowest bit only: keep the time of day in minutes, drop the date
                    val requestTime = if (mask and 1 != 0) now / 60000 % (24 * 60) * 60000 else now
                    result.append("requestTime=").append(requestTime).append("\n")
                }
            }
            if (mask and MASK_WITHOUT_ARRDEP == 0) {
                result.append("bdepart=").append(if (isDepart) "1" else "0").append("\n")
            }
            if (mask and MASK_WITHOUT_PRODUCTS == 0) {
                // Products equal to the default are written as empty, so an explicit default
                // matches an unset products field.
                result.append("productsField=").append(
                    if (productsField == getProductSetAsString(defaultRequestProducts)) ""
                    else productsField
                ).append("\n")
            }
            val tmpJourney = journey
            val tmpStop = referenceStop
            // The journey is written only together with its reference stop, matching loadFromMap,
            // which needs both.
            if (tmpJourney != null && tmpStop != null) {
                result.append("journey=").append(JsonCodec.json.encodeToString(Journey.serializer(), tmpJourney)).append("\nreferenceStop=").append(JsonCodec.json.encodeToString(Stop.serializer(), tmpStop)).append("\n")
            }
            // This works on a copy, so dropping and default-filling below never change the stored
            // options.
            val optionsMap = TreeMap(options)
            // remove options based on constraints from optionsMap
            for (optionKey in availableOptions.constrainedOptions) {
                if (!isOptionActive(optionKey)) {
                    optionsMap.remove(optionKey)
                }
            }
            // add values of default options
            for (optionKey in availableOptions.persistDefaultOptions) {
                if (!optionsMap.containsKey(optionKey)) {
                    // Throws if persistDefaultOptions names an id that availableOptions does not
                    // contain. Defaults are filled in because setOptionInternal removes values
                    // equal to the default.
                    optionsMap[optionKey] = availableOptions[optionKey]!!.defaultValue
                }
            }
            // The I/B/S prefix tells loadFromMap how to parse the value back. TreeMap key order
            // keeps the output stable.
            for (e in optionsMap.entries) {
                result.append(
                    if (e.value is Int) 'I' else if (e.value is Boolean) 'B' else 'S'
                ).append('>').append(e.key).append("=").append(e.value).append("\n")
            }
        }

        return result.toString()
    }

    /** Returns the locations of this request by key, filtered by the given mask. */
    open fun getLocations(mask: Int): Map<String, Location> {
        // Insertion order decides the line order in serialize, so overriding subclasses must add
        // keys in a fixed order.
        val result: MutableMap<String, Location> = LinkedHashMap()
        if (mask and MASK_WITHOUT_START_OR_DEST == 0 && start != null) {
            result["startLocation"] = start!!
        }
        return result
    }

    fun getLocations(): Map<String, Location> = getLocations(0)

    /** Fills this instance with the variables of the given map.  */
    open fun loadFromMap(variables: Map<String, String>) {
        // An empty value leaves start unchanged instead of clearing it.
        variables["startLocation"]?.let {
            if ("" != it) {
                start = Location.deserialize(variables["startLocation"])
            }
        }

        variables["bdepart"]?.let {
            // Throws NumberFormatException on a non-numeric value. Only "1" means departure.
            isDepart = it.toInt() == 1
        }

        // This writes requestDate directly and bypasses setDate and its now-mode rule.
        variables["requestTime"]?.let {
            val time = Timestamp()
            requestDate = time
            var otime = it.toLong()
            if (parseVersion(variables) <= 4) {
                // For versions up to 4, the offset from getOffsetForMillis is subtracted before
                // the time is stored.
                otime -= time.getOffsetForMillis(otime)
            }
            time.setEpochMillis(otime)
        }

        variables["productsField"]?.let {
            // Values that do not parse as a binary Int are ignored and the previous productsField
            // is kept.
            runCatching {
                it.toInt(2) // only binary strings are possible
                productsField = it
            }
        }

        // Both are needed, as in serialize; one alone leaves journey and referenceStop unchanged.
        if (variables["journey"] != null && variables["referenceStop"] != null) {
            journey = JsonCodec.json.decodeFromString(MigrationJourneySerializer, variables["journey"]!!)
            referenceStop = JsonCodec.json.decodeFromString(Stop.serializer(), variables["referenceStop"]!!)
        }

        for ((key, value) in variables) {
            // Strips the "S>", "I>" or "B>" prefix; the name is used only for prefixed keys.
            val optionName = key.substring(2)
            var done = false

            if (parseVersion(variables) <= 3) {
                // Versions up to 3 stored this option under its old key, so it is moved to
                // bicycleCarriage.
                if ("B>bicycleCarriageNoWalk" == key) {
                    setOptionIgnoringTriggers("bicycleCarriage", value.toBoolean())
                    done = true
                }
            }

            if (!done) {
                if (key.startsWith("S>")) {
                    // Triggers are skipped so stored values are restored as written, without one
                    // loaded option rewriting another.
                    setOptionIgnoringTriggers(optionName, value)
                } else if (key.startsWith("I>")) {
                    setOptionIgnoringTriggers(optionName, value.toInt())
                } else if (key.startsWith("B>")) {
                    setOptionIgnoringTriggers(optionName, value.toBoolean())
                }
            }
        }
    }

    /**
     * Update the locations of this request based on the mapping of the given map of location arguments.
     *
     * @param locations The locations to set
     */
    open fun setLocations(locations: Map<String, Location?>) {
        // containsKey lets an explicit null clear start, while a missing key leaves it unchanged.
        if (locations.containsKey("startLocation")) {
            start = locations["startLocation"]
        }
    }

    /** Sets the journey and uses its first stop as reference stop.  */
    fun setJourneyForDepartureStop(journey: Journey) {
        this.journey = journey
        // The journey must have at least one stop, or this index access throws.
        referenceStop = journey.allStops!![0]
    }

    /** Sets the journey and its reference stop.  */
    fun setJourneyAndStop(journey: Journey?, referenceStop: Stop?) {
        this.journey = journey
        this.referenceStop = referenceStop
    }

    /** Resets this journey-based request to no journey-based request.  */
    fun removeJourney() {
        this.journey = null
        referenceStop = null
    }

    /**
     * Stores an option value in an internal map and applies its triggers. Don't pass different data types with identical IDs.
     *
     * @param id    The id of the option
     * @param value The value to store
     */
    fun <T : Any?> setOption(id: String, value: T) {
        setOptionInternal(true, id, value)
    }

    /**
     * Stores an option value in an internal map without applying its triggers. Don't pass different data types with identical IDs.
     *
     * @param id    The id of the option
     * @param value The value to store
     */
    fun <T : Any?> setOptionIgnoringTriggers(id: String, value: T) {
        setOptionInternal(false, id, value)
    }

    fun setOptionInternal(checkTrigger: Boolean, id: String, value: Any?) {
        val request = availableOptions[id]
        // Only known, valid and changed values are stored. Comparing with getOption means setting
        // the default on an unset option does nothing.
        if (request != null && request.checkValue(value) && value != getOption<Any>(id)) {
            val defaultValue = request.getDefaultValue()
            // A value equal to a non-null default is removed, so options holds only non-default
            // values.
            if (defaultValue != null && request.getDefaultValue() == value) {
                options.remove(id)
            } else {
                options[id] = value
            }
            if (checkTrigger && isOptionActive(id)) {
                val localOption = availableOptions[id]
                val currentValue = getOption<Any>(id)
                if (localOption?.getTrigger() != null) {
                    for (trigger in localOption.getTrigger()!!) {
                        // Triggers go through setOption, so they can cascade. Each step runs only
                        // when the target's value differs.
                        if (trigger.getTriggerValue() == currentValue) {
                            val triggerOption = trigger.option
                            val triggerValue = trigger.value
                            if (isOptionActive(triggerOption) && triggerValue != getOption<Any>(triggerOption)) {
                                setOption(triggerOption, triggerValue)
                            }
                        }
                    }
                }
            }
        }
    }

    /** Removes the value associated with the given id from the internal map storing the options. */
    open fun resetOption(id: String) {
        // This does not run triggers.
        options.remove(id)
    }

    /** Returns the options this request supports, by id. */
    open val availableOptions: RequestOptionMap
        get() = RequestOptionMap()

    /** Returns the value set for the given option, or null if none is set or the option is inactive. */
    fun <T : Any?> getModifiedOption(id: String): T? = getOptionInternal(id, false)

    /** Returns the value of the given option, falling back to its default value. */
    fun <T : Any?> getOption(id: String): T? = getOptionInternal(id, true)

    /** Returns the option value if the option is active, optionally falling back to its default.  */
    fun <T : Any?> getOptionInternal(id: String, fillDefaults: Boolean): T? {
        val option = availableOptions[id]
        // An option whose constraint is not met reads as null even if a value is stored.
        if (option == null || !isConstraintSatisfied(option)) {
            return null
        }
        val `val` = options[id]

        // getModifiedOption passes false here, so it returns null for unset options instead of the
        // default.
        if (`val` == null && fillDefaults) {
            return option.getDefaultValue() as T
        }

        return `val` as T
    }

    /**
     * Both unset-without-default and inactive options read as false.
     */
    fun getOptionBool(id: String): Boolean = getOption<Boolean>(id) ?: false

    open fun isOptionActive(id: String): Boolean {
        val option = availableOptions[id]
        return option != null && isConstraintSatisfied(option)
    }

    val isFavorable: Boolean
        get() {
            // With no locations the request counts as favorable.
            for (location in getLocations().values) {
                if (!location.getMainMastOrThis().isFavorable) {
                    return false
                }
            }

            return true
        }

    var products: String?
        get() = if (productsField.isNotEmpty()) productsField else getProductSetAsString(defaultRequestProducts)
        set(productClass) {
            // Null or empty input is ignored; resetProducts is the only way to clear the field.
            if (productClass != null && !productClass.isEmpty()) {
                productsField = productClass
            }
        }

    /**
     * ORs the values of the selected filter options; for example, selected values 1 and 4 give 5.
     */
    open val defaultRequestProducts: Int
        get() {
            var products = 0
            for (option in productFilter.options) {
                products = products or if (option.selected) option.valueAsInt() else 0
            }
            return products
        }

    fun resetProducts() {
        productsField = ""
    }

    /** Returns the product filter of this request.  */
    abstract val productFilter: ProductFilter

    /** Returns name of train checked with this request.  */
    open val trainName: String?
        get() = journey?.product?.name

    /** Returns planned arrival time at stop checked with this request.  */
    open val trainArrivalTime: Timestamp?
        get() = journey?.let { journey ->
            referenceStop?.let { stop ->
                val refDate = journey.allStops?.departureDate
                // -1 means the stop has no arrival time.
                if (stop.arrivalTime != -1 && refDate != null) {
                    refDate.withTime(stop.arrivalTime)
                } else {
                    null
                }
            }
        }

    /** Returns planned departure time at stop checked with this request.  */
    open val trainDepartureTime: Timestamp?
        get() = journey?.let { journey ->
            referenceStop?.let { stop ->
                val refDate = journey.allStops?.departureDate
                // -1 means the stop has no departure time.
                if (stop.departureTime != -1 && refDate != null) {
                    refDate.withTime(stop.departureTime)
                } else {
                    null
                }
            }
        }

    /** Returns the id of the journey checked with this request.  */
    open val trainId: String?
        get() = journey?.handle?.data

    /**
     * The constraint option is read through getOption, so it falls back to its default. If that
     * option is itself inactive it reads null, and this option is inactive too.
     */
    fun isConstraintSatisfied(option: RequestOption<*>): Boolean {
        val constraint = option.getConstraint() ?: return true
        val v = getOption<Any>(constraint.option)
        return v != null && v == constraint.value
    }

    companion object {
        /** Appends String with given key and value (converts value from Int to String). */
        @JvmStatic
        fun appendParam(result: StringBuilder, key: String, value: Int) {
            appendStringParam(result, key, value.toString())
        }

        @JvmStatic
        fun appendStringParam(result: StringBuilder, key: String, value: String?) {
            // A null value writes no line at all.
            if (value != null) {
                result.append(key).append("=").append(value).append("\n")
            }
        }

        /**
         * Flag mask used in [.serialize]. No masking.
         */
        const val MASK_ALL: Int = 0

        /**
         * Flag mask used in [.serialize]. No date, no time.
         */
        const val MASK_WITHOUT_DATE_TIME: Int = (1 shl 0) or (1 shl 1)

        /**
         * Flag mask used in [.serialize]. No arrival, no departure.
         */
        const val MASK_WITHOUT_ARRDEP: Int = (1 shl 2)

        /**
         * Flag mask used in [.serialize]. No via stations.
         */
        const val MASK_WITHOUT_VIA: Int = (1 shl 4)

        const val MASK_WITHOUT_VN: Int = (1 shl 3)

        /** Flag mask used in [.serialize]. No products.  */
        const val MASK_WITHOUT_PRODUCTS: Int = (1 shl 5)

        /**
         * Flag mask used in [.serialize]. No variant.
         */
        const val MASK_WITHOUT_VARIANT: Int = (1 shl 6)

        /**
         * Flag mask used in [.serialize]. No products of the locations.
         */
        const val MASK_WITHOUT_PRODUCTS_LOCATION: Int = (1 shl 7)

        /**
         * Flag mask used in [.serialize]. No start/dest.
         */
        const val MASK_WITHOUT_START_OR_DEST: Int = (1 shl 8)

        /** Flag mask used in [.serialize]. No options.  */
        const val MASK_WITHOUT_OPTIONS: Int = (1 shl 9)

        /** Flag mask used in [.serialize]. No direction.  */
        const val MASK_WITHOUT_DIRECTION: Int = (1 shl 10)

        /** Flag mask used in [.serialize]. No push/live-update related parameters.  */
        const val MASK_WITHOUT_PUSH: Int = (1 shl 11)

        /** Flag mask used in [.serialize]. No SOT.  */
        const val MASK_WITHOUT_SOT: Int = (1 shl 12)

        /** Flag mask used in [.serialize]. No preferred stations.  */
        const val MASK_WITHOUT_PREFERRED_STATIONS: Int = (1 shl 13)

        /** Flag mask used in [.serialize]. Keeps the options.  */
        const val MASK_OPTIONS_ONLY: Int = (MASK_WITHOUT_DATE_TIME or MASK_WITHOUT_ARRDEP or MASK_WITHOUT_VN
                or MASK_WITHOUT_VARIANT or MASK_WITHOUT_START_OR_DEST)

        /**
         * Using the base class accepts any subclass.
         */
        @JvmStatic
        fun deserialize(data: String?): TalnolorRequest? {
            return deserialize(TalnolorRequest::class.java, data)
        }

        @JvmStatic
        fun <T : TalnolorRequest?> deserialize(expectedClass: Class<T>, data: String?): T? {
            if (data == null) return null

            val result = ByteArrayTools.stringToMap(data)
            var paramsClass: Class<*>? = null
            // The numeric type takes precedence over requestParamClass; unknown codes fall through
            // to the class name.
            if (result["type"] != null) {
                paramsClass = when (result["type"]!!.toInt()) {
                    0 -> RequestParams2::class.java
                    1 -> RequestParams::class.java
                    2 -> JourneyGeoRequest::class.java
                    else -> null
                }
            }

            // An unknown class name yields null, and the method returns null.
            paramsClass = paramsClass ?: result["requestParamClass"]?.let {
                try {
                    Class.forName(it)
                } catch (e: ClassNotFoundException) {
                    null
                }
            }

            // The class must have a constructor taking a Map; construction errors are logged and
            // give null.
            if (paramsClass != null && expectedClass.isAssignableFrom(paramsClass)) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val paramsObject = paramsClass.getConstructor(Map::class.java).newInstance(result)
                    return paramsObject as T
                } catch (e: Exception) {
                    Log.e("RequestParams", "Cannot deserialize request params", e)
                }
            }

            return null
        }

        /**
         * A missing version counts as 0, so all legacy adjustments in loadFromMap apply.
         */
        @JvmStatic
        fun parseVersion(parameters: Map<String, String>): Int = parameters["version"]?.toInt() ?: 0

    }
}
