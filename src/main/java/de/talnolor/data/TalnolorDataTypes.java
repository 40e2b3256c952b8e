/*
 * Groups the shared enums and int constants the rest of the program uses for states, modes and
 * categories. All of them are nested in one interface, so each is implicitly public and static and
 * is referenced as TalnolorDataTypes.X. A few enums carry an explicit int or String that can
 * differ from their ordinal or name, and LineStyle can also map an int back to its constant.
 */
package de.talnolor.data;

public interface TalnolorDataTypes {

    /**
     * Enum comparison follows declaration order, so NO.compareTo(YES) is negative and PARTIAL
     * falls between the two.
     */
    enum SubscriptionState {
        NO,
        PARTIAL,
        YES
    }

    /**
     * These are plain int constants, implicitly public static final, rather than an enum, so
     * callers pass and compare raw ints.
     */
    interface LocatingType {
        int STATION = 2;
        int POI = 4;
    }

    enum MapHintType {
        BACKGROUND_TASK, LOADING_INDICATOR, NOTIFICATION
    }

    enum ConnectionSortType {
        TIME_ARRIVAL, TIME_DEPARTURE, TIME_AUTO, DURATION, PRICE, COMFORT, USEABLE_TIME, CO_2, OCCUPATION, CALORIES
    }

    enum RevitalisationState {
        VALID, UPDATE, BROKEN
    }

    enum IVGisType {
        UNKNOWN, WALK, TRANSFER, BIKE, CAR, PARKRIDE, KISSRIDE, TAXI, TETA, DEVIATION, CHECKIN, CHECKOUT
    }

    enum ConnectionGisType {
        UNKNOWN, WALKONLY, BIKEONLY, CARONLY, WITHWALK, WITHBIKE, WITHCAR, PARKRIDE
    }

    enum Alternatives {
        NO_ALTERNATIVE, IS_ALTERNATIVE, HAS_ALTERNATIVE
    }

    /**
     * value() returns the explicit code, which is not the ordinal: no constant has code 12 or 14,
     * so ERROR_STREAM_WRITE has ordinal 12 but code 13, and ERROR_DEVICE_OFFLINE has ordinal 16
     * but code 18.
     */
    enum NetworkStatuscodes {

        ERROR_OK(0),
        ERROR_CONN_OPEN(1),
        ERROR_POSTING_DATA(2),
        ERROR_STREAM_OPEN(3),
        ERROR_STREAM_LENGTH(4),
        ERROR_STREAM_LENGTH_READ(5),
        ERROR_STREAM_LENGTH_WRONG(6),
        ERROR_STREAM_READ(7),
        ERROR_KILLME(8),
        ERROR_FOLLOW_REDIRECT(9),
        ERROR_RESPONSE(10),
        ERROR_PROPERTIES(11),
        ERROR_STREAM_WRITE(13),
        ERROR_UNKNOWN(15),
        ERROR_OUT_OF_MEMORY(16),
        ERROR_CERTIFICATE(17),
        ERROR_DEVICE_OFFLINE(18);

        private final int code;

        private NetworkStatuscodes(int c) {
            code = c;
        }

        public int value() {
            return code;
        }
    }

    /**
     * Codes run 0 to 10 in declaration order with no gaps, so getVal() currently equals ordinal();
     * inserting a constant mid-list would break that match.
     */
    enum PlatformType {

        UNKNOWN(0),
        PLATFORM(1),
        STOP_PLATFORM(2),
        GATE(3),
        PIER(4),
        PARKING_LOT(5),
        FLOOR(6),
        CHECK_IN(7),
        CHECK_OUT(8),
        IGNORE(9),
        INFO(10);

        private final int value;

        private PlatformType(int val) {
            value = val;
        }

        public int getVal() {
            return value;
        }
    }

    enum MessageGroup {
        DEFAULT, OVERVIEW, MAIN, LOWER, TAGGED
    }

    enum FlyoutType {
        NONE, LOCATION, JOURNEY, LIST, MAP_GEOMETRY, MAP_PLANNER
    }

    enum HttpMethod {
        GET("GET"),
        POST("POST"),
        PUT("PUT"),
        DELETE("DELETE");

        private final String methodName;

        private HttpMethod(String name) {
            methodName = name;
        }

        /**
         * Returns the stored string, which is the same text as name() for all four constants.
         */
        @Override
        public String toString() {
            return methodName;
        }
    }

    enum RealtimeMode {
        DEFAULT, NO_REALTIME, HYBRID
    }

    enum SearchMode {
        ONLINE_ONLY, ONLINE_PREFERRED, OFFLINE_PREFERRED, OFFLINE_ONLY, P2W_DOWNLOAD
    }

    enum ConnectionErrorType {
        OK, WARN, EXPIRED
    }

    enum MessageStyleType {
        CRITICAL, INFO, ANNOUNCEMENT, UNKNOWN
    }

    enum LineStyle {
        NONE(0),
        SOLID(1),
        DOTTED(2);

        private final int value;

        private LineStyle(int t) {
            value = t;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans values() in order and returns the first constant whose code matches, so
         * getLineStyle(2) returns DOTTED. Each call allocates a fresh values() array.
         */
        public static LineStyle getLineStyle(int type) {
            for (LineStyle s : LineStyle.values()) {
                if (s.getValue() == type) {
                    return s;
                }
            }
            // Any int other than 0, 1 or 2 ends here; getLineStyle(3) throws, with 3 included in
            // the message.
            throw new IllegalArgumentException("Invalid LineStyle! ID was " + type);
        }
    }

    enum SotMode { UNKNOWN, IN_TRAIN, AT_CHANGE_STOP, AT_PASSED_STOP, AT_DESTINATION }

    enum ProblemState {
        INTIME, CANCEL, NOINFO, TOOLATE, TOOEARLY}

    enum ReservationState {
        UNKNOWN, CLASS_NONE, CLASS_1, CLASS_2, CLASS_ALL
    }

    enum ZugPosMode {CALC_REPORT, CALC_ONLY, CALC, REPORT_ONLY, CALC_FOR_REPORT, CALC_FOR_REPORT_START, REPORT_ONLY_WITH_STOPS}

    enum LocationViewMode { TI, SI, NI, LI, PO, LO, SB }

    enum LocationMapDisplayMode { COLLAPSED, EXPANDED }

    /**
     * Content style templates of a location (its HCI content style's tpl): bookable vehicle, place, point of interest.
     */
    enum ContentStyleTemplateDefinition { TPL_DEF_BOOKEE, TPL_DEF_PLACE, TPL_DEF_POI }

    enum TicketingLibraryType{EOS, NONE}

    enum ConnectionChecksumType {NORMAL, ANYDAY, NOTRAINNAME}

    enum ChangeRating {
        GUARANTEED, REACHABLE, NO_INFO, UNLIKELY, IMPOSSIBLE
    }

    /**
     * Declares nine constants with no explicit codes, so only name() and ordinal() identify them,
     * and reordering them changes their ordinals.
     */
    enum GisOrientation {
        U, N, S, E, W, NE, SE, NW, SW
    }
}
