/*
 * Converts app objects to and from strings or longs so they can be stored. It covers connections,
 * journeys, request parameters, locations, dates and timestamps. Every converter maps null to null
 * in both directions. Other values go to the JSON helpers of TalnolorJson, to the serialize and
 * deserialize methods of the types, or to epoch milliseconds.
 */
package ellazo;

import de.talnolor.data.Location;

import java.util.Date;

public class ConnectionConverters {
    public static String connectionToString(Connection connection) {
        return connection == null ? null : TalnolorJson.connectionToJson(connection);
    }

    public static Connection connectionFromString(String connectionString) {
        return connectionString == null ? null : TalnolorJson.parseJsonObject(connectionString);
    }

    /**
     * Unlike the other converters, this one is an instance method, so calling it needs a
     * ConnectionConverters object.
     */
    public String journeyToString(de.talnolor.data.Journey journey) {
        return journey == null ? null : TalnolorJson.journeyToJson(journey);
    }

    public static de.talnolor.data.Journey journeyFromString(String journeyString) {
        if (journeyString == null) {
            return null;
        }
        return TalnolorJson.parseJourney(journeyString);
    }

    public static String connectionRequestParamsToString(RequestParams2 requestParams) {
        return requestParams == null ? null : requestParams.serialize();
    }

    public static RequestParams2 connectionRequestParamsFromString(String s) {
        return s == null ? null : TalnolorRequest.deserialize(RequestParams2.class, s);
    }

    public static String locationToString(Location location) {
        return location == null ? null : location.serialize();
    }

    public static Location locationFromString(String s) {
        return s == null ? null : Location.deserialize(s);
    }

    /**
     * The Long holds epoch milliseconds. For example, 0 gives the Date at the epoch start, and
     * dateToTimestamp turns that Date back into 0.
     */
    public static Date dateFromTimestamp(Long l) {
        return l == null ? null : new Date(l);
    }

    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    /**
     * A new Timestamp is filled by setting its epoch milliseconds. myCalendarToTimestamp reads
     * them back through toEpochMillis, so a round trip keeps the value.
     */
    public static de.talnolor.data.Timestamp myCalendarFromTimestamp(Long l) {
        if (l == null) {
            return null;
        }
        de.talnolor.data.Timestamp t = new de.talnolor.data.Timestamp();
        t.setEpochMillis(l);
        return t;
    }

    public static Long myCalendarToTimestamp(de.talnolor.data.Timestamp t) {
        return t == null ? null : t.toEpochMillis();
    }
}
