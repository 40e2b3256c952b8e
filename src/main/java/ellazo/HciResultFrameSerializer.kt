/*
 * Serializes a service result frame whose res payload type depends on the frame's method name. In
 * both directions the whole frame is first handled with its generated serializer, then
 * resolveResultSerializer maps meth's methodName to the concrete serializer used for res alone. On
 * encode, the generic res entry in the JSON object is replaced by the concrete encoding. On
 * decode, the frame is decoded first so meth is known, then res is decoded again with the concrete
 * type and assigned. Only JSON encoders and decoders work, because both methods cast to the JSON
 * variants.
 */
package ellazo

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class HciResultFrameSerializer : KSerializer<ServiceResultFrame> {

    /**
     * Uses the shared ScopeSerializer configuration so the frame and its payload are encoded with
     * the same JSON settings; read when used, since ScopeSerializer.json creates this serializer.
     */
    private val json: Json get() = ScopeSerializer.json

    /**
     * Reuses the generated frame descriptor, so the shape reported for this serializer matches the
     * plain ServiceResultFrame.
     */
    override val descriptor: SerialDescriptor = ServiceResultFrame.serializer().descriptor

    /**
     * Maps the method name to its result serializer; for example, a meth whose methodName is
     * "LocDetails" gets LocDetailsResult.serializer(). A null meth or an unlisted name throws
     * IllegalStateException through error, so both serialize and deserialize fail for frames that
     * carry a res and an unknown method.
     */
    @Suppress("SpellCheckingInspection")
    fun resolveResultSerializer(r: HciServiceMethod?): KSerializer<out HciResultBase> =
        when (r?.methodName) {
            "StationBoard" -> HciStopResult.serializer()
            "TripSearch" -> TripSearchResult.serializer()
            "LocSearch" -> HciLocSearchResult.serializer()
            "LocGeoPos" -> HciLocGeoPosResult.serializer()
            "Reconstruction" -> ServiceResult.serializer()
            "ReconstructionContextConverter" -> ReconstructionContext.serializer()
            "JourneyDetails" -> JourneyDetailsResult.serializer()
            "LocDetails" -> LocDetailsResult.serializer()
            "LocMatch" -> HciLocMatchResult.serializer()
            "ServerInfo" -> HciServerInfoResult.serializer()
            "GisRoute" -> GisRouteResult.serializer()
            "GisSearch" -> GisSearchResult.serializer()
            "MatchMe" -> HCIServiceResult_MatchMe.serializer()
            "BookingValidation" -> BookingValidationResult.serializer()
            "BookingData" -> BookingDataResult.serializer()
            "JourneyMatch" -> LineXmlHolder.serializer()
            "BookingAssortment" -> BookingAssortmentResult.serializer()
            "JourneyGraph" -> JourneyGraphResult.serializer()
            "HimMatch" -> HimMatchResult.serializer()
            "HimAffect" -> HimAffectResult.serializer()
            "HimGeoPos" -> HimGeoPosResult.serializer()
            "TariffSearch" -> HCIServiceResult_TariffSearch.serializer()
            "SearchOnTrip" -> SearchOnTripResult.serializer()
            "LineMatch" -> LineMatchResult.serializer()
            "LineDetails" -> LineDetailsResult.serializer()
            "PartialSearch" -> PartialSearchResult.serializer()
            "OneFieldSearch" -> OneFieldSearchResult.serializer()
            "JourneyCourse" -> JourneyCourseResult.serializer()
            "JourneyTree" -> JourneyTree.serializer()
            "GraphGeoPos" -> GraphGeoPosResult.serializer()
            "RatingSearch" -> HCIServiceResult_RatingSearch.serializer()
            "FeedbackSearch" -> FeedbackSearchResult.serializer()
            "LocGeoReach" -> LocGeoReachResult.serializer()
            "FeedbackStore" -> FeedbackStoreResult.serializer()
            "LocWalkSearch" -> LocWalkSearchResult.serializer()
            "RatingStore" -> RatingStoreResult.serializer()
            "HimSearch" -> HimSearchResult.serializer()
            "SubscrSearch" -> SubscriptionSearchResult.serializer()
            "SubscrDetails" -> SubscriptionDetailsResult.serializer()
            "SubscrValidate" -> ServiceValidateResult.serializer()
            "SubscrCreate" -> SubscrCreateResult.serializer()
            "SubscrChannelCreate" -> SubscrChannelCreateResult.serializer()
            "SubscrUserCreate" -> SubscrUserCreateResult.serializer()
            "UserSearch" -> UserSearchResult.serializer()
            "UserLogin" -> UserLoginResult.serializer()
            "FeedbackMail" -> FeedbackMail.serializer()
            "UserStore" -> UserStoreResult.serializer()
            "HimDetails" -> HimDetailsResult.serializer()
            "ShareLocation" -> ShareLocationResult.serializer()
            "ShareTrip" -> HCIServiceResult_ShareTrip.serializer()
            "LocWalkDetails" -> HciLocWalkDetails.serializer()
            "NotificationSearch" -> NotificationSearchResult.serializer()
            "NotificationStore" -> NotificationStoreResult.serializer()
            "CheckInTripStore" -> CheckInTripStoreResult.serializer()
            "CheckInLocationSearch" -> CheckInLocationSearchResult.serializer()
            "CheckInJourneySearch" -> CheckInJourneyResult.serializer()
            "CheckInTripSearch" -> CheckInTripSearchResult.serializer()
            "CheckInJourneyStore" -> CheckInJourneyStoreResult.serializer()
            "CheckInLocationStore" -> CheckInLocationStoreResult.serializer()
            "BestPriceSearch" -> BestPriceSearchResult.serializer()
            "GeoFeatureGeoPos" -> GeoFeatureGeoPosResult.serializer()
            "GeoFeatureDetails" -> GeoFeatureDetailsResult.serializer()
            "StructGraph" -> HciStructGraphResult.serializer()
            "JourneyStructGraphPos" -> JourneyStructGraphPosResult.serializer()
            "JourneyTrackMatch" -> JourneyTrackMatchResult.serializer()
            "JourneyGeoPos" -> JourneyGeoPosResult.serializer()
            "SubscrChannelSendDetails" -> SubscrChannelSendDetails.serializer()
            "SubscrChannelUpdate" -> ChannelUpdateResult.serializer()
            "ChatMessageStore" -> ChatMessageStoreResult.serializer()
            "ChatMessageSearch" -> ChatMessageSearchResult.serializer()
            "SubscrChannelDelete" -> SubscrChannelDeleteResult.serializer()
            "SubscrChannelConfirm" -> SubscrChannelConfirmResult.serializer()
            "SubscrUserDelete" -> UserDeleteResult.serializer()
            "SubscrUpdate" -> HciServiceResultSubscrUpdate.serializer()
            "SubscrUserUpdate" -> SubscrUserUpdateResult.serializer()
            "LineGeoPos" -> LineGeoPosResult.serializer()
            "SubscrNotification" -> SubscrNotificationResult.serializer()
            "SubscrStatus" -> HciSubscrStatusResult.serializer()
            "SubscrUserDetails" -> SubscrUserDetailsResult.serializer()
            "SubscrDelete" -> SubscrDeleteResult.serializer()
            "LocGraph" -> LocGraphResult.serializer()
            "EventLocGeoPos" -> LocationQuery.serializer()
            "LineSearch" -> LineSearchResult.serializer()

            else -> error("HCIServiceResultFrame serializer not found for $r")
        }

    /**
     * Encodes the frame to a JSON tree first, then copies its entries into a mutable map so that
     * the res entry can be overwritten before writing.
     */
    override fun serialize(encoder: Encoder, value: ServiceResultFrame) {
        val serializer = ServiceResultFrame.serializer()
        val jsonSerialized = json.encodeToJsonElement(serializer, value)
        val jsonObject = jsonSerialized.jsonObject.toMutableMap()

        // When res is null, the frame serializer's output is kept as is and meth is never looked
        // up, so no lookup error can occur.
        val resHciServiceResult = value.res
        if (resHciServiceResult != null) {
            // The cast is needed because the returned serializer has an out-projected type that
            // cannot accept a value; the res instance must be of the class that meth selects.
            val resSerializer = resolveResultSerializer(value.meth) as KSerializer<HciResultBase>
            val gd = json.encodeToJsonElement(resSerializer, resHciServiceResult)
            // Overwrites the generic res entry with the concrete encoding, so that fields known
            // only to the subclass appear in the output.
            jsonObject["res"] = gd
        }

        (encoder as JsonEncoder).encodeJsonElement(JsonObject(jsonObject))
    }


    /**
     * Requires a JsonDecoder; the raw element is decoded once and then reused for both the frame
     * and its res payload.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ServiceResultFrame {
        // The frame is decoded first to get the concrete verb (method);
        //    the "res" element is then decoded with the serializer for that verb (e.g. [HciLocMatchResult])
        val json = (decoder as JsonDecoder).decodeJsonElement()

        val serializer = ServiceResultFrame.serializer()
        // The generated serializer fills in meth, which is needed to choose the res type; any res
        // value it set is replaced below when a res key exists.
        val vc = this.json.decodeFromJsonElement(serializer, json)


        // A frame without a res key skips the lookup entirely, so an unknown method only fails
        // when a payload is present.
        val resElement = json.jsonObject["res"]

        if (resElement != null) {
            // Chosen from the decoded meth; for example, a methodName of "GisRoute" decodes res as
            // GisRouteResult.
            val serializer: KSerializer<out HciResultBase> = resolveResultSerializer(vc.meth)
            val resHciServiceResult = this.json.decodeFromJsonElement(serializer, resElement)

            if (resHciServiceResult != null) {
                vc.res = resHciServiceResult
            }
        }

        return vc
    }
}
