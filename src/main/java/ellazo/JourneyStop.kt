/*
 * Models a single stop record with paired arrival and departure data, where nearly every property
 * has a default. It is serialized through a hand-written kotlinx.serialization serializer rather
 * than a generated one. Each element is identified by its position, so the descriptor index, the
 * index used in serialize, the branch in deserialize and the constructor argument position must
 * agree for all 66 elements, 0 through 65. Writing skips any value equal to its default, and
 * reading starts every element at that same default, so the three copies of each default must
 * change together. Every construction, including the one inside deserialize, passes the new
 * instance to DbVersionCheck from two property initializers and two init blocks.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The with argument makes the serialization plugin hand out JourneyStopSerializer wherever
 * JourneyStop.serializer() or a field of this type is serialized, so nothing is generated from the
 * constructor. Adding, removing or reordering a constructor parameter has no effect on the wire
 * form until the serializer object below is edited to match.
 */
@Serializable(with = JourneyStop.JourneyStopSerializer::class)
class JourneyStop(
    val arrivalPlatformReal : PlatformInfo? = null,
    val arrivalPlatformScheduled : PlatformInfo? = null,
    val arrivalTimeForecast : TimeInfo? = null,
    val arrivalTimeReal : TimeInfo? = null,
    val arrivalTimeScheduled : TimeInfo? = null,
    val arrivalTrainInfo : TrainComposition? = null,
    val departurePlatformReal : PlatformInfo? = null,
    val departurePlatformScheduled : PlatformInfo? = null,
    val departureTimeForecast : TimeInfo? = null,
    val departureTimeReal : TimeInfo? = null,
    val departureTimeScheduled : TimeInfo? = null,
    val departureTrainInfo : TrainComposition? = null,
    val matchData : MatchData? = null,
    val messageList : List<GlobalMessage> = listOf(),
    val arrivalCautionShown : Boolean = false,
    val arrivalCancelled : Boolean = false,
    val arrivalCancelReasonSource : Int = -1,
    val arrivalDirectionFlag : String? = null,
    val arrivalDirectionGeo : Int = 0,
    val arrivalDirectionText : String? = null,
    val arrivalHasUncertainDelay : Boolean = false,
    val arrivalHidden : Boolean = false,
    var arrivalIconRX : Int? = null,
    val arrivalLocation : Int? = null,
    val arrivalOutReal : Boolean? = null,
    val arrivalOutScheduled : Boolean = true,
    val arrivalPlatformChanged : Boolean = false,
    val arrivalProduct : Int? = null,
    val arrivalProgressType : ProgressType? = null,
    var arrivalSecOffsetReal : Int = 0,
    var arrivalSecOffsetScheduled : Int = 0,
    val arrivalTimeZoneOffset : Int? = null,
    val arrivalTimeReal2 : String? = null,
    val arrivalTimeScheduled2 : String? = null,
    val arrivalTimeScheduledChanged : Boolean = false,
    val border : Boolean = false,
    val departureCautionShown : Boolean = false,
    val departureCancelled : Boolean = false,
    val departureCancelReasonSource : Int = -1,
    val departureDirectionFlag : String? = null,
    val departureDirectionGeo : Int = 0,
    val departureDirectionText : String? = null,
    val departureHasUncertainDelay : Boolean = false,
    val departureHidden : Boolean = false,
    var departureIconRX : Int? = null,
    val departureInReal : Boolean? = null,
    val departureInScheduled : Boolean = true,
    val departureLocation : Int? = null,
    val departurePlatformChanged : Boolean = false,
    val departureProduct : Int? = null,
    val departureProgressType : ProgressType? = null,
    var departureSecOffsetReal : Int = 0,
    var departureSecOffsetScheduled : Int = 0,
    val departureTimeZoneOffset : Int? = null,
    val departureTimeReal2 : String? = null,
    val departureTimeScheduled2 : String? = null,
    val departureTimeScheduledChanged : Boolean = false,
    val index : Int? = null,
    val isAdditional : Boolean = false,
    val isImportant : Boolean = false,
    val isLastContinuationImportant : Boolean = false,
    val isTurningPoint : Boolean = false,
    val locationX : Int? = null,
    val contextArrivalEvent : String? = null,
    val contextDepartureLine : String? = null,
    val stopType : StopType? = null
) {
    // Zugriffe, die nur für bestimmte Serverversionen gelten
    val zvvAndDbCodes = DbVersionCheck.delegate(
            AIconRxProperty(this),
            "ZVV.1", "ZVV.2", "ZVV.3", "ZVV.4", "ZVV.5", "ZVV.6", "DB.R18.06.b",
            "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // Kotlin runs property initializers and init blocks in the order they are written, after the
    // constructor parameters are stored. This block therefore runs once zvvAndDbCodes has been
    // assigned but before zvvAndDbCodesAlt is, and moving blocks or properties changes what each
    // call can observe through this.
    init {
        // Receives the instance wrapped in SmartVmsCheckA, together with 0 as the default and
        // three version labels; the call on the next line passes the same arguments apart from the
        // wrapper type.
        DbVersionCheck.delegateWithDefault(0, SmartVmsCheckA(this), "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        DbVersionCheck.delegateWithDefault(0, SmartVmsCheckB(this), "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }

    // Built from the same version label list as zvvAndDbCodes but around DIconRxProperty instead
    // of AIconRxProperty. The two lists are written out separately, so a label added to one is not
    // added to the other.
    val zvvAndDbCodesAlt = DbVersionCheck.delegate(
            DIconRxProperty(this),
            "ZVV.1", "ZVV.2", "ZVV.3", "ZVV.4", "ZVV.5", "ZVV.6", "DB.R18.06.b",
            "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b",
            "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

    // This second init block runs after zvvAndDbCodesAlt is assigned, so both delegate properties
    // already exist by the time these two calls receive this.
    init {
        // Like the calls in the first init block, this takes 0 as its default and the same three
        // version labels, but wraps this in DSecOffsetRProperty.
        DbVersionCheck.delegateWithDefault(0, DSecOffsetRProperty(this), "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        DbVersionCheck.delegateWithDefault(0, SmartVmsCheckD(this), "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }

    // Each of the 66 properties maps to one descriptor element, addressed by index rather than by
    // name, and every element may be missing from the input.
    object JourneyStopSerializer : KSerializer<JourneyStop> {
        /**
         * Writes elements in index order and leaves out each one whose value equals its default
         * unless the format asks for defaults. With default settings, a JourneyStop() built with
         * no arguments encodes as an empty structure.
         */
        override fun serialize(encoder: Encoder, value: JourneyStop) {
            // beginStructure here and endStructure at the end bracket all element writes; every
            // encode call in between must pass this same descriptor and an index valid for it.
            val compositeOutput = encoder.beginStructure(descriptor)
            // let only binds the property to it; when the write condition fails the block does
            // nothing, so a skipped element leaves no trace in the output.
            value.arrivalPlatformReal.let {
                // shouldEncodeElementDefault reports whether the format is set to write default
                // values (for Json, encodeDefaults). When it returns false a null here is omitted;
                // when it returns true the null is written explicitly.
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 0, PlatformInfo.serializer(), it)
            }
            value.arrivalPlatformScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 1, PlatformInfo.serializer(), it)
            }
            value.arrivalTimeForecast.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 2, TimeInfo.serializer(), it)
            }
            value.arrivalTimeReal.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 3, TimeInfo.serializer(), it)
            }
            value.arrivalTimeScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 4, TimeInfo.serializer(), it)
            }
            value.arrivalTrainInfo.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 5, TrainComposition.serializer(), it)
            }
            value.departurePlatformReal.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 6, PlatformInfo.serializer(), it)
            }
            value.departurePlatformScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 7, PlatformInfo.serializer(), it)
            }
            value.departureTimeForecast.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 8, TimeInfo.serializer(), it)
            }
            value.departureTimeReal.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 9, TimeInfo.serializer(), it)
            }
            value.departureTimeScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 10, TimeInfo.serializer(), it)
            }
            value.departureTrainInfo.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 11, TrainComposition.serializer(), it)
            }
            value.matchData.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 12, MatchData.serializer(), it)
            }
            // Compared with an empty list by equals, so any empty list, whatever its
            // implementation, counts as the default and is skipped. A non-empty list is written
            // whole through ListSerializer.
            value.messageList.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || it != emptyList<GlobalMessage>())
                    // Uses the non-nullable element write because messageList can never be null;
                    // its descriptor entry msgL is likewise not marked nullable.
                    compositeOutput.encodeSerializableElement(descriptor, 13, ListSerializer(GlobalMessage.serializer()), it)
            }
            // For Boolean elements whose default is false, the condition is just the value itself.
            // True is written, and false is left out and restored by the decoder's false default.
            value.arrivalCautionShown.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 14) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 14, it)
            }
            value.arrivalCancelled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 15) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 15, it)
            }
            // The default here is -1, not 0, so only -1 is skipped. Example: 3 encodes as 3 and
            // decodes back as 3; -1 is omitted, and input without this element decodes to -1
            // again.
            value.arrivalCancelReasonSource.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 16) || it != -1)
                    compositeOutput.encodeIntElement(descriptor, 16, it)
            }
            value.arrivalDirectionFlag.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 17) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 17, String.serializer(), it)
            }
            // The default is 0, so a value of 0 is omitted and any non-zero value, negative ones
            // included, is written.
            value.arrivalDirectionGeo.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 18) || it != 0)
                    compositeOutput.encodeIntElement(descriptor, 18, it)
            }
            value.arrivalDirectionText.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 19) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 19, String.serializer(), it)
            }
            value.arrivalHasUncertainDelay.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 20) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 20, it)
            }
            value.arrivalHidden.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 21) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 21, it)
            }
            // arrivalIconRX is a var, so the value written is whatever it holds when serialize
            // runs, which may differ from the value passed at construction.
            value.arrivalIconRX.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 22) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 22, Int.serializer(), it)
            }
            value.arrivalLocation.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 23) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 23, Int.serializer(), it)
            }
            value.arrivalOutReal.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 24) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 24, Boolean.serializer(), it)
            }
            // The default is true, so the test is inverted and only false is written. Example:
            // arrivalOutScheduled = false encodes the element as false, while true is omitted and
            // restored by the decoder's true default.
            value.arrivalOutScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 25) || !it)
                    compositeOutput.encodeBooleanElement(descriptor, 25, it)
            }
            value.arrivalPlatformChanged.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 26) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 26, it)
            }
            value.arrivalProduct.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 27) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 27, Int.serializer(), it)
            }
            value.arrivalProgressType.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 28) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 28, ProgressType.serializer(), it)
            }
            // Also a var with default 0. Like arrivalIconRX it is read at the moment of
            // serialization, and a value of 0 is skipped.
            value.arrivalSecOffsetReal.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 29) || it != 0)
                    compositeOutput.encodeIntElement(descriptor, 29, it)
            }
            value.arrivalSecOffsetScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 30) || it != 0)
                    compositeOutput.encodeIntElement(descriptor, 30, it)
            }
            value.arrivalTimeZoneOffset.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 31) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 31, Int.serializer(), it)
            }
            value.arrivalTimeReal2.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 32) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 32, String.serializer(), it)
            }
            value.arrivalTimeScheduled2.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 33) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 33, String.serializer(), it)
            }
            value.arrivalTimeScheduledChanged.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 34) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 34, it)
            }
            value.border.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 35) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 35, it)
            }
            value.departureCautionShown.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 36) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 36, it)
            }
            value.departureCancelled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 37) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 37, it)
            }
            value.departureCancelReasonSource.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 38) || it != -1)
                    compositeOutput.encodeIntElement(descriptor, 38, it)
            }
            value.departureDirectionFlag.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 39) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 39, String.serializer(), it)
            }
            value.departureDirectionGeo.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 40) || it != 0)
                    compositeOutput.encodeIntElement(descriptor, 40, it)
            }
            value.departureDirectionText.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 41) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 41, String.serializer(), it)
            }
            value.departureHasUncertainDelay.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 42) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 42, it)
            }
            value.departureHidden.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 43) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 43, it)
            }
            value.departureIconRX.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 44) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 44, Int.serializer(), it)
            }
            value.departureInReal.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 45) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 45, Boolean.serializer(), it)
            }
            // Uses the same inverted test as arrivalOutScheduled, since departureInScheduled also
            // defaults to true.
            value.departureInScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 46) || !it)
                    compositeOutput.encodeBooleanElement(descriptor, 46, it)
            }
            value.departureLocation.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 47) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 47, Int.serializer(), it)
            }
            value.departurePlatformChanged.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 48) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 48, it)
            }
            value.departureProduct.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 49) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 49, Int.serializer(), it)
            }
            value.departureProgressType.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 50) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 50, ProgressType.serializer(), it)
            }
            value.departureSecOffsetReal.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 51) || it != 0)
                    compositeOutput.encodeIntElement(descriptor, 51, it)
            }
            value.departureSecOffsetScheduled.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 52) || it != 0)
                    compositeOutput.encodeIntElement(descriptor, 52, it)
            }
            value.departureTimeZoneOffset.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 53) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 53, Int.serializer(), it)
            }
            value.departureTimeReal2.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 54) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 54, String.serializer(), it)
            }
            value.departureTimeScheduled2.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 55) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 55, String.serializer(), it)
            }
            value.departureTimeScheduledChanged.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 56) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 56, it)
            }
            // Indices keep counting across all properties. Inserting a property earlier in the
            // list shifts every later number in serialize, in deserialize and in the descriptor.
            value.index.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 57) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 57, Int.serializer(), it)
            }
            value.isAdditional.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 58) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 58, it)
            }
            value.isImportant.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 59) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 59, it)
            }
            value.isLastContinuationImportant.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 60) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 60, it)
            }
            value.isTurningPoint.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 61) || it)
                    compositeOutput.encodeBooleanElement(descriptor, 61, it)
            }
            value.locationX.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 62) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 62, Int.serializer(), it)
            }
            value.contextArrivalEvent.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 63) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 63, String.serializer(), it)
            }
            value.contextDepartureLine.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 64) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 64, String.serializer(), it)
            }
            // This is the last element, index 65. A new property would take index 66 here, in the
            // deserialize when, in the descriptor's element list and as the last constructor
            // argument.
            value.stopType.let {
                if (compositeOutput.shouldEncodeElementDefault(descriptor, 65) || it != null)
                    compositeOutput.encodeNullableSerializableElement(descriptor, 65, StopType.serializer(), it)
            }
            // Must run after every element write, closing the structure opened by beginStructure.
            compositeOutput.endStructure(descriptor)
        }

        /**
         * Reads elements in whatever order the input provides and keeps each in a local until
         * DECODE_DONE. It then builds the object with one constructor call, so the init logic runs
         * once per decoded instance.
         */
        override fun deserialize(decoder: Decoder) : JourneyStop {
            // Each local starts at the same default as the matching constructor parameter, so an
            // element absent from the input ends up equal to its default. If one of these
            // disagreed with the constructor, omitted values written by serialize would come back
            // changed.
            var arrivalPlatformReal : PlatformInfo? = null
            var arrivalPlatformScheduled : PlatformInfo? = null
            var arrivalTimeForecast : TimeInfo? = null
            var arrivalTimeReal : TimeInfo? = null
            var arrivalTimeScheduled : TimeInfo? = null
            var arrivalTrainInfo : TrainComposition? = null
            var departurePlatformReal : PlatformInfo? = null
            var departurePlatformScheduled : PlatformInfo? = null
            var departureTimeForecast : TimeInfo? = null
            var departureTimeReal : TimeInfo? = null
            var departureTimeScheduled : TimeInfo? = null
            var departureTrainInfo : TrainComposition? = null
            var matchData : MatchData? = null
            // Starts as an empty list, matching the emptyList test in serialize.
            var messageList : List<GlobalMessage> = listOf()
            var arrivalCautionShown = false
            var arrivalCancelled = false
            // Starts at -1, matching the constructor default and the skip test at index 16. A 0
            // here would make input that omitted -1 decode as 0.
            var arrivalCancelReasonSource = -1
            var arrivalDirectionFlag : String? = null
            var arrivalDirectionGeo = 0
            var arrivalDirectionText : String? = null
            var arrivalHasUncertainDelay = false
            var arrivalHidden = false
            var arrivalIconRX : Int? = null
            var arrivalLocation : Int? = null
            var arrivalOutReal : Boolean? = null
            // Starts at true, matching the inverted test in serialize. Input written from
            // arrivalOutScheduled = true contains no such element and must decode back to true.
            var arrivalOutScheduled = true
            var arrivalPlatformChanged = false
            var arrivalProduct : Int? = null
            var arrivalProgressType : ProgressType? = null
            var arrivalSecOffsetReal = 0
            var arrivalSecOffsetScheduled = 0
            var arrivalTimeZoneOffset : Int? = null
            var arrivalTimeReal2 : String? = null
            var arrivalTimeScheduled2 : String? = null
            var arrivalTimeScheduledChanged = false
            var border = false
            var departureCautionShown = false
            var departureCancelled = false
            var departureCancelReasonSource = -1
            var departureDirectionFlag : String? = null
            var departureDirectionGeo = 0
            var departureDirectionText : String? = null
            var departureHasUncertainDelay = false
            var departureHidden = false
            var departureIconRX : Int? = null
            var departureInReal : Boolean? = null
            var departureInScheduled = true
            var departureLocation : Int? = null
            var departurePlatformChanged = false
            var departureProduct : Int? = null
            var departureProgressType : ProgressType? = null
            var departureSecOffsetReal = 0
            var departureSecOffsetScheduled = 0
            var departureTimeZoneOffset : Int? = null
            var departureTimeReal2 : String? = null
            var departureTimeScheduled2 : String? = null
            var departureTimeScheduledChanged = false
            var index : Int? = null
            var isAdditional = false
            var isImportant = false
            var isLastContinuationImportant = false
            var isTurningPoint = false
            var locationX : Int? = null
            var contextArrivalEvent : String? = null
            var contextDepartureLine : String? = null
            var stopType : StopType? = null
            // Must receive the same descriptor that is passed to endStructure after the loop.
            val compositeInput = decoder.beginStructure(descriptor)
            // Runs until the decoder reports DECODE_DONE, and a format may deliver the elements in
            // any order. If a primitive element arrives twice, the later value replaces the
            // earlier one in its local.
            loop@ while (true) {
                // Any index not handled below, including a special negative marker other than
                // DECODE_DONE, falls to the else branch and throws UnknownFieldException with that
                // index.
                val i = compositeInput.decodeElementIndex(descriptor)
                when (i) {
                    CompositeDecoder.DECODE_DONE        -> break@loop
                    // The current local is passed as the previous value, which the decoding API
                    // offers to formats that merge a repeated element with what was read before.
                    // On a first read it is the null default.
                    0    -> arrivalPlatformReal = compositeInput.decodeNullableSerializableElement(descriptor, i, PlatformInfo.serializer(), arrivalPlatformReal)
                    1    -> arrivalPlatformScheduled = compositeInput.decodeNullableSerializableElement(descriptor, i, PlatformInfo.serializer(), arrivalPlatformScheduled)
                    2    -> arrivalTimeForecast = compositeInput.decodeNullableSerializableElement(descriptor, i, TimeInfo.serializer(), arrivalTimeForecast)
                    3    -> arrivalTimeReal = compositeInput.decodeNullableSerializableElement(descriptor, i, TimeInfo.serializer(), arrivalTimeReal)
                    4    -> arrivalTimeScheduled = compositeInput.decodeNullableSerializableElement(descriptor, i, TimeInfo.serializer(), arrivalTimeScheduled)
                    5    -> arrivalTrainInfo = compositeInput.decodeNullableSerializableElement(descriptor, i, TrainComposition.serializer(), arrivalTrainInfo)
                    6    -> departurePlatformReal = compositeInput.decodeNullableSerializableElement(descriptor, i, PlatformInfo.serializer(), departurePlatformReal)
                    7    -> departurePlatformScheduled = compositeInput.decodeNullableSerializableElement(descriptor, i, PlatformInfo.serializer(), departurePlatformScheduled)
                    8    -> departureTimeForecast = compositeInput.decodeNullableSerializableElement(descriptor, i, TimeInfo.serializer(), departureTimeForecast)
                    9    -> departureTimeReal = compositeInput.decodeNullableSerializableElement(descriptor, i, TimeInfo.serializer(), departureTimeReal)
                    10   -> departureTimeScheduled = compositeInput.decodeNullableSerializableElement(descriptor, i, TimeInfo.serializer(), departureTimeScheduled)
                    11   -> departureTrainInfo = compositeInput.decodeNullableSerializableElement(descriptor, i, TrainComposition.serializer(), departureTrainInfo)
                    12   -> matchData = compositeInput.decodeNullableSerializableElement(descriptor, i, MatchData.serializer(), matchData)
                    // Decoded with the non-nullable call, consistent with the msgL descriptor not
                    // being nullable.
                    13   -> messageList = compositeInput.decodeSerializableElement(descriptor, i, ListSerializer(GlobalMessage.serializer()), messageList)
                    // Primitive elements are read with the typed calls, which take no previous
                    // value, so the result simply replaces the local.
                    14   -> arrivalCautionShown = compositeInput.decodeBooleanElement(descriptor, i)
                    15   -> arrivalCancelled = compositeInput.decodeBooleanElement(descriptor, i)
                    16   -> arrivalCancelReasonSource = compositeInput.decodeIntElement(descriptor, i)
                    17   -> arrivalDirectionFlag = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), arrivalDirectionFlag)
                    18   -> arrivalDirectionGeo = compositeInput.decodeIntElement(descriptor, i)
                    19   -> arrivalDirectionText = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), arrivalDirectionText)
                    20   -> arrivalHasUncertainDelay = compositeInput.decodeBooleanElement(descriptor, i)
                    21   -> arrivalHidden = compositeInput.decodeBooleanElement(descriptor, i)
                    // The decoded value goes to the constructor, and after that arrivalIconRX
                    // stays reassignable on the instance like the other var properties.
                    22   -> arrivalIconRX = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), arrivalIconRX)
                    23   -> arrivalLocation = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), arrivalLocation)
                    24   -> arrivalOutReal = compositeInput.decodeNullableSerializableElement(descriptor, i, Boolean.serializer(), arrivalOutReal)
                    25   -> arrivalOutScheduled = compositeInput.decodeBooleanElement(descriptor, i)
                    26   -> arrivalPlatformChanged = compositeInput.decodeBooleanElement(descriptor, i)
                    27   -> arrivalProduct = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), arrivalProduct)
                    28   -> arrivalProgressType = compositeInput.decodeNullableSerializableElement(descriptor, i, ProgressType.serializer(), arrivalProgressType)
                    29   -> arrivalSecOffsetReal = compositeInput.decodeIntElement(descriptor, i)
                    30   -> arrivalSecOffsetScheduled = compositeInput.decodeIntElement(descriptor, i)
                    31   -> arrivalTimeZoneOffset = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), arrivalTimeZoneOffset)
                    32   -> arrivalTimeReal2 = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), arrivalTimeReal2)
                    33   -> arrivalTimeScheduled2 = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), arrivalTimeScheduled2)
                    34   -> arrivalTimeScheduledChanged = compositeInput.decodeBooleanElement(descriptor, i)
                    35   -> border = compositeInput.decodeBooleanElement(descriptor, i)
                    36   -> departureCautionShown = compositeInput.decodeBooleanElement(descriptor, i)
                    37   -> departureCancelled = compositeInput.decodeBooleanElement(descriptor, i)
                    38   -> departureCancelReasonSource = compositeInput.decodeIntElement(descriptor, i)
                    39   -> departureDirectionFlag = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), departureDirectionFlag)
                    40   -> departureDirectionGeo = compositeInput.decodeIntElement(descriptor, i)
                    41   -> departureDirectionText = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), departureDirectionText)
                    42   -> departureHasUncertainDelay = compositeInput.decodeBooleanElement(descriptor, i)
                    43   -> departureHidden = compositeInput.decodeBooleanElement(descriptor, i)
                    44   -> departureIconRX = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), departureIconRX)
                    45   -> departureInReal = compositeInput.decodeNullableSerializableElement(descriptor, i, Boolean.serializer(), departureInReal)
                    46   -> departureInScheduled = compositeInput.decodeBooleanElement(descriptor, i)
                    47   -> departureLocation = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), departureLocation)
                    48   -> departurePlatformChanged = compositeInput.decodeBooleanElement(descriptor, i)
                    49   -> departureProduct = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), departureProduct)
                    50   -> departureProgressType = compositeInput.decodeNullableSerializableElement(descriptor, i, ProgressType.serializer(), departureProgressType)
                    51   -> departureSecOffsetReal = compositeInput.decodeIntElement(descriptor, i)
                    52   -> departureSecOffsetScheduled = compositeInput.decodeIntElement(descriptor, i)
                    53   -> departureTimeZoneOffset = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), departureTimeZoneOffset)
                    54   -> departureTimeReal2 = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), departureTimeReal2)
                    55   -> departureTimeScheduled2 = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), departureTimeScheduled2)
                    56   -> departureTimeScheduledChanged = compositeInput.decodeBooleanElement(descriptor, i)
                    57   -> index = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), index)
                    58   -> isAdditional = compositeInput.decodeBooleanElement(descriptor, i)
                    59   -> isImportant = compositeInput.decodeBooleanElement(descriptor, i)
                    60   -> isLastContinuationImportant = compositeInput.decodeBooleanElement(descriptor, i)
                    61   -> isTurningPoint = compositeInput.decodeBooleanElement(descriptor, i)
                    62   -> locationX = compositeInput.decodeNullableSerializableElement(descriptor, i, Int.serializer(), locationX)
                    63   -> contextArrivalEvent = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), contextArrivalEvent)
                    64   -> contextDepartureLine = compositeInput.decodeNullableSerializableElement(descriptor, i, String.serializer(), contextDepartureLine)
                    // This is the last index. The when must cover every index from 0 up to the
                    // descriptor's last element, or input containing a missing one reaches else
                    // and throws.
                    65   -> stopType = compositeInput.decodeNullableSerializableElement(descriptor, i, StopType.serializer(), stopType)
                    else -> throw UnknownFieldException(i)
                }
            }
            // Called only after the loop leaves on DECODE_DONE, pairing with beginStructure above.
            compositeInput.endStructure(descriptor)
            // Arguments are passed by position in constructor order. Many neighbours share a type
            // (Boolean, Int?, String?), so swapping two would still compile but silently move
            // values between properties. Constructing here also runs the property initializers and
            // init blocks, passing the new instance to DbVersionCheck just as direct construction
            // does.
            return JourneyStop(arrivalPlatformReal, arrivalPlatformScheduled, arrivalTimeForecast, arrivalTimeReal, arrivalTimeScheduled, arrivalTrainInfo, departurePlatformReal, departurePlatformScheduled, departureTimeForecast, departureTimeReal, departureTimeScheduled, departureTrainInfo, matchData, messageList, arrivalCautionShown, arrivalCancelled, arrivalCancelReasonSource, arrivalDirectionFlag, arrivalDirectionGeo, arrivalDirectionText, arrivalHasUncertainDelay, arrivalHidden, arrivalIconRX, arrivalLocation, arrivalOutReal, arrivalOutScheduled, arrivalPlatformChanged, arrivalProduct, arrivalProgressType, arrivalSecOffsetReal, arrivalSecOffsetScheduled, arrivalTimeZoneOffset, arrivalTimeReal2, arrivalTimeScheduled2, arrivalTimeScheduledChanged, border, departureCautionShown, departureCancelled, departureCancelReasonSource, departureDirectionFlag, departureDirectionGeo, departureDirectionText, departureHasUncertainDelay, departureHidden, departureIconRX, departureInReal, departureInScheduled, departureLocation, departurePlatformChanged, departureProduct, departureProgressType, departureSecOffsetReal, departureSecOffsetScheduled, departureTimeZoneOffset, departureTimeReal2, departureTimeScheduled2, departureTimeScheduledChanged, index, isAdditional, isImportant, isLastContinuationImportant, isTurningPoint, locationX, contextArrivalEvent, contextDepartureLine, stopType)
        }

        // Alle Felder sind optional
        override val descriptor : SerialDescriptor = buildClassSerialDescriptor("de.talnolor.hci.model.HCIJourneyStop") {
            // Element names here are the wire keys, and their order fixes the indices used above:
            // aPltfR is index 0, aPltfS is 1, and so on up to type at 65. Renaming a key changes
            // the serialized form; reordering changes which property each index refers to.
            element("aPltfR", PlatformInfo.serializer().nullable.descriptor, isOptional = true)
            element("aPltfS", PlatformInfo.serializer().nullable.descriptor, isOptional = true)
            element("aTimeFC", TimeInfo.serializer().nullable.descriptor, isOptional = true)
            element("aTimeFR", TimeInfo.serializer().nullable.descriptor, isOptional = true)
            element("aTimeFS", TimeInfo.serializer().nullable.descriptor, isOptional = true)
            element("aTrnCmpSX", TrainComposition.serializer().nullable.descriptor, isOptional = true)
            element("dPltfR", PlatformInfo.serializer().nullable.descriptor, isOptional = true)
            element("dPltfS", PlatformInfo.serializer().nullable.descriptor, isOptional = true)
            element("dTimeFC", TimeInfo.serializer().nullable.descriptor, isOptional = true)
            element("dTimeFR", TimeInfo.serializer().nullable.descriptor, isOptional = true)
            element("dTimeFS", TimeInfo.serializer().nullable.descriptor, isOptional = true)
            element("dTrnCmpSX", TrainComposition.serializer().nullable.descriptor, isOptional = true)
            element("matchData", MatchData.serializer().nullable.descriptor, isOptional = true)
            // The list element uses the plain ListSerializer descriptor, not a nullable one,
            // matching the non-nullable encode and decode calls for index 13.
            element("msgL", ListSerializer(GlobalMessage.serializer()).descriptor, isOptional = true)
            // Properties with non-null defaults get non-nullable descriptors, matching
            // encodeBooleanElement and decodeBooleanElement at index 14. A nullable property such
            // as the one behind aOutR uses the nullable form instead.
            element("aCaS", Boolean.serializer().descriptor, isOptional = true)
            element("aCncl", Boolean.serializer().descriptor, isOptional = true)
            // isOptional = true tells the decoder the key may be absent, which is what allows
            // serialize to leave default values out. Without it, a format could reject input that
            // lacks this key.
            element("aCnclRtSrcX", Int.serializer().descriptor, isOptional = true)
            element("aDirFlg", String.serializer().nullable.descriptor, isOptional = true)
            element("aDirGeo", Int.serializer().descriptor, isOptional = true)
            element("aDirTxt", String.serializer().nullable.descriptor, isOptional = true)
            element("aHasUncertainDelay", Boolean.serializer().descriptor, isOptional = true)
            element("aHide", Boolean.serializer().descriptor, isOptional = true)
            element("aIconRX", Int.serializer().nullable.descriptor, isOptional = true)
            element("aLocX", Int.serializer().nullable.descriptor, isOptional = true)
            element("aOutR", Boolean.serializer().nullable.descriptor, isOptional = true)
            // This descriptor is non-nullable, so the true default is never expressed as null; it
            // is expressed by leaving the key out.
            element("aOutS", Boolean.serializer().descriptor, isOptional = true)
            element("aPlatfCh", Boolean.serializer().descriptor, isOptional = true)
            element("aProdX", Int.serializer().nullable.descriptor, isOptional = true)
            element("aProgType", ProgressType.serializer().nullable.descriptor, isOptional = true)
            element("aSecOffsetR", Int.serializer().descriptor, isOptional = true)
            element("aSecOffsetS", Int.serializer().descriptor, isOptional = true)
            element("aTZOffset", Int.serializer().nullable.descriptor, isOptional = true)
            // aTimeR maps to arrivalTimeReal2 at index 32, while arrivalTimeReal at index 3 uses
            // the key aTimeFR. The similar names belong to distinct properties with different
            // types.
            element("aTimeR", String.serializer().nullable.descriptor, isOptional = true)
            element("aTimeS", String.serializer().nullable.descriptor, isOptional = true)
            element("aTimeSCh", Boolean.serializer().descriptor, isOptional = true)
            element("border", Boolean.serializer().descriptor, isOptional = true)
            element("dCaS", Boolean.serializer().descriptor, isOptional = true)
            element("dCncl", Boolean.serializer().descriptor, isOptional = true)
            element("dCnclRtSrcX", Int.serializer().descriptor, isOptional = true)
            element("dDirFlg", String.serializer().nullable.descriptor, isOptional = true)
            element("dDirGeo", Int.serializer().descriptor, isOptional = true)
            element("dDirTxt", String.serializer().nullable.descriptor, isOptional = true)
            element("dHasUncertainDelay", Boolean.serializer().descriptor, isOptional = true)
            element("dHide", Boolean.serializer().descriptor, isOptional = true)
            element("dIconRX", Int.serializer().nullable.descriptor, isOptional = true)
            element("dInR", Boolean.serializer().nullable.descriptor, isOptional = true)
            element("dInS", Boolean.serializer().descriptor, isOptional = true)
            element("dLocX", Int.serializer().nullable.descriptor, isOptional = true)
            element("dPlatfCh", Boolean.serializer().descriptor, isOptional = true)
            element("dProdX", Int.serializer().nullable.descriptor, isOptional = true)
            element("dProgType", ProgressType.serializer().nullable.descriptor, isOptional = true)
            element("dSecOffsetR", Int.serializer().descriptor, isOptional = true)
            element("dSecOffsetS", Int.serializer().descriptor, isOptional = true)
            element("dTZOffset", Int.serializer().nullable.descriptor, isOptional = true)
            element("dTimeR", String.serializer().nullable.descriptor, isOptional = true)
            element("dTimeS", String.serializer().nullable.descriptor, isOptional = true)
            element("dTimeSCh", Boolean.serializer().descriptor, isOptional = true)
            // idx is the key for the property named index, a nullable Int; its own position in
            // this list is 57.
            element("idx", Int.serializer().nullable.descriptor, isOptional = true)
            element("isAdd", Boolean.serializer().descriptor, isOptional = true)
            element("isImp", Boolean.serializer().descriptor, isOptional = true)
            element("isLastContImp", Boolean.serializer().descriptor, isOptional = true)
            element("isTurningPoint", Boolean.serializer().descriptor, isOptional = true)
            // locX maps to locationX at index 62, while aLocX and dLocX map to arrivalLocation and
            // departureLocation. The keys look alike but each belongs to a separate property.
            element("locX", Int.serializer().nullable.descriptor, isOptional = true)
            element("psCtxArrE", String.serializer().nullable.descriptor, isOptional = true)
            element("psCtxDepL", String.serializer().nullable.descriptor, isOptional = true)
            // type maps to stopType at index 65. The key differs from the property name, so the
            // serialized form follows this descriptor, not the Kotlin property name.
            element("type", StopType.serializer().nullable.descriptor, isOptional = true)
        }
    }
}
