package de.talnolor.hci.model;

import haf.dl0;
import haf.yb3;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the possible error codes returned by the HCI server.
 */
public enum HCIServiceError
{
    /**
     * Each constant's string is both its annotation argument and its constructor argument, so any
     * edit has to change both to the same text.
     */
    @yb3( "ARRIVAL" )
    ARRIVAL( "ARRIVAL" ),
    @yb3( "BAIM_ERROR" )
    BAIM_ERROR( "BAIM_ERROR" ),
    @yb3( "BAIM_REDIRECT" )
    BAIM_REDIRECT( "BAIM_REDIRECT" ),
    @yb3( "CGI_CON_REQUEST_FAILED" )
    CGI_CON_REQUEST_FAILED( "CGI_CON_REQUEST_FAILED" ),
    @yb3( "CGI_NO_RESPONSE" )
    CGI_NO_RESPONSE( "CGI_NO_RESPONSE" ),
    @yb3( "CGI_NO_SERVER" )
    CGI_NO_SERVER( "CGI_NO_SERVER" ),
    @yb3( "CGI_READ_FAILED" )
    CGI_READ_FAILED( "CGI_READ_FAILED" ),
    @yb3( "CGI_SEND_FAILED" )
    CGI_SEND_FAILED( "CGI_SEND_FAILED" ),
    @yb3( "CGI_SERVER_OVERLOAD" )
    CGI_SERVER_OVERLOAD( "CGI_SERVER_OVERLOAD" ),
    @yb3( "CONTEXT" )
    CONTEXT( "CONTEXT" ),
    @yb3( "COORDSYSTEM" )
    COORDSYSTEM( "COORDSYSTEM" ),
    @yb3( "DATE_TIME" )
    DATE_TIME( "DATE_TIME" ),
    @yb3( "DELFI_REDIRECT" )
    DELFI_REDIRECT( "DELFI_REDIRECT" ),
    @yb3( "DEPARTURE" )
    DEPARTURE( "DEPARTURE" ),
    @yb3( "EXTERNAL_SERVICE_FAILED" )
    EXTERNAL_SERVICE_FAILED( "EXTERNAL_SERVICE_FAILED" ),
    @yb3( "FAIL" )
    FAIL( "FAIL" ),
    /**
     * For the numeric codes the constant name has an underscore that the value lacks: H_390 holds
     * "H390". fromValue("H390") finds it, but valueOf("H390") throws because valueOf matches
     * constant names.
     */
    @yb3( "H390" )
    H_390( "H390" ),
    @yb3( "H410" )
    H_410( "H410" ),
    @yb3( "H455" )
    H_455( "H455" ),
    @yb3( "H456" )
    H_456( "H456" ),
    @yb3( "H460" )
    H_460( "H460" ),
    @yb3( "H480" )
    H_480( "H480" ),
    @yb3( "H481" )
    H_481( "H481" ),
    @yb3( "H482" )
    H_482( "H482" ),
    @yb3( "H500" )
    H_500( "H500" ),
    @yb3( "H510" )
    H_510( "H510" ),
    @yb3( "H883" )
    H_883( "H883" ),
    @yb3( "H885" )
    H_885( "H885" ),
    @yb3( "H886" )
    H_886( "H886" ),
    @yb3( "H888" )
    H_888( "H888" ),
    @yb3( "H890" )
    H_890( "H890" ),
    /**
     * Suffixed codes such as "H890_1" and "H890_R" are separate keys, and fromValue only finds
     * them by exact match, never through the base code "H890".
     */
    @yb3( "H890_1" )
    H_890_1( "H890_1" ),
    @yb3( "H890_2" )
    H_890_2( "H890_2" ),
    @yb3( "H890_R" )
    H_890_R( "H890_R" ),
    @yb3( "H891" )
    H_891( "H891" ),
    @yb3( "H892" )
    H_892( "H892" ),
    @yb3( "H895" )
    H_895( "H895" ),
    @yb3( "H899" )
    H_899( "H899" ),
    @yb3( "H900" )
    H_900( "H900" ),
    @yb3( "H900_1" )
    H_900_1( "H900_1" ),
    @yb3( "H900_2" )
    H_900_2( "H900_2" ),
    @yb3( "H901" )
    H_901( "H901" ),
    @yb3( "H9220" )
    H_9220( "H9220" ),
    @yb3( "H9220_R" )
    H_9220_R( "H9220_R" ),
    @yb3( "H9240" )
    H_9240( "H9240" ),
    @yb3( "H9250" )
    H_9250( "H9250" ),
    @yb3( "H9260" )
    H_9260( "H9260" ),
    @yb3( "H9280" )
    H_9280( "H9280" ),
    @yb3( "H9300" )
    H_9300( "H9300" ),
    @yb3( "H9320" )
    H_9320( "H9320" ),
    @yb3( "H9360" )
    H_9360( "H9360" ),
    @yb3( "H9380" )
    H_9380( "H9380" ),
    @yb3( "H9381" )
    H_9381( "H9381" ),
    @yb3( "H9400" )
    H_9400( "H9400" ),
    /**
     * H_UNKNOWN is an ordinary constant. Nothing in this enum maps an unrecognised string to it;
     * fromValue throws for such strings instead.
     */
    @yb3( "H_UNKNOWN" )
    H_UNKNOWN( "H_UNKNOWN" ),
    @yb3( "INSIDE_OF_REGION" )
    INSIDE_OF_REGION( "INSIDE_OF_REGION" ),
    @yb3( "INVALID_CAPTCHA_TOKEN" )
    INVALID_CAPTCHA_TOKEN( "INVALID_CAPTCHA_TOKEN" ),
    @yb3( "INVALID_GROUP_FILTER" )
    INVALID_GROUP_FILTER( "INVALID_GROUP_FILTER" ),
    @yb3( "LANGUAGE" )
    LANGUAGE( "LANGUAGE" ),
    @yb3( "LAYER" )
    LAYER( "LAYER" ),
    @yb3( "LINE_NO_MATCH" )
    LINE_NO_MATCH( "LINE_NO_MATCH" ),
    @yb3( "LOCATION" )
    LOCATION( "LOCATION" ),
    @yb3( "LOCATIONNAMETYPE" )
    LOCATIONNAMETYPE( "LOCATIONNAMETYPE" ),
    @yb3( "LOCATIONS_TOO_CLOSE" )
    LOCATIONS_TOO_CLOSE( "LOCATIONS_TOO_CLOSE" ),
    @yb3( "LS_EARLY" )
    LS_EARLY( "LS_EARLY" ),
    @yb3( "LS_LATE" )
    LS_LATE( "LS_LATE" ),
    @yb3( "MAIL_RECEIVER" )
    MAIL_RECEIVER( "MAIL_RECEIVER" ),
    @yb3( "MAIL_SENDER" )
    MAIL_SENDER( "MAIL_SENDER" ),
    @yb3( "MAIL_TRANSFER" )
    MAIL_TRANSFER( "MAIL_TRANSFER" ),
    @yb3( "MEMORY" )
    MEMORY( "MEMORY" ),
    @yb3( "METHOD" )
    METHOD( "METHOD" ),
    @yb3( "METHOD_NA" )
    METHOD_NA( "METHOD_NA" ),
    @yb3( "NETWORK" )
    NETWORK( "NETWORK" ),
    @yb3( "NOT_CONFIGURED" )
    NOT_CONFIGURED( "NOT_CONFIGURED" ),
    @yb3( "NOT_SUPPORTED" )
    NOT_SUPPORTED( "NOT_SUPPORTED" ),
    @yb3( "NO_MATCH" )
    NO_MATCH( "NO_MATCH" ),
    @yb3( "NULLPTR" )
    NULLPTR( "NULLPTR" ),
    @yb3( "OK" )
    OK( "OK" ),
    @yb3( "OUT_OF_REGION" )
    OUT_OF_REGION( "OUT_OF_REGION" ),
    @yb3( "PARAMETER" )
    PARAMETER( "PARAMETER" ),
    @yb3( "PARTIALSEARCH_INCORRECT_PARAM" )
    PARTIALSEARCH_INCORRECT_PARAM( "PARTIALSEARCH_INCORRECT_PARAM" ),
    @yb3( "PLANRT_TOO_OLD" )
    PLANRT_TOO_OLD( "PLANRT_TOO_OLD" ),
    @yb3( "PROBLEMS" )
    PROBLEMS( "PROBLEMS" ),
    @yb3( "P_BITFIELD" )
    P_BITFIELD( "P_BITFIELD" ),
    @yb3( "QR_CODE_NOT_RESOLVABLE" )
    QR_CODE_NOT_RESOLVABLE( "QR_CODE_NOT_RESOLVABLE" ),
    @yb3( "SEINT" )
    SEINT( "SEINT" ),
    @yb3( "SEJC" )
    SEJC( "SEJC" ),
    @yb3( "SEJPE" )
    SEJPE( "SEJPE" ),
    @yb3( "SEJPL" )
    SEJPL( "SEJPL" ),
    @yb3( "SEML" )
    SEML( "SEML" ),
    @yb3( "SEPREBOOK" )
    SEPREBOOK( "SEPREBOOK" ),
    @yb3( "SESPE" )
    SESPE( "SESPE" ),
    @yb3( "SESPL" )
    SESPL( "SESPL" ),
    @yb3( "SMS_NUMBER" )
    SMS_NUMBER( "SMS_NUMBER" ),
    @yb3( "SMS_TRANSFER" )
    SMS_TRANSFER( "SMS_TRANSFER" ),
    @yb3( "SOT_ALL_TRAINS_FILTERED" )
    SOT_ALL_TRAINS_FILTERED( "SOT_ALL_TRAINS_FILTERED" ),
    @yb3( "SOT_AT_DEST" )
    SOT_AT_DEST( "SOT_AT_DEST" ),
    @yb3( "SOT_BEFORE_START" )
    SOT_BEFORE_START( "SOT_BEFORE_START" ),
    @yb3( "SOT_CANCELLED" )
    SOT_CANCELLED( "SOT_CANCELLED" ),
    @yb3( "SOT_STAY_IN_CURRENT_CONNECTION" )
    SOT_STAY_IN_CURRENT_CONNECTION( "SOT_STAY_IN_CURRENT_CONNECTION" ),
    @yb3( "TARIFF" )
    TARIFF( "TARIFF" ),
    @yb3( "TOO_MANY" )
    TOO_MANY( "TOO_MANY" ),
    /**
     * This is the only constant without the yb3 annotation. It carries dl0 with two strings
     * instead, so any handling keyed on yb3 does not see it, even though fromValue still finds it
     * by its value.
     */
    @dl0( { "VAO.15", "VAO.16" } )
    GIS_INTERFACE_FAILURE( "GIS_INTERFACE_FAILURE" ),
    @yb3( "UNDEF" )
    UNDEF( "UNDEF" );

    /**
     * All allowed enumerable elements.
     */
    private static Map<String, HCIServiceError> constants = new HashMap<>();

    /**
     * The map is filled only after every constant exists, because enum constants are initialised
     * before other static initialisers run. If two constants shared a value, the later one in
     * declaration order would replace the earlier one.
     */
    static
    {
        for( HCIServiceError c : values() )
        {
            constants.put( c.value, c );
        }
    }

    /**
     * This field is the lookup key in the map and the text returned by toString, so the two always
     * agree.
     */
    private final String value;

    /**
     * Creates an enum constant with the given string value.
     *
     * @param value value to compare against within {@link #fromValue(String)}
     */
    private HCIServiceError( String value )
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
    public static HCIServiceError fromValue( String value )
    {
        // Matching is exact and case-sensitive. A null value finds no entry, because no key is
        // null, so it also ends in the exception below.
        HCIServiceError constant = constants.get( value );
        if( constant == null )
        {
            // The exception message is just the rejected string, or "null" when the input was
            // null.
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
        // This returns the value rather than the constant name, so string concatenation and
        // logging print "H390", not "H_390".
        return this.value;
    }
}
