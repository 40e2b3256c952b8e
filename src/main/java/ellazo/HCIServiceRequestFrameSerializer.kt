/*
 * Reads and writes an HCIServiceRequestFrame as JSON whose "req" member takes a concrete request
 * type picked from the frame's method name. Both directions first run the frame's generated
 * serializer for the outer object, then handle "req" on its own. deserialize decodes the frame to
 * learn meth and decodes "req" again with the matching serializer. serialize replaces the
 * generated "req" output with the matching serializer's output. Only JSON formats work, since the
 * decoder and encoder are cast to their JSON variants, and all JSON work goes through
 * ScopeSerializer.json.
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

class HCIServiceRequestFrameSerializer : KSerializer<HCIServiceRequestFrame> {
    /**
     * A getter, so each use reads ScopeSerializer.json at that moment instead of a value captured
     * at construction.
     */
    private val json: Json get() = ScopeSerializer.json
    /**
     * Borrows the generated frame descriptor; only the encoding and decoding logic are overridden
     * here.
     */
    override val descriptor: SerialDescriptor = HCIServiceRequestFrame.serializer().descriptor

    /**
     * Maps a method name to the serializer of its request body by exact, case-sensitive string
     * match; for example, a method named "TripSearch" yields TripSearchRequest.serializer(). Any
     * name not listed throws IllegalStateException, which makes both serialize and deserialize
     * fail for that frame, so each supported method needs a branch here.
     */
    fun serializerFor(auth: HciServiceMethod): KSerializer<out HciServiceRequest> {
        return when(auth.methodName) {
            "LocMatch" -> LocMatchRequest.serializer()
            "TripSearch" -> TripSearchRequest.serializer()
            "LocGeoPos" -> LocGeoPosRequest.serializer()
            "HimMatch" -> HimMatchRequest.serializer()
            "JourneyMatch" -> JourneyMatchRequest.serializer()
            "ShareTrip" -> ShareTripRequest.serializer()
            "RatingSearch" -> RatingSearchRequest.serializer()
            "LineDetails" -> LineDetailsRequest.serializer()
            "JourneyDetails" -> JourneyDetails.serializer()
            "GisSearch" -> GisSearchRequest.serializer()
            "SubscrUpdate" -> SubscrUpdateRequest.serializer()
            "LineSearch" -> LineSearchRequest.serializer()
            "SubscrSearch" -> SubscrSearchRequest.serializer()
            "ShareLocation" -> ShareLocationRequest.serializer()
            "UserSearch" -> UserSearchRequest.serializer()
            "RatingStore" -> HCIServiceRequest_RatingStore.serializer()
            "SubscrCreate" -> HciSubscriptionCreateRequest.serializer()
            "LocGeoReach" -> LocGeoReachRequest.serializer()
            "HimGeoPos" -> HimGeoPosRequest.serializer()
            "JourneyGeoPos" -> JourneyGeoPosRequest.serializer()
            "SubscrUserDetails" -> SubscrUserDetailsRequest.serializer()
            "SubscrUserDelete" -> SubscrUserDeleteRequest.serializer()
            "JourneyGraph" -> JourneyGraphRequest.serializer()
            "GeoFeatureGeoPos" -> GeoPosRequest.serializer()
            "UserLogin" -> UserLoginRequest.serializer()
            "HimAffect" -> HimAffectRequest.serializer()
            "SubscrUserUpdate" -> SubscribeUserUpdateRequest.serializer()
            "TariffSearch" -> TariffSearchRequest.serializer()
            "FeedbackMail" -> FeedbackMailRequest.serializer()
            "MatchMe" -> MatchMeRequest.serializer()
            "ChatMessageStore" -> ChatMessageStoreRequest.serializer()
            "NotificationSearch" -> NotificationSearchRequest.serializer()
            "CheckInTripStore" -> CheckInTripStore.serializer()
            "SubscrChannelConfirm" -> SubscrChannelConfirm.serializer()
            "FeedbackStore" -> FeedbackStoreRequest.serializer()
            "CheckInTripSearch" -> HCIServiceRequest_CheckInTripSearch.serializer()
            "GeoFeatureDetails" -> GeoFeatureDetails.serializer()
            "NotificationStore" -> NotificationStoreRequest.serializer()
            "ChatMessageSearch" -> ChatMessageSearchRequest.serializer()
            "StationBoard" -> StationBoardRequest.serializer()
            "UserStore" -> UserStoreRequest.serializer()
            "PartialSearch" -> PartialSearchRequest.serializer()
            "LocWalkDetails" -> LocWalkDetailsRequest.serializer()
            "LocDetails" -> LocDetailsRequest.serializer()
            "SubscrNotification" -> SubscrNotification.serializer()
            "LocSearch" -> LocSearchRequest.serializer()
            "SubscrDetails" -> SubscrDetailsRequest.serializer()
            "CheckInJourneySearch" -> CheckInJourneySearchRequest.serializer()
            "SubscrValidate" -> SubscrValidateRequest.serializer()
            "JourneyStructGraphPos" -> IntervalHolder.serializer()
            "OneFieldSearch" -> OneFieldSearchRequest.serializer()
            "BestPriceSearch" -> BestPriceSearchRequest.serializer()
            "CheckInLocationStore" -> CheckInLocationStore.serializer()
            "SubscrDelete" -> SubscrDeleteRequest.serializer()
            "CheckInLocationSearch" -> CheckInLocationSearchRequest.serializer()
            "SearchOnTrip" -> SearchOnTripRequest.serializer()
            "ServerInfo" -> ServiceRequestServerInfo.serializer()
            "Reconstruction" -> ReconstructionRequest.serializer()
            "ReconstructionContextConverter" -> ReconstructionContextConverterRequest.serializer()
            "SubscrChannelSendDetails" -> SubscrChannelSendDetailsRequest.serializer()
            "SubscrUserCreate" -> SubscrUserCreateRequest.serializer()
            "JourneyCourse" -> JourneyCourseRequest.serializer()
            "SubscrChannelCreate" -> SubscrChannelCreateRequest.serializer()
            "BookingData" -> BookingData.serializer()
            "JourneyTrackMatch" -> JourneyTrackMatch.serializer()
            "GraphGeoPos" -> GraphGeoPosRequest.serializer()
            "LineGeoPos" -> SearchRequestSerializable.serializer()
            "HimSearch" -> HimSearchRequest.serializer()
            "BookingValidation" -> BookingValidationRequest.serializer()
            "CheckInJourneyStore" -> CheckInJourneyStoreRequest.serializer()
            "SubscrStatus" -> SubscrStatusRequest.serializer()
            "BookingAssortment" -> BookingAssortmentRequest.serializer()
            "LocGraph" -> HciLocGraphRequest.serializer()
            "JourneyTree" -> JourneyTreeRequest.serializer()
            "StructGraph" -> HCIServiceRequest_StructGraph.serializer()
            "LocWalkSearch" -> LocWalkSearchRequest.serializer()
            "SubscrChannelDelete" -> SubscrChannelDeleteRequest.serializer()
            "HimDetails" -> HimDetailsRequest.serializer()
            "LineMatch" -> LineMatchRequest.serializer()
            "SubscrChannelUpdate" -> SubscrChannelUpdateRequest.serializer()
            "EventLocGeoPos" -> EventLocGeoPosRequest.serializer()
            "FeedbackSearch" -> FeedbackSearchRequest.serializer()
            "GisRoute" -> GisRouteRequest2.serializer()
            else -> throw IllegalStateException("HCIServiceRequestFrame serializer not found for $auth")
        }
    }

    override fun deserialize(decoder: Decoder): HCIServiceRequestFrame {
        // Fails with ClassCastException for non-JSON decoders. The raw element is kept so "req"
        // can be decoded a second time below.
        val jsonObj = (decoder as JsonDecoder).decodeJsonElement()
        // The outer frame is decoded first because meth, which selects the request serializer, is
        // only known after this step.
        val value = json.decodeFromJsonElement(HCIServiceRequestFrame.serializer(), jsonObj) as HCIServiceRequestFrame

        // If the element has no "req" key, req keeps whatever the generated serializer produced;
        // jsonObject also requires the element to be a JSON object.
        jsonObj.jsonObject["req"]?.let {
            // A null decoding result leaves the earlier req in place instead of overwriting it.
            json.decodeFromJsonElement(serializerFor(value.meth), it)?.let { request ->
                value.req = request
            }
        }
        return value
    }

    /**
     * The cast is unchecked because serializerFor returns an out-projected serializer that cannot
     * accept a value; it holds only if value.req is an instance of the type that meth selects.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: HCIServiceRequestFrame) {
        val elem = json.encodeToJsonElement(HCIServiceRequestFrame.serializer(), value)
        // Copied into a mutable map because JsonObject is read-only; the copy lets "req" be
        // replaced while every other member is kept.
        val jsonObj = elem.jsonObject.toMap(mutableMapOf())
        // Overwrites the generated encoding of req, so the output carries the fields of the
        // concrete request class chosen by meth.
        jsonObj["req"] = json.encodeToJsonElement(
            serializerFor(value.meth) as KSerializer<HciServiceRequest>,
            value.req
        )
        (encoder as JsonEncoder).encodeJsonElement(JsonObject(jsonObj))
    }
}
