/*
 * Holds the length of one day in milliseconds, which is 86,400,000.
 */
package ellazo;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {

    public static final long ONE_DAY_MILLIS = TimeUnit.DAYS.toMillis(1);
}
