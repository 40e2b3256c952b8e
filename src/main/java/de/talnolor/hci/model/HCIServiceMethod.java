package de.talnolor.hci.model;

import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the type of a service request provided by the HCI.
 */
public enum HCIServiceMethod
{
    /**
     * As in the error codes, the annotation argument and the constructor value must stay
     * identical. The constant name is the upper-snake form of that value, for example
     * BEST_PRICE_SEARCH holds "BestPriceSearch".
     */
    @yb3( "BestPriceSearch" )
    BEST_PRICE_SEARCH( "BestPriceSearch" ),
    @yb3( "BookingAssortment" )
    BOOKING_ASSORTMENT( "BookingAssortment" ),
    @yb3( "BookingData" )
    BOOKING_DATA( "BookingData" ),
    @yb3( "BookingValidation" )
    BOOKING_VALIDATION( "BookingValidation" ),
    @yb3( "ChatMessageSearch" )
    CHAT_MESSAGE_SEARCH( "ChatMessageSearch" ),
    @yb3( "ChatMessageStore" )
    CHAT_MESSAGE_STORE( "ChatMessageStore" ),
    @yb3( "CheckInJourneySearch" )
    CHECK_IN_JOURNEY_SEARCH( "CheckInJourneySearch" ),
    @yb3( "CheckInJourneyStore" )
    CHECK_IN_JOURNEY_STORE( "CheckInJourneyStore" ),
    @yb3( "CheckInLocationSearch" )
    CHECK_IN_LOCATION_SEARCH( "CheckInLocationSearch" ),
    @yb3( "CheckInLocationStore" )
    CHECK_IN_LOCATION_STORE( "CheckInLocationStore" ),
    @yb3( "CheckInTripSearch" )
    CHECK_IN_TRIP_SEARCH( "CheckInTripSearch" ),
    @yb3( "CheckInTripStore" )
    CHECK_IN_TRIP_STORE( "CheckInTripStore" ),
    @yb3( "EventLocGeoPos" )
    EVENT_LOC_GEO_POS( "EventLocGeoPos" ),
    @yb3( "FeedbackMail" )
    FEEDBACK_MAIL( "FeedbackMail" ),
    @yb3( "FeedbackSearch" )
    FEEDBACK_SEARCH( "FeedbackSearch" ),
    @yb3( "FeedbackStore" )
    FEEDBACK_STORE( "FeedbackStore" ),
    @yb3( "FeederBoard" )
    FEEDER_BOARD( "FeederBoard" ),
    @yb3( "FetcherBoard" )
    FETCHER_BOARD( "FetcherBoard" ),
    @yb3( "GeoFeatureDetails" )
    GEO_FEATURE_DETAILS( "GeoFeatureDetails" ),
    @yb3( "GeoFeatureGeoPos" )
    GEO_FEATURE_GEO_POS( "GeoFeatureGeoPos" ),
    @yb3( "GisRoute" )
    GIS_ROUTE( "GisRoute" ),
    @yb3( "GisSearch" )
    GIS_SEARCH( "GisSearch" ),
    @yb3( "GraphGeoPos" )
    GRAPH_GEO_POS( "GraphGeoPos" ),
    @yb3( "HimAffect" )
    HIM_AFFECT( "HimAffect" ),
    @yb3( "HimDetails" )
    HIM_DETAILS( "HimDetails" ),
    @yb3( "HimGeoPos" )
    HIM_GEO_POS( "HimGeoPos" ),
    @yb3( "HimMatch" )
    HIM_MATCH( "HimMatch" ),
    @yb3( "HimSearch" )
    HIM_SEARCH( "HimSearch" ),
    @yb3( "JourneyCourse" )
    JOURNEY_COURSE( "JourneyCourse" ),
    @yb3( "JourneyDetails" )
    JOURNEY_DETAILS( "JourneyDetails" ),
    @yb3( "JourneyGeoPos" )
    JOURNEY_GEO_POS( "JourneyGeoPos" ),
    @yb3( "JourneyGraph" )
    JOURNEY_GRAPH( "JourneyGraph" ),
    @yb3( "JourneyMatch" )
    JOURNEY_MATCH( "JourneyMatch" ),
    @yb3( "JourneyStructGraphPos" )
    JOURNEY_STRUCT_GRAPH_POS( "JourneyStructGraphPos" ),
    @yb3( "JourneyTrackMatch" )
    JOURNEY_TRACK_MATCH( "JourneyTrackMatch" ),
    @yb3( "JourneyTree" )
    JOURNEY_TREE( "JourneyTree" ),
    @yb3( "LineDetails" )
    LINE_DETAILS( "LineDetails" ),
    @yb3( "LineGeoPos" )
    LINE_GEO_POS( "LineGeoPos" ),
    @yb3( "LineMatch" )
    LINE_MATCH( "LineMatch" ),
    @yb3( "LineSearch" )
    LINE_SEARCH( "LineSearch" ),
    @yb3( "LocDetails" )
    LOC_DETAILS( "LocDetails" ),
    @yb3( "LocGeoPos" )
    LOC_GEO_POS( "LocGeoPos" ),
    @yb3( "LocGeoReach" )
    LOC_GEO_REACH( "LocGeoReach" ),
    @yb3( "LocGraph" )
    LOC_GRAPH( "LocGraph" ),
    @yb3( "LocMatch" )
    LOC_MATCH( "LocMatch" ),
    @yb3( "LocPreselection" )
    LOC_PRESELECTION( "LocPreselection" ),
    @yb3( "LocSearch" )
    LOC_SEARCH( "LocSearch" ),
    @yb3( "LocWalkDetails" )
    LOC_WALK_DETAILS( "LocWalkDetails" ),
    @yb3( "LocWalkSearch" )
    LOC_WALK_SEARCH( "LocWalkSearch" ),
    @yb3( "MatchMe" )
    MATCH_ME( "MatchMe" ),
    @yb3( "NotificationSearch" )
    NOTIFICATION_SEARCH( "NotificationSearch" ),
    @yb3( "NotificationStore" )
    NOTIFICATION_STORE( "NotificationStore" ),
    @yb3( "OneFieldSearch" )
    ONE_FIELD_SEARCH( "OneFieldSearch" ),
    @yb3( "PartialSearch" )
    PARTIAL_SEARCH( "PartialSearch" ),
    @yb3( "RatingSearch" )
    RATING_SEARCH( "RatingSearch" ),
    @yb3( "RatingStore" )
    RATING_STORE( "RatingStore" ),
    /**
     * RECONSTRUCTION and RECONSTRUCTION_CONTEXT_CONVERTER are distinct keys. Lookup is by the
     * whole string, so one value being a prefix of the other causes no clash.
     */
    @yb3( "Reconstruction" )
    RECONSTRUCTION( "Reconstruction" ),
    @yb3( "ReconstructionContextConverter" )
    RECONSTRUCTION_CONTEXT_CONVERTER( "ReconstructionContextConverter" ),
    @yb3( "SearchOnTrip" )
    SEARCH_ON_TRIP( "SearchOnTrip" ),
    @yb3( "ServerInfo" )
    SERVER_INFO( "ServerInfo" ),
    @yb3( "ShareLocation" )
    SHARE_LOCATION( "ShareLocation" ),
    @yb3( "ShareTrip" )
    SHARE_TRIP( "ShareTrip" ),
    @yb3( "StationBoard" )
    STATION_BOARD( "StationBoard" ),
    @yb3( "StructGraph" )
    STRUCT_GRAPH( "StructGraph" ),
    @yb3( "SubscrChannelConfirm" )
    SUBSCR_CHANNEL_CONFIRM( "SubscrChannelConfirm" ),
    @yb3( "SubscrChannelCreate" )
    SUBSCR_CHANNEL_CREATE( "SubscrChannelCreate" ),
    @yb3( "SubscrChannelDelete" )
    SUBSCR_CHANNEL_DELETE( "SubscrChannelDelete" ),
    @yb3( "SubscrChannelSendDetails" )
    SUBSCR_CHANNEL_SEND_DETAILS( "SubscrChannelSendDetails" ),
    @yb3( "SubscrChannelUpdate" )
    SUBSCR_CHANNEL_UPDATE( "SubscrChannelUpdate" ),
    @yb3( "SubscrCreate" )
    SUBSCR_CREATE( "SubscrCreate" ),
    @yb3( "SubscrDelete" )
    SUBSCR_DELETE( "SubscrDelete" ),
    @yb3( "SubscrDetails" )
    SUBSCR_DETAILS( "SubscrDetails" ),
    @yb3( "SubscrNotification" )
    SUBSCR_NOTIFICATION( "SubscrNotification" ),
    @yb3( "SubscrSearch" )
    SUBSCR_SEARCH( "SubscrSearch" ),
    @yb3( "SubscrStatus" )
    SUBSCR_STATUS( "SubscrStatus" ),
    @yb3( "SubscrUpdate" )
    SUBSCR_UPDATE( "SubscrUpdate" ),
    @yb3( "SubscrUserCreate" )
    SUBSCR_USER_CREATE( "SubscrUserCreate" ),
    @yb3( "SubscrUserDelete" )
    SUBSCR_USER_DELETE( "SubscrUserDelete" ),
    @yb3( "SubscrUserDetails" )
    SUBSCR_USER_DETAILS( "SubscrUserDetails" ),
    @yb3( "SubscrUserUpdate" )
    SUBSCR_USER_UPDATE( "SubscrUserUpdate" ),
    @yb3( "SubscrValidate" )
    SUBSCR_VALIDATE( "SubscrValidate" ),
    @yb3( "TariffSearch" )
    TARIFF_SEARCH( "TariffSearch" ),
    @yb3( "TripSearch" )
    TRIP_SEARCH( "TripSearch" ),
    @yb3( "UserLogin" )
    USER_LOGIN( "UserLogin" ),
    @yb3( "UserSearch" )
    USER_SEARCH( "UserSearch" ),
    @yb3( "UserStore" )
    USER_STORE( "UserStore" );

