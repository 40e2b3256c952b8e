/*
 * Maps each server error code string to one enum constant and back. The constructor stores the
 * string, and a static block then indexes every constant by it in a shared map. fromValue looks
 * strings up in that map, and toString returns the string unchanged. For the numeric codes the
 * Java name and the string differ: H_390 has an underscore in its name but reads and writes as
 * H390.
 */
package de.talnolor.hci.model;

import haf.Extensions;
import haf.EnumValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Defines the possible error codes returned by the HCI server.
 */
public enum HCIServiceError
{
    /**
     * Each constant carries its string twice, in the EnumValue annotation and as the constructor
     * argument. fromValue and toString use only the constructor argument, so the two must be
     * changed together.
     */
    @EnumValue( "ARRIVAL" )
    ARRIVAL( "ARRIVAL" ),
    @EnumValue( "BAIM_ERROR" )
    BAIM_ERROR( "BAIM_ERROR" ),
    @EnumValue( "BAIM_REDIRECT" )
    BAIM_REDIRECT( "BAIM_REDIRECT" ),
    @EnumValue( "CGI_CON_REQUEST_FAILED" )
    CGI_CON_REQUEST_FAILED( "CGI_CON_REQUEST_FAILED" ),
    @EnumValue( "CGI_NO_RESPONSE" )
    CGI_NO_RESPONSE( "CGI_NO_RESPONSE" ),
    @EnumValue( "CGI_NO_SERVER" )
    CGI_NO_SERVER( "CGI_NO_SERVER" ),
    @EnumValue( "CGI_READ_FAILED" )
    CGI_READ_FAILED( "CGI_READ_FAILED" ),
    @EnumValue( "CGI_SEND_FAILED" )
    CGI_SEND_FAILED( "CGI_SEND_FAILED" ),
    @EnumValue( "CGI_SERVER_OVERLOAD" )
    CGI_SERVER_OVERLOAD( "CGI_SERVER_OVERLOAD" ),
    @EnumValue( "CONTEXT" )
    CONTEXT( "CONTEXT" ),
    @EnumValue( "COORDSYSTEM" )
    COORDSYSTEM( "COORDSYSTEM" ),
    @EnumValue( "DATE_TIME" )
    DATE_TIME( "DATE_TIME" ),
    @EnumValue( "DELFI_REDIRECT" )
    DELFI_REDIRECT( "DELFI_REDIRECT" ),
    @EnumValue( "DEPARTURE" )
    DEPARTURE( "DEPARTURE" ),
    @EnumValue( "EXTERNAL_SERVICE_FAILED" )
    EXTERNAL_SERVICE_FAILED( "EXTERNAL_SERVICE_FAILED" ),
    @EnumValue( "FAIL" )
    FAIL( "FAIL" ),
    /**
     * From here on the Java name adds an underscore that the string lacks. fromValue("H390")
     * returns H_390, while fromValue("H_390") throws, and Enum.valueOf("H390") throws as well.
     */
    @EnumValue( "H390" )
    H_390( "H390" ),
    @EnumValue( "H410" )
    H_410( "H410" ),
    @EnumValue( "H455" )
    H_455( "H455" ),
    @EnumValue( "H456" )
    H_456( "H456" ),
    @EnumValue( "H460" )
    H_460( "H460" ),
    @EnumValue( "H480" )
    H_480( "H480" ),
    @EnumValue( "H481" )
    H_481( "H481" ),
    @EnumValue( "H482" )
    H_482( "H482" ),
    @EnumValue( "H500" )
    H_500( "H500" ),
    @EnumValue( "H510" )
    H_510( "H510" ),
    @EnumValue( "H883" )
    H_883( "H883" ),
    @EnumValue( "H885" )
    H_885( "H885" ),
    @EnumValue( "H886" )
    H_886( "H886" ),
    @EnumValue( "H888" )
    H_888( "H888" ),
    @EnumValue( "H890" )
    H_890( "H890" ),
    /**
     * Suffixed codes are distinct strings. H890, H890_1, H890_2 and H890_R are four separate map
     * keys, and nothing links them as a group.
     */
    @EnumValue( "H890_1" )
    H_890_1( "H890_1" ),
    @EnumValue( "H890_2" )
    H_890_2( "H890_2" ),
    @EnumValue( "H890_R" )
    H_890_R( "H890_R" ),
    @EnumValue( "H891" )
    H_891( "H891" ),
    @EnumValue( "H892" )
    H_892( "H892" ),
    @EnumValue( "H895" )
    H_895( "H895" ),
    @EnumValue( "H899" )
    H_899( "H899" ),
    @EnumValue( "H900" )
    H_900( "H900" ),
    @EnumValue( "H900_1" )
    H_900_1( "H900_1" ),
    @EnumValue( "H900_2" )
    H_900_2( "H900_2" ),
    @EnumValue( "H901" )
    H_901( "H901" ),
    @EnumValue( "H9220" )
    H_9220( "H9220" ),
    @EnumValue( "H9220_R" )
    H_9220_R( "H9220_R" ),
    @EnumValue( "H9240" )
    H_9240( "H9240" ),
    @EnumValue( "H9250" )
    H_9250( "H9250" ),
    @EnumValue( "H9260" )
    H_9260( "H9260" ),
    @EnumValue( "H9280" )
    H_9280( "H9280" ),
    @EnumValue( "H9300" )
    H_9300( "H9300" ),
    @EnumValue( "H9320" )
    H_9320( "H9320" ),
    @EnumValue( "H9360" )
    H_9360( "H9360" ),
    @EnumValue( "H9380" )
    H_9380( "H9380" ),
    @EnumValue( "H9381" )
    H_9381( "H9381" ),
    @EnumValue( "H9400" )
    H_9400( "H9400" ),
    /**
     * Unlike the numeric codes, this one keeps its underscore in the string, so its name and its
     * value are both H_UNKNOWN.
     */
    @EnumValue( "H_UNKNOWN" )
    H_UNKNOWN( "H_UNKNOWN" ),
    @EnumValue( "INSIDE_OF_REGION" )
    INSIDE_OF_REGION( "INSIDE_OF_REGION" ),
    @EnumValue( "INVALID_CAPTCHA_TOKEN" )
    INVALID_CAPTCHA_TOKEN( "INVALID_CAPTCHA_TOKEN" ),
    @EnumValue( "INVALID_GROUP_FILTER" )
    INVALID_GROUP_FILTER( "INVALID_GROUP_FILTER" ),
    @EnumValue( "LANGUAGE" )
    LANGUAGE( "LANGUAGE" ),
    @EnumValue( "LAYER" )
    LAYER( "LAYER" ),
    @EnumValue( "LINE_NO_MATCH" )
    LINE_NO_MATCH( "LINE_NO_MATCH" ),
    @EnumValue( "LOCATION" )
    LOCATION( "LOCATION" ),
    @EnumValue( "LOCATIONNAMETYPE" )
    LOCATIONNAMETYPE( "LOCATIONNAMETYPE" ),
    @EnumValue( "LOCATIONS_TOO_CLOSE" )
    LOCATIONS_TOO_CLOSE( "LOCATIONS_TOO_CLOSE" ),
    @EnumValue( "LS_EARLY" )
    LS_EARLY( "LS_EARLY" ),
    @EnumValue( "LS_LATE" )
    LS_LATE( "LS_LATE" ),
    @EnumValue( "MAIL_RECEIVER" )
    MAIL_RECEIVER( "MAIL_RECEIVER" ),
    @EnumValue( "MAIL_SENDER" )
    MAIL_SENDER( "MAIL_SENDER" ),
    @EnumValue( "MAIL_TRANSFER" )
    MAIL_TRANSFER( "MAIL_TRANSFER" ),
    @EnumValue( "MEMORY" )
    MEMORY( "MEMORY" ),
    @EnumValue( "METHOD" )
    METHOD( "METHOD" ),
    @EnumValue( "METHOD_NA" )
    METHOD_NA( "METHOD_NA" ),
    @EnumValue( "NETWORK" )
    NETWORK( "NETWORK" ),
    @EnumValue( "NOT_CONFIGURED" )
    NOT_CONFIGURED( "NOT_CONFIGURED" ),
    @EnumValue( "NOT_SUPPORTED" )
    NOT_SUPPORTED( "NOT_SUPPORTED" ),
    @EnumValue( "NO_MATCH" )
    NO_MATCH( "NO_MATCH" ),
    @EnumValue( "NULLPTR" )
    NULLPTR( "NULLPTR" ),
    /**
     * OK is an ordinary member, so fromValue("OK") returns a constant through the same path as
     * every failure code rather than signalling that there is no error.
     */
    @EnumValue( "OK" )
    OK( "OK" ),
    @EnumValue( "OUT_OF_REGION" )
    OUT_OF_REGION( "OUT_OF_REGION" ),
    @EnumValue( "PARAMETER" )
    PARAMETER( "PARAMETER" ),
    @EnumValue( "PARTIALSEARCH_INCORRECT_PARAM" )
    PARTIALSEARCH_INCORRECT_PARAM( "PARTIALSEARCH_INCORRECT_PARAM" ),
    @EnumValue( "PLANRT_TOO_OLD" )
    PLANRT_TOO_OLD( "PLANRT_TOO_OLD" ),
    @EnumValue( "PROBLEMS" )
    PROBLEMS( "PROBLEMS" ),
    @EnumValue( "P_BITFIELD" )
    P_BITFIELD( "P_BITFIELD" ),
    @EnumValue( "QR_CODE_NOT_RESOLVABLE" )
    QR_CODE_NOT_RESOLVABLE( "QR_CODE_NOT_RESOLVABLE" ),
    @EnumValue( "SEINT" )
    SEINT( "SEINT" ),
    @EnumValue( "SEJC" )
    SEJC( "SEJC" ),
    @EnumValue( "SEJPE" )
    SEJPE( "SEJPE" ),
    @EnumValue( "SEJPL" )
    SEJPL( "SEJPL" ),
    @EnumValue( "SEML" )
    SEML( "SEML" ),
    @EnumValue( "SEPREBOOK" )
    SEPREBOOK( "SEPREBOOK" ),
    @EnumValue( "SESPE" )
    SESPE( "SESPE" ),
    @EnumValue( "SESPL" )
    SESPL( "SESPL" ),
    @EnumValue( "SMS_NUMBER" )
    SMS_NUMBER( "SMS_NUMBER" ),
    @EnumValue( "SMS_TRANSFER" )
    SMS_TRANSFER( "SMS_TRANSFER" ),
    @EnumValue( "SOT_ALL_TRAINS_FILTERED" )
    SOT_ALL_TRAINS_FILTERED( "SOT_ALL_TRAINS_FILTERED" ),
    @EnumValue( "SOT_AT_DEST" )
    SOT_AT_DEST( "SOT_AT_DEST" ),
    @EnumValue( "SOT_BEFORE_START" )
    SOT_BEFORE_START( "SOT_BEFORE_START" ),
    @EnumValue( "SOT_CANCELLED" )
    SOT_CANCELLED( "SOT_CANCELLED" ),
    @EnumValue( "SOT_STAY_IN_CURRENT_CONNECTION" )
    SOT_STAY_IN_CURRENT_CONNECTION( "SOT_STAY_IN_CURRENT_CONNECTION" ),
    @EnumValue( "TARIFF" )
    TARIFF( "TARIFF" ),
    @EnumValue( "TOO_MANY" )
    TOO_MANY( "TOO_MANY" ),
    /**
     * This is the only constant without the EnumValue annotation. It carries Extensions with two strings
     * instead, so any handling keyed on EnumValue does not see it, even though fromValue still finds it
     * by its value.
     */
    @Extensions( { "VAO.15", "VAO.16" } )
    GIS_INTERFACE_FAILURE( "GIS_INTERFACE_FAILURE" ),
    /**
     * UNDEF closes the list with the semicolon, so a constant added after it needs the semicolon
     * moved.
     */
    @EnumValue( "UNDEF" )
    UNDEF( "UNDEF" );

    /**
     * All allowed enumerable elements.
     */
    private static Map<String, HCIServiceError> constants = new HashMap<>();

    /**
     * Enum constants are constructed before any static field is initialised, so the constructor
     * cannot register itself in constants. The map exists only after its initialiser above has
     * run, which is why filling it waits for this block.
     */
    static
    {
        // values() yields constants in declaration order. If two constants ever shared a string,
        // the later one would overwrite the earlier in the map, and fromValue could no longer
        // reach the first.
        for( HCIServiceError c : values() )
        {
            constants.put( c.value, c );
        }
    }

    /**
     * Holds the wire string, fixed at construction. It serves both as the map key and as the
     * toString result.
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
        // The lookup is exact and case sensitive, so "ok" finds nothing. A null argument is
        // accepted by HashMap.get and also finds nothing.
        HCIServiceError constant = constants.get( value );
        if( constant == null )
        {
            // The exception message is the rejected string itself, or "null" for a null argument.
            // No fallback such as H_UNKNOWN or UNDEF is returned in its place.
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
        // Because this returns the string rather than the constant name, concatenation and logging
        // show H390, not H_390. Passing the result back to fromValue yields the same constant.
        return this.value;
    }
}
