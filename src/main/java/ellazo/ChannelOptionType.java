/*
 * Defines fifteen channel option kinds, each holding its own name as a string value, and converts
 * between those names and integer codes 1 to 15. The two static methods are inverses of each
 * other, and the codes follow declaration order, so a constant's code equals its ordinal plus one.
 */
package ellazo;

public enum ChannelOptionType {
    UNDEF("UNDEF"),
    NO_SOUND("NO_SOUND"),
    URL_PLANDATA_CHANGED("URL_PLANDATA_CHANGED"),
    URL_REALTIME_EVENT("URL_REALTIME_EVENT"),
    URL_OBSERVATION_END("URL_OBSERVATION_END"),
    QUERY_LINK_PARAMS("QUERY_LINK_PARAMS"),
    CUSTOMER_TYPE("CUSTOMER_TYPE"),
    SALUTATION("SALUTATION"),
    TITLE("TITLE"),
    FIRSTNAME("FIRSTNAME"),
    LASTNAME("LASTNAME"),
    REFID("REFID"),
    TEXT("TEXT"),
    SILENT("SILENT"),
    INCOMP("INCOMP");

    /**
     * For every constant this string is identical to the constant's name.
     */
    public final String value;

    ChannelOptionType(String value) {
        this.value = value;
    }

    /**
     * Maps a code to its constant name by checking each code in turn, for example 3 gives
     * "URL_PLANDATA_CHANGED" and 15 gives "INCOMP".
     */
    public static String constantName(int enumeratedValue) {
        if (enumeratedValue == 1) {
            return "UNDEF";
        }
        if (enumeratedValue == 2) {
            return "NO_SOUND";
        }
        if (enumeratedValue == 3) {
            return "URL_PLANDATA_CHANGED";
        }
        if (enumeratedValue == 4) {
            return "URL_REALTIME_EVENT";
        }
        if (enumeratedValue == 5) {
            return "URL_OBSERVATION_END";
        }
        if (enumeratedValue == 6) {
            return "QUERY_LINK_PARAMS";
        }
        if (enumeratedValue == 7) {
            return "CUSTOMER_TYPE";
        }
        if (enumeratedValue == 8) {
            return "SALUTATION";
        }
        if (enumeratedValue == 9) {
            return "TITLE";
        }
        if (enumeratedValue == 10) {
            return "FIRSTNAME";
        }
        if (enumeratedValue == 11) {
            return "LASTNAME";
        }
        if (enumeratedValue == 12) {
            return "REFID";
        }
        if (enumeratedValue == 13) {
            return "TEXT";
        }
        if (enumeratedValue == 14) {
            return "SILENT";
        }
        if (enumeratedValue == 15) {
            return "INCOMP";
        }
        // Any code outside 1 to 15, including 0 and negative values, ends here, and throwing null
        // raises a NullPointerException.
        throw null;
    }

    /**
     * Case-sensitive exact match of a name to its code, for example "TEXT" gives 13; a lowercase
     * "text" does not match.
     */
    public static int constantValue(String name) {
        if (name != null) {
            if (name.equals("UNDEF")) {
                return 1;
            }
            if (name.equals("NO_SOUND")) {
                return 2;
            }
            if (name.equals("URL_PLANDATA_CHANGED")) {
                return 3;
            }
            if (name.equals("URL_REALTIME_EVENT")) {
                return 4;
            }
            if (name.equals("URL_OBSERVATION_END")) {
                return 5;
            }
            if (name.equals("QUERY_LINK_PARAMS")) {
                return 6;
            }
            if (name.equals("CUSTOMER_TYPE")) {
                return 7;
            }
            if (name.equals("SALUTATION")) {
                return 8;
            }
            if (name.equals("TITLE")) {
                return 9;
            }
            if (name.equals("FIRSTNAME")) {
                return 10;
            }
            if (name.equals("LASTNAME")) {
                return 11;
            }
            if (name.equals("REFID")) {
                return 12;
            }
            if (name.equals("TEXT")) {
                return 13;
            }
            if (name.equals("SILENT")) {
                return 14;
            }
            if (name.equals("INCOMP")) {
                return 15;
            }
            // A non-null name that matches no constant gets an IllegalArgumentException whose
            // message ends with that name.
            throw new IllegalArgumentException("No enum constant de.talnolor.data.PushChannel.ChannelOption.Type.".concat(name));
        }
        // A null name is rejected with a NullPointerException before any comparison.
        throw new NullPointerException("Name is null");
    }
}
