/*
 * Maps screen codes 1 through 9 to screen names and back; the two methods are inverses, so
 * toScreenName(3) gives CONNECTION_DETAILS and fromScreenName of that name gives 3.
 */
package ellazo;

public final class TrmScreenNames
{
    public static String toScreenName(int screen)
    {
        switch (screen)
        {
            case 1:
                return "CONNECTION_REQUEST";
            case 3:
                return "CONNECTION_DETAILS";
            case 2:
                return "CONNECTION_OVERVIEW";
            case 4:
                return "DEPARTURE_REQUEST";
            case 5:
                return "DEPARTURE_RESULTS";
            case 9:
                return "HOME";
            case 7:
                return "JOURNEY_DETAILS";
            case 8:
                return "LOCATION_DETAILS";
            case 6:
                return "MOBILITY_MAP";
        }
        throw null;
    }

    public static int fromScreenName(String name)
    {
        // Names are compared exactly and case-sensitively, so "home" is rejected.
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("HOME")) return 9;
        if (name.equals("CONNECTION_REQUEST")) return 1;
        if (name.equals("LOCATION_DETAILS")) return 8;
        if (name.equals("JOURNEY_DETAILS")) return 7;
        if (name.equals("DEPARTURE_REQUEST")) return 4;
        if (name.equals("MOBILITY_MAP")) return 6;
        if (name.equals("CONNECTION_DETAILS")) return 3;
        if (name.equals("CONNECTION_OVERVIEW")) return 2;
        if (name.equals("DEPARTURE_RESULTS")) return 5;
        // Any name other than the nine listed throws IllegalArgumentException carrying that name.
        throw new IllegalArgumentException("No enum constant de.talnolor.trm.TrmScreenName." + name);
    }
}
