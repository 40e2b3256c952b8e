/*
 * Ties each service method string to one enum constant, in both directions; HCIServiceRequestFrame
 * holds one of these in its meth field. Construction records the string, and a static block
 * afterwards indexes all constants by it. fromValue reads that index and toString hands the string
 * back. Names are upper case with underscores while the strings are camel case, so
 * BEST_PRICE_SEARCH reads and writes as BestPriceSearch.
 */
package de.talnolor.hci.model;

import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the type of a service request provided by the HCI.
 */
public enum HCIServiceMethod
{
    /**
     * The string appears in the EnumValue annotation and again as the constructor argument, and
     * only the argument feeds fromValue and toString. fromValue("BestPriceSearch") returns this
     * constant, while fromValue("BEST_PRICE_SEARCH") throws; Enum.valueOf accepts only the name.
     */
    @EnumValue( "BestPriceSearch" )
    BEST_PRICE_SEARCH( "BestPriceSearch" ),
    @EnumValue( "BookingAssortment" )
    BOOKING_ASSORTMENT( "BookingAssortment" ),
    @EnumValue( "BookingData" )
    BOOKING_DATA( "BookingData" ),
    @EnumValue( "BookingValidation" )
    BOOKING_VALIDATION( "BookingValidation" ),
    @EnumValue( "ChatMessageSearch" )
    CHAT_MESSAGE_SEARCH( "ChatMessageSearch" ),
    @EnumValue( "ChatMessageStore" )
    CHAT_MESSAGE_STORE( "ChatMessageStore" ),
    @EnumValue( "CheckInJourneySearch" )
    CHECK_IN_JOURNEY_SEARCH( "CheckInJourneySearch" ),
    @EnumValue( "CheckInJourneyStore" )
    CHECK_IN_JOURNEY_STORE( "CheckInJourneyStore" ),
    @EnumValue( "CheckInLocationSearch" )
    CHECK_IN_LOCATION_SEARCH( "CheckInLocationSearch" ),
    @EnumValue( "CheckInLocationStore" )
    CHECK_IN_LOCATION_STORE( "CheckInLocationStore" ),
    @EnumValue( "CheckInTripSearch" )
    CHECK_IN_TRIP_SEARCH( "CheckInTripSearch" ),
    @EnumValue( "CheckInTripStore" )
    CHECK_IN_TRIP_STORE( "CheckInTripStore" ),
    @EnumValue( "EventLocGeoPos" )
    EVENT_LOC_GEO_POS( "EventLocGeoPos" ),
    @EnumValue( "FeedbackMail" )
    FEEDBACK_MAIL( "FeedbackMail" ),
    @EnumValue( "FeedbackSearch" )
    FEEDBACK_SEARCH( "FeedbackSearch" ),
    @EnumValue( "FeedbackStore" )
    FEEDBACK_STORE( "FeedbackStore" ),
    @EnumValue( "FeederBoard" )
    FEEDER_BOARD( "FeederBoard" ),
    @EnumValue( "FetcherBoard" )
    FETCHER_BOARD( "FetcherBoard" ),
    @EnumValue( "GeoFeatureDetails" )
    GEO_FEATURE_DETAILS( "GeoFeatureDetails" ),
    @EnumValue( "GeoFeatureGeoPos" )
    GEO_FEATURE_GEO_POS( "GeoFeatureGeoPos" ),
    @EnumValue( "GisRoute" )
    GIS_ROUTE( "GisRoute" ),
    @EnumValue( "GisSearch" )
    GIS_SEARCH( "GisSearch" ),
    @EnumValue( "GraphGeoPos" )
    GRAPH_GEO_POS( "GraphGeoPos" ),
    @EnumValue( "HimAffect" )
    HIM_AFFECT( "HimAffect" ),
    @EnumValue( "HimDetails" )
    HIM_DETAILS( "HimDetails" ),
    @EnumValue( "HimGeoPos" )
    HIM_GEO_POS( "HimGeoPos" ),
    @EnumValue( "HimMatch" )
    HIM_MATCH( "HimMatch" ),
    @EnumValue( "HimSearch" )
    HIM_SEARCH( "HimSearch" ),
    /**
     * Related methods such as JourneyCourse and JourneyDetails are unrelated keys to the lookup.
     * Each string must match in full.
     */
    @EnumValue( "JourneyCourse" )
    JOURNEY_COURSE( "JourneyCourse" ),
    @EnumValue( "JourneyDetails" )
    JOURNEY_DETAILS( "JourneyDetails" ),
    @EnumValue( "JourneyGeoPos" )
    JOURNEY_GEO_POS( "JourneyGeoPos" ),
    @EnumValue( "JourneyGraph" )
    JOURNEY_GRAPH( "JourneyGraph" ),
    @EnumValue( "JourneyMatch" )
    JOURNEY_MATCH( "JourneyMatch" ),
    @EnumValue( "JourneyStructGraphPos" )
    JOURNEY_STRUCT_GRAPH_POS( "JourneyStructGraphPos" ),
    @EnumValue( "JourneyTrackMatch" )
    JOURNEY_TRACK_MATCH( "JourneyTrackMatch" ),
    @EnumValue( "JourneyTree" )
    JOURNEY_TREE( "JourneyTree" ),
    @EnumValue( "LineDetails" )
    LINE_DETAILS( "LineDetails" ),
    @EnumValue( "LineGeoPos" )
    LINE_GEO_POS( "LineGeoPos" ),
    @EnumValue( "LineMatch" )
    LINE_MATCH( "LineMatch" ),
    @EnumValue( "LineSearch" )
    LINE_SEARCH( "LineSearch" ),
    @EnumValue( "LocDetails" )
    LOC_DETAILS( "LocDetails" ),
    @EnumValue( "LocGeoPos" )
    LOC_GEO_POS( "LocGeoPos" ),
    @EnumValue( "LocGeoReach" )
    LOC_GEO_REACH( "LocGeoReach" ),
    @EnumValue( "LocGraph" )
    LOC_GRAPH( "LocGraph" ),
    @EnumValue( "LocMatch" )
    LOC_MATCH( "LocMatch" ),
    @EnumValue( "LocPreselection" )
    LOC_PRESELECTION( "LocPreselection" ),
    @EnumValue( "LocSearch" )
    LOC_SEARCH( "LocSearch" ),
    @EnumValue( "LocWalkDetails" )
    LOC_WALK_DETAILS( "LocWalkDetails" ),
    @EnumValue( "LocWalkSearch" )
    LOC_WALK_SEARCH( "LocWalkSearch" ),
    @EnumValue( "MatchMe" )
    MATCH_ME( "MatchMe" ),
    @EnumValue( "NotificationSearch" )
    NOTIFICATION_SEARCH( "NotificationSearch" ),
    @EnumValue( "NotificationStore" )
    NOTIFICATION_STORE( "NotificationStore" ),
    @EnumValue( "OneFieldSearch" )
    ONE_FIELD_SEARCH( "OneFieldSearch" ),
    @EnumValue( "PartialSearch" )
    PARTIAL_SEARCH( "PartialSearch" ),
    @EnumValue( "RatingSearch" )
    RATING_SEARCH( "RatingSearch" ),
    @EnumValue( "RatingStore" )
    RATING_STORE( "RatingStore" ),
    @EnumValue( "Reconstruction" )
    RECONSTRUCTION( "Reconstruction" ),
    /**
     * ReconstructionContextConverter begins with the string of the constant above, but lookup
     * never matches on a prefix. Reconstruction finds only RECONSTRUCTION.
     */
    @EnumValue( "ReconstructionContextConverter" )
    RECONSTRUCTION_CONTEXT_CONVERTER( "ReconstructionContextConverter" ),
    @EnumValue( "SearchOnTrip" )
    SEARCH_ON_TRIP( "SearchOnTrip" ),
    @EnumValue( "ServerInfo" )
    SERVER_INFO( "ServerInfo" ),
    @EnumValue( "ShareLocation" )
    SHARE_LOCATION( "ShareLocation" ),
    @EnumValue( "ShareTrip" )
    SHARE_TRIP( "ShareTrip" ),
    @EnumValue( "StationBoard" )
    STATION_BOARD( "StationBoard" ),
    @EnumValue( "StructGraph" )
    STRUCT_GRAPH( "StructGraph" ),
    /**
     * The list is kept alphabetical by string. Order affects only values() and ordinal(), never
     * the result of fromValue.
     */
    @EnumValue( "SubscrChannelConfirm" )
    SUBSCR_CHANNEL_CONFIRM( "SubscrChannelConfirm" ),
    @EnumValue( "SubscrChannelCreate" )
    SUBSCR_CHANNEL_CREATE( "SubscrChannelCreate" ),
    @EnumValue( "SubscrChannelDelete" )
    SUBSCR_CHANNEL_DELETE( "SubscrChannelDelete" ),
    @EnumValue( "SubscrChannelSendDetails" )
    SUBSCR_CHANNEL_SEND_DETAILS( "SubscrChannelSendDetails" ),
    @EnumValue( "SubscrChannelUpdate" )
    SUBSCR_CHANNEL_UPDATE( "SubscrChannelUpdate" ),
    @EnumValue( "SubscrCreate" )
    SUBSCR_CREATE( "SubscrCreate" ),
    @EnumValue( "SubscrDelete" )
    SUBSCR_DELETE( "SubscrDelete" ),
    @EnumValue( "SubscrDetails" )
    SUBSCR_DETAILS( "SubscrDetails" ),
    @EnumValue( "SubscrNotification" )
    SUBSCR_NOTIFICATION( "SubscrNotification" ),
    @EnumValue( "SubscrSearch" )
    SUBSCR_SEARCH( "SubscrSearch" ),
    @EnumValue( "SubscrStatus" )
    SUBSCR_STATUS( "SubscrStatus" ),
    @EnumValue( "SubscrUpdate" )
    SUBSCR_UPDATE( "SubscrUpdate" ),
    @EnumValue( "SubscrUserCreate" )
    SUBSCR_USER_CREATE( "SubscrUserCreate" ),
    @EnumValue( "SubscrUserDelete" )
    SUBSCR_USER_DELETE( "SubscrUserDelete" ),
    @EnumValue( "SubscrUserDetails" )
    SUBSCR_USER_DETAILS( "SubscrUserDetails" ),
    @EnumValue( "SubscrUserUpdate" )
    SUBSCR_USER_UPDATE( "SubscrUserUpdate" ),
    @EnumValue( "SubscrValidate" )
    SUBSCR_VALIDATE( "SubscrValidate" ),
    @EnumValue( "TariffSearch" )
    TARIFF_SEARCH( "TariffSearch" ),
    @EnumValue( "TripSearch" )
    TRIP_SEARCH( "TripSearch" ),
    @EnumValue( "UserLogin" )
    USER_LOGIN( "UserLogin" ),
    @EnumValue( "UserSearch" )
    USER_SEARCH( "UserSearch" ),
    /**
     * USER_STORE ends the list with the semicolon, so a constant added after it needs the
     * semicolon moved.
     */
    @EnumValue( "UserStore" )
    USER_STORE( "UserStore" );

    /**
     * All allowed enumerable elements.
     */
    private static Map<String, HCIServiceMethod> constants = new HashMap<>();

    /**
     * The constructor cannot fill constants, because enum constants are created before static
     * fields are initialised. At that point the map is still null. This block runs after the
     * initialiser above, once every constant exists.
     */
    static
    {
        // Constants are visited in declaration order. A repeated string would let the later
        // constant replace the earlier one in the map, leaving the first unreachable through
        // fromValue.
        for( HCIServiceMethod c : values() )
        {
            constants.put( c.value, c );
        }
    }

    /**
     * Holds the camel case wire string. It is the map key and also what toString returns.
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
        // The match is exact and case sensitive, so "tripsearch" finds nothing while "TripSearch"
        // finds TRIP_SEARCH. A null argument also finds nothing, since HashMap.get accepts a null
        // key.
        HCIServiceMethod constant = constants.get( value );
        if( constant == null )
        {
            // The message is the rejected string, or "null" for a null argument. No default method
            // is substituted.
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
        // Returning the string rather than name() means a constant turned into text gives, for
        // example, SearchOnTrip. That text passed back to fromValue yields the same constant.
        return this.value;
    }
}
