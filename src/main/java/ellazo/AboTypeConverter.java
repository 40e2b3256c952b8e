/*
 * Converts between the four push subscription type names and the integer codes 1 to 4, in both
 * directions. fromName and toName are inverses, so "JOURNEY_PUSH" gives 3 and 3 gives
 * "JOURNEY_PUSH".
 */
package ellazo;

public final class AboTypeConverter
{
    public static int fromName(String name)
    {
        // Names are matched exactly and case-sensitively. A null name fails here, before any
        // comparison is made.
        if (name == null)
        {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("CONNECTION_PUSH"))
        {
            return 1;
        } else if (name.equals("INTERVAL_PUSH"))
        {
            return 2;
        } else if (name.equals("JOURNEY_PUSH"))
        {
            return 3;
        } else if (name.equals("REGION_PUSH"))
        {
            return 4;
        } else
        {
            throw new IllegalArgumentException("No enum constant de.talnolor.ui.notification.screen.PushMessageListScreen.AboType.".concat(
                    name));
        }
    }

    public static String toName(int type)
    {
        if (type == 1)
        {
            return "CONNECTION_PUSH";
        } else if (type == 2)
        {
            return "INTERVAL_PUSH";
        } else if (type == 3)
        {
            return "JOURNEY_PUSH";
        } else if (type != 4)
        {
            throw null;
        }
        return "REGION_PUSH";
    }
}