    /**
     * All allowed enumerable elements.
     */
    private static Map<String, HCIServiceMethod> constants = new HashMap<>();

    /**
     * The map is built once from values() after all constants exist. Adding a constant needs no
     * other registration, but its value must be unique or it overwrites the earlier entry.
     */
    static
    {
        for( HCIServiceMethod c : values() )
        {
            constants.put( c.value, c );
        }
    }

    /**
     * This value is the lookup key for fromValue and is what toString returns, so "TripSearch"
     * rather than "TRIP_SEARCH" is printed.
     */
    private final String value;

    /**
     * Creates an enum constant with the given string value.
     *
     * @param value value to compare against within {@link #fromValue(String)}
     */
    private HCIServiceMethod( String value )
    {
        this.value = value;
    }

    /**
     * Returns the constant with the given string value.
     *
     * @param value string to be used as the search key
     * @return constant with the corresponding string value
     * @throws IllegalArgumentException if the string value is invalid
     */
    public static HCIServiceMethod fromValue( String value )
    {
        // Lookup is exact and case-sensitive: "tripsearch" or a null value finds nothing and
        // throws below.
        HCIServiceMethod constant = constants.get( value );
        if( constant == null )
        {
            // The exception message carries only the rejected string, or "null" for null input.
            throw new IllegalArgumentException( value );
        }
        return constant;
    }

    /**
     * Returns the string value of this enum constant.
     *
     * @return string value of this enum constant
     */
    @Override
    public String toString()
    {
        // Callers that need the constant name have to use name(), because toString gives the
        // value.
        return this.value;
    }
}
