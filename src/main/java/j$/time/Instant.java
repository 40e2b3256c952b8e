/*
 * Models an immutable point in time as whole seconds from the epoch plus a nanosecond part. Every
 * instance other than ZERO comes from create, which returns ZERO for an all-zero value and rejects
 * seconds outside a fixed range. Unit arithmetic is converted into seconds and nanos and then goes
 * through plus and ofEpochSecond. For ChronoFields, field access supports only INSTANT_SECONDS and
 * the nano, micro and milli of the second; other fields are handed to the field itself.
 * Serialization writes a Ser object, which uses writeTo.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.ChronoField;
import j$.time.temporal.ChronoUnit;
import j$.time.temporal.Temporal;
import j$.time.temporal.TemporalAdjuster;
import j$.time.temporal.TemporalField;
import j$.time.temporal.TemporalQueries;
import j$.time.temporal.TemporalQuery;
import j$.time.temporal.TemporalUnit;
import j$.time.temporal.UnsupportedTemporalTypeException;
import j$.time.temporal.ValueRange;

import java.io.DataOutput;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class Instant implements Comparable, Serializable, Temporal, TemporalAdjuster {
    public static final Instant ZERO = new Instant(0, 0);
    private static final long serialVersionUID = -665713676816604388L;
    /**
     * Negative before the epoch. Only create checks its range.
     */
    private final long seconds;
    /**
     * Counts forward from seconds, so as toEpochMilli reads it, seconds -1 with nanos 500000000 is
     * -500 ms.
     */
    private final int nanos;
    static {
        ofEpochSecond(-31557014167219200L, 0L);
        ofEpochSecond(31556889864403199L, 999999999L);
    }

    /**
     * Returns the current instant from the system clock.
     */
    public static Instant now() {
        a.b.getClass();
        // Uses millisecond precision, so the nano part is a whole multiple of 1000000.
        return ofEpochMilli(System.currentTimeMillis());
    }

    public static Instant ofEpochMilli(long epochMilli) {
        // floorDiv rounds toward negative infinity, so -1500 ms gives second -2, not -1.
        return create(Math.floorDiv(epochMilli, 1000), j$.lang.a.e(epochMilli, 1000) * 1000000);
    }

    public static Instant ofEpochSecond(long epochSecond, long nanoAdjustment) {
        return create(j$.lang.a.a(epochSecond, j$.lang.a.c(nanoAdjustment, 1000000000L)), (int) j$.lang.a.d(nanoAdjustment, 1000000000L));
    }

    private Instant plus(long secondsToAdd, long nanosToAdd) {
        // Zero on both sides returns this. Whole seconds in nanosToAdd move to the seconds side
        // first: 2500000000 adds 2 seconds and leaves 500000000 to add to nanos.
        if ((secondsToAdd | nanosToAdd) != 0) {
            return ofEpochSecond(j$.lang.a.a(j$.lang.a.a(this.seconds, secondsToAdd), nanosToAdd / 1000000000), this.nanos + (nanosToAdd % 1000000000));
        }
        return this;
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Direct deserialization is refused; writeReplace stores instances as a Ser object
        // instead.
        throw new InvalidObjectException("Deserialization via serialization delegate");
    }

    private static Instant create(long epochSecond, int nanoOfSecond) {
        // The OR is zero only when both parts are zero, which returns the shared ZERO. Otherwise
        // seconds outside the range throw DateTimeException.
        if ((epochSecond | nanoOfSecond) != 0) {
            if (epochSecond < -31557014167219200L || epochSecond > 31556889864403199L) {
                throw new DateTimeException("Instant exceeds minimum or maximum instant");
            }
            return new Instant(epochSecond, nanoOfSecond);
        }
        return ZERO;
    }

    private Object writeReplace() {
        return new Ser((byte) 2, this);
    }

    @Override
    public final Temporal a(long amountToSubtract, ChronoUnit unit) {
        // Long.MIN_VALUE has no positive counterpart, so it is subtracted by adding Long.MAX_VALUE
        // and then 1 more, in the same unit.
        return amountToSubtract == Long.MIN_VALUE ? l(Long.MAX_VALUE, unit).l(1L, unit) : l(-amountToSubtract, unit);
    }

    @Override
    public final Object b(TemporalQuery query) {
        // One query gets ChronoUnit.NANOS, six get null, and any other query computes its result
        // from this instant.
        if (query == TemporalQueries.e()) {
            return ChronoUnit.NANOS;
        }
        if (query == TemporalQueries.a() || query == TemporalQueries.g() || query == TemporalQueries.f() || query == TemporalQueries.d() || query == TemporalQueries.b() || query == TemporalQueries.c()) {
            return null;
        }
        return query.a(this);
    }

    @Override
    public final Temporal c(Temporal temporal) {
        return temporal.j(this.seconds, ChronoField.INSTANT_SECONDS).j(this.nanos, ChronoField.NANO_OF_SECOND);
    }

    @Override
    public final int compareTo(Object obj) {
        Instant instant = (Instant) obj;
        int cmp = j$.lang.a.b(this.seconds, instant.seconds);
        // Seconds decide; on equal seconds the nanos difference decides, so only the result's sign
        // matters.
        return cmp == 0 ? this.nanos - instant.nanos : cmp;
    }

    @Override
    public final int e(TemporalField field) {
        if (field instanceof ChronoField) {
            switch ((ChronoField) field) {
                case NANO_OF_SECOND:
                    return this.nanos;
                case MICRO_OF_SECOND:
                    return this.nanos / 1000;
                case MILLI_OF_SECOND:
                    return this.nanos / 1000000;
                case INSTANT_SECONDS:
                    // INSTANT_SECONDS returns no value here: after the N call it breaks out to the
                    // same exception as unlisted ChronoFields. Read it through h instead.
                    ChronoField.INSTANT_SECONDS.N(this.seconds);
                    break;
            }
            throw new UnsupportedTemporalTypeException(d.c("Unsupported field: ", field));
        }
        return Temporal.super.f(field).a(field.I(this), field);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Instant) {
            Instant instant = (Instant) obj;
            return this.seconds == instant.seconds && this.nanos == instant.nanos;
        }
        return false;
    }

    @Override
    public final ValueRange f(TemporalField field) {
        return Temporal.super.f(field);
    }

    @Override
    public final boolean g(TemporalField field) {
        // Only these four ChronoFields are supported. A null field is unsupported, and
        // non-ChronoFields decide through u.
        return field instanceof ChronoField ? field == ChronoField.INSTANT_SECONDS || field == ChronoField.NANO_OF_SECOND || field == ChronoField.MICRO_OF_SECOND || field == ChronoField.MILLI_OF_SECOND : field != null && field.u(this);
    }

    @Override
    public final long h(TemporalField field) {
        int value;
        if (field instanceof ChronoField) {
            switch ((ChronoField) field) {
                case NANO_OF_SECOND:
                    value = this.nanos;
                    break;
                // Truncating division: nanos 123456789 give 123456 as MICRO_OF_SECOND and 123 as
                // MILLI_OF_SECOND.
                case MICRO_OF_SECOND:
                    value = this.nanos / 1000;
                    break;
                case MILLI_OF_SECOND:
                    value = this.nanos / 1000000;
                    break;
                case INSTANT_SECONDS:
                    return this.seconds;
                default:
                    throw new UnsupportedTemporalTypeException(d.c("Unsupported field: ", field));
            }
            return value;
        }
        return field.I(this);
    }

    public final int hashCode() {
        long epochSecond = this.seconds;
        // XORs the high and low halves of seconds, then adds nanos times 51; seconds 1 with nanos
        // 2 gives 103.
        return this.nanos * 51 + ((int) (epochSecond ^ (epochSecond >>> 32)));
    }

    public OffsetDateTime atOffset(ZoneOffset zoneOffset) {
        return OffsetDateTime.w(this, zoneOffset);
    }

    public final long getEpochSecond() {
        return this.seconds;
    }

    public final int getNano() {
        return this.nanos;
    }

    @Override
    public final Temporal j(long newValue, TemporalField field) {
        int nanoOfSecond;
        if (field instanceof ChronoField) {
            ChronoField chronoField = (ChronoField) field;
            chronoField.O(newValue);
            switch (chronoField) {
                case NANO_OF_SECOND:
                    if (newValue == this.nanos) {
                        return this;
                    }
                    return create(this.seconds, (int) newValue);
                case MICRO_OF_SECOND:
                    // Replaces the whole nano part, so nanos 123456789 set to MICRO_OF_SECOND 5
                    // become 5000.
                    nanoOfSecond = ((int) newValue) * 1000;
                    if (nanoOfSecond != this.nanos) {
                        return create(this.seconds, nanoOfSecond);
                    }
                    break;
                case MILLI_OF_SECOND:
                    nanoOfSecond = ((int) newValue) * 1000000;
                    if (nanoOfSecond != this.nanos) {
                        return create(this.seconds, nanoOfSecond);
                    }
                    break;
                case INSTANT_SECONDS:
                    if (newValue == this.seconds) {
                        return this;
                    }
                    return create(newValue, this.nanos);
                default:
                    throw new UnsupportedTemporalTypeException(d.c("Unsupported field: ", field));
            }
            return this;
        }
        return (Instant) field.L(this, newValue);
    }

    @Override
    public final Temporal k(i adjuster) {
        return (Instant) adjuster.c(this);
    }

    @Override
    public final Instant l(long amountToAdd, TemporalUnit unit) {
        if (unit instanceof ChronoUnit) {
            switch ((ChronoUnit) unit) {
                case NANOS:
                    return plus(0L, amountToAdd);
                case MICROS:
                    // Splits the amount into seconds and a nano remainder: 2500000 micros adds 2
                    // seconds and 500000000 nanos. A negative amount gives a negative remainder.
                    return plus(amountToAdd / 1000000, (amountToAdd % 1000000) * 1000);
                case MILLIS:
                    return plus(amountToAdd / 1000, (amountToAdd % 1000) * 1000000);
                case SECONDS:
                    return plus(amountToAdd, 0L);
                case MINUTES:
                    // Math.multiplyExact throws ArithmeticException when the seconds overflow a
                    // long.
                    return plus(Math.multiplyExact(amountToAdd, 60), 0L);
                case HOURS:
                    return plus(Math.multiplyExact(amountToAdd, 3600), 0L);
                case HALF_DAYS:
                    return plus(Math.multiplyExact(amountToAdd, 43200), 0L);
                case DAYS:
                    return plus(Math.multiplyExact(amountToAdd, 86400), 0L);
                default:
                    StringBuilder sb = new StringBuilder();
                    sb.append("Unsupported unit: ");
                    sb.append(unit);
                    throw new UnsupportedTemporalTypeException(sb.toString());
            }
        }
        return (Instant) unit.u(this, amountToAdd);
    }

    public final long toEpochMilli() {
        long multiplyExact;
        long epochSecond = this.seconds;
        int millisPart = this.nanos;
        // A negative second with a positive nano part is split so both parts share a sign: seconds
        // -1 with nanos 500000000 give 0 and -500 instead of -1000 and 500.
        if (epochSecond < 0 && millisPart > 0) {
            multiplyExact = Math.multiplyExact(epochSecond + 1, 1000);
            millisPart = (millisPart / 1000000) - 1000;
        } else {
            multiplyExact = Math.multiplyExact(epochSecond, 1000);
            millisPart /= 1000000;
        }
        return j$.lang.a.a(multiplyExact, millisPart);
    }

    public final String toString() {
        return DateTimeFormatter.f.a(this);
    }

    final void writeTo(DataOutput dataOutput) throws IOException {
        // The reader must take seconds as a long, then nanos as an int.
        dataOutput.writeLong(this.seconds);
        dataOutput.writeInt(this.nanos);
    }

    /**
     * Only ZERO and create call this.
     */
    private Instant(long seconds, int nanos) {
        this.seconds = seconds;
        this.nanos = nanos;
    }
}
