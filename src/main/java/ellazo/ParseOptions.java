/*
 * A TemporalQuery that converts any temporal object to a ZonedDateTime; every variant takes the
 * same path.
 */
package ellazo;

import java.time.ZonedDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ParseOptions implements TemporalQuery {
    public final int variant;

    public ParseOptions(int i) {
        this.variant = i;
    }

    @Override
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        // ZonedDateTime.from throws DateTimeException when the accessor lacks a zone or date-time.
        switch (this.variant) {
            case 0:
                return ZonedDateTime.from(temporalAccessor);
            default:
                return ZonedDateTime.from(temporalAccessor);
        }
    }
}
