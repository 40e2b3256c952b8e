/*
 * HciServiceMethod enumerates 87 service method identifiers, each carrying its wire name in
 * methodName. toString returns that name. Serialization goes through HciServiceMethodSerializer,
 * which delegates to a serializer built lazily in the companion by buildEnumDescriptor. That
 * builder is given the serial name, the constants, a parallel array of names in the same order and
 * an array of 87 nulls. Adding, removing or reordering a constant therefore means editing the name
 * array and the null count in step.
 */
package ellazo

import kotlin.Lazy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The serializer object is declared at the end of this file and forwards every call to the lazily
 * built value in the companion.
 */
@Serializable(with = HciServiceMethodSerializer::class)
enum class HciServiceMethod(
    val methodName: String
) {
    /**
     * Declaration order sets each constant's position, and the names array in the companion is
     * matched to the constants by position.
     */
    BEST_PRICE_SEARCH("BestPriceSearch"),
    BOOKING_ASSORTMENT("BookingAssortment"),
    BOOKING_DATA("BookingData"),
    BOOKING_VALIDATION("BookingValidation"),
    CHAT_MESSAGE_SEARCH("ChatMessageSearch"),
    CHAT_MESSAGE_STORE("ChatMessageStore"),
    CHECK_IN_JOURNEY_SEARCH("CheckInJourneySearch"),
    CHECK_IN_JOURNEY_STORE("CheckInJourneyStore"),
    CHECK_IN_LOCATION_SEARCH("CheckInLocationSearch"),
    CHECK_IN_LOCATION_STORE("CheckInLocationStore"),
    CHECK_IN_TRIP_SEARCH("CheckInTripSearch"),
    CHECK_IN_TRIP_STORE("CheckInTripStore"),
    EVENT_LOC_GEO_POS("EventLocGeoPos"),
    FEEDBACK_MAIL("FeedbackMail"),
    FEEDBACK_SEARCH("FeedbackSearch"),
    FEEDBACK_STORE("FeedbackStore"),
    FEEDER_BOARD("FeederBoard"),
    FETCHER_BOARD("FetcherBoard"),
    GEO_FEATURE_DETAILS("GeoFeatureDetails"),
    GEO_FEATURE_GEO_POS("GeoFeatureGeoPos"),
    GIS_ROUTE("GisRoute"),
    GIS_SEARCH("GisSearch"),
    GRAPH_GEO_POS("GraphGeoPos"),
    HIM_AFFECT("HimAffect"),
    HIM_DETAILS("HimDetails"),
    HIM_GEO_POS("HimGeoPos"),
    HIM_MATCH("HimMatch"),
    HIM_SEARCH("HimSearch"),
    JOURNEY_COURSE("JourneyCourse"),
    JOURNEY_DETAILS("JourneyDetails"),
    JOURNEY_GEO_POS("JourneyGeoPos"),
    JOURNEY_GRAPH("JourneyGraph"),
    JOURNEY_MATCH("JourneyMatch"),
    JOURNEY_STRUCT_GRAPH_POS("JourneyStructGraphPos"),
    JOURNEY_TRACK_MATCH("JourneyTrackMatch"),
    JOURNEY_TREE("JourneyTree"),
    LINE_DETAILS("LineDetails"),
    LINE_GEO_POS("LineGeoPos"),
    LINE_MATCH("LineMatch"),
    LINE_SEARCH("LineSearch"),
    LOC_DETAILS("LocDetails"),
    LOC_GEO_POS("LocGeoPos"),
    LOC_GEO_REACH("LocGeoReach"),
    LOC_GRAPH("LocGraph"),
    LOC_MATCH("LocMatch"),
    LOC_PRESELECTION("LocPreselection"),
    LOC_SEARCH("LocSearch"),
    LOC_WALK_DETAILS("LocWalkDetails"),
    LOC_WALK_SEARCH("LocWalkSearch"),
    MATCH_ME("MatchMe"),
    MULTI_STATION_BOARD("MultiStationBoard"),
    NOTIFICATION_SEARCH("NotificationSearch"),
    NOTIFICATION_STORE("NotificationStore"),
    ONE_FIELD_SEARCH("OneFieldSearch"),
    PARTIAL_SEARCH("PartialSearch"),
    RATING_SEARCH("RatingSearch"),
    RATING_STORE("RatingStore"),
    RECONSTRUCTION("Reconstruction"),
    RECONSTRUCTION_CONTEXT_CONVERTER("ReconstructionContextConverter"),
    SEARCH_ON_TRIP("SearchOnTrip"),
    SERVER_INFO("ServerInfo"),
    SHARE_LOCATION("ShareLocation"),
    SHARE_TRIP("ShareTrip"),
    STATION_BOARD("StationBoard"),
    STRUCT_GRAPH("StructGraph"),
    SUBSCR_CHANNEL_CONFIRM("SubscrChannelConfirm"),
    SUBSCR_CHANNEL_CREATE("SubscrChannelCreate"),
    SUBSCR_CHANNEL_DELETE("SubscrChannelDelete"),
    SUBSCR_CHANNEL_SEND_DETAILS("SubscrChannelSendDetails"),
    SUBSCR_CHANNEL_UPDATE("SubscrChannelUpdate"),
    SUBSCR_CREATE("SubscrCreate"),
    SUBSCR_DELETE("SubscrDelete"),
    SUBSCR_DETAILS("SubscrDetails"),
    SUBSCR_NOTIFICATION("SubscrNotification"),
    SUBSCR_SEARCH("SubscrSearch"),
    SUBSCR_STATUS("SubscrStatus"),
    SUBSCR_UPDATE("SubscrUpdate"),
    SUBSCR_USER_CREATE("SubscrUserCreate"),
    SUBSCR_USER_DELETE("SubscrUserDelete"),
    SUBSCR_USER_DETAILS("SubscrUserDetails"),
    SUBSCR_USER_UPDATE("SubscrUserUpdate"),
    SUBSCR_VALIDATE("SubscrValidate"),
    TARIFF_SEARCH("TariffSearch"),
    TRIP_SEARCH("TripSearch"),
    USER_LOGIN("UserLogin"),
    USER_SEARCH("UserSearch"),
    /**
     * This is the 87th constant, which is why the companion passes arrayOfNulls(87).
     */
    USER_STORE("UserStore");

    /**
     * String templates and logs show the wire name, such as "TripSearch", not the constant name
     * TRIP_SEARCH. Code that needs the constant name must use name.
     */
    override fun toString(): String {
        return methodName
    }

    public companion object {
        /**
         * With PUBLICATION, concurrent first accesses may each run the initializer, but every
         * caller sees the single value that is published first.
         */
        internal val serializerLazy = lazy(LazyThreadSafetyMode.PUBLICATION) {
            // The names array repeats each constant's methodName at the same index. A mismatch
            // there would not be caught by the compiler.
            buildEnumDescriptor(
                "de.talnolor.hci.model.HCIServiceMethod",
                values(),
                arrayOf(
                    "BestPriceSearch",
                    "BookingAssortment",
                    "BookingData",
                    "BookingValidation",
                    "ChatMessageSearch",
                    "ChatMessageStore",
                    "CheckInJourneySearch",
                    "CheckInJourneyStore",
                    "CheckInLocationSearch",
                    "CheckInLocationStore",
                    "CheckInTripSearch",
                    "CheckInTripStore",
                    "EventLocGeoPos",
                    "FeedbackMail",
                    "FeedbackSearch",
                    "FeedbackStore",
                    "FeederBoard",
                    "FetcherBoard",
                    "GeoFeatureDetails",
                    "GeoFeatureGeoPos",
                    "GisRoute",
                    "GisSearch",
                    "GraphGeoPos",
                    "HimAffect",
                    "HimDetails",
                    "HimGeoPos",
                    "HimMatch",
                    "HimSearch",
                    "JourneyCourse",
                    "JourneyDetails",
                    "JourneyGeoPos",
                    "JourneyGraph",
                    "JourneyMatch",
                    "JourneyStructGraphPos",
                    "JourneyTrackMatch",
                    "JourneyTree",
                    "LineDetails",
                    "LineGeoPos",
                    "LineMatch",
                    "LineSearch",
                    "LocDetails",
                    "LocGeoPos",
                    "LocGeoReach",
                    "LocGraph",
                    "LocMatch",
                    "LocPreselection",
                    "LocSearch",
                    "LocWalkDetails",
                    "LocWalkSearch",
                    "MatchMe",
                    "MultiStationBoard",
                    "NotificationSearch",
                    "NotificationStore",
                    "OneFieldSearch",
                    "PartialSearch",
                    "RatingSearch",
                    "RatingStore",
                    "Reconstruction",
                    "ReconstructionContextConverter",
                    "SearchOnTrip",
                    "ServerInfo",
                    "ShareLocation",
                    "ShareTrip",
                    "StationBoard",
                    "StructGraph",
                    "SubscrChannelConfirm",
                    "SubscrChannelCreate",
                    "SubscrChannelDelete",
                    "SubscrChannelSendDetails",
                    "SubscrChannelUpdate",
                    "SubscrCreate",
                    "SubscrDelete",
                    "SubscrDetails",
                    "SubscrNotification",
                    "SubscrSearch",
                    "SubscrStatus",
                    "SubscrUpdate",
                    "SubscrUserCreate",
                    "SubscrUserDelete",
                    "SubscrUserDetails",
                    "SubscrUserUpdate",
                    "SubscrValidate",
                    "TariffSearch",
                    "TripSearch",
                    "UserLogin",
                    "UserSearch",
                    "UserStore"
                ),
                arrayOfNulls(87)
            )
        }
    }
}

/**
 * Delegation reads serializerLazy.value when this object is initialised, so the serializer is
 * built on first use of HciServiceMethodSerializer rather than when the enum loads.
 */
object HciServiceMethodSerializer : KSerializer<HciServiceMethod> by HciServiceMethod.serializerLazy.value
