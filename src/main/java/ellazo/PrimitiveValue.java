/*
 * Holds one number, string or boolean, and each constructor rejects null. asString, asBoolean,
 * asInt and asNumber convert on demand. Integral numbers compare by long value and other numbers
 * by double value, and hashCode is built to agree with those rules.
 */
package ellazo;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Objects;

public final class PrimitiveValue extends AnnotationBase
{

    /**
     * Always a Number, String or Boolean when set through the constructors.
     */
    public final Serializable value;

    public PrimitiveValue(Number keyValue) {
        Objects.requireNonNull(keyValue);
        this.value = keyValue;
    }

    public PrimitiveValue(String valueHash) {
        Objects.requireNonNull(valueHash);
        this.value = valueHash;
    }

    public PrimitiveValue(Boolean v) {
        Objects.requireNonNull(v);
        this.value = v;
    }


    /**
     * Check whether the given value is of an integral type.
     */
    public static boolean isIntegral(PrimitiveValue primitive) {
        // False for strings, even when they contain digits.
        return primitive.value instanceof Number && isIntegral((Number) primitive.value);
    }


    /**
     * Float, Double and any other Number type are not integral here and compare as doubles.
     */
    private static boolean isIntegral(Number number) {
        return number instanceof BigInteger
                || number instanceof Long
                || number instanceof Integer
                || number instanceof Short
                || number instanceof Byte;
    }

    @Override
    public final String asString() {
        if (value instanceof String) {
            return (String) value;
        }
        if (value instanceof Number) {
            return asNumber().toString();
        }
        if (!(value instanceof Boolean)) {
            throw new AssertionError("Unexpected value type: " + String.valueOf(value.getClass()));
        }
        return ((Boolean) value).toString();
    }

    public final boolean asBoolean() {
        // Strings go through Boolean.parseBoolean, so "TRUE" gives true and any other text gives
        // false. A number turns into its digits and so always gives false.
        return (value instanceof Boolean) ? (Boolean) value : Boolean.parseBoolean(asString());
    }

    public final int asInt() {
        // Numbers are truncated by intValue, so 3.9 gives 3. Strings use Integer.parseInt, which
        // throws on "3.9" and on a boolean's "true".
        return (value instanceof Number) ? asNumber().intValue() : Integer.parseInt(asString());
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || other.getClass() != PrimitiveValue.class)
            return false;

        PrimitiveValue otherPrimitive = (PrimitiveValue) other;
        if (value == null)
            return otherPrimitive.value == null;

        // Integer 5 equals Long 5 here. Integer 5 against Double 5.0 falls to the double branch,
        // where 5.0 == 5.0.
        if (isIntegral(this) && isIntegral(otherPrimitive))
            return asNumber().longValue() == ((PrimitiveValue) other).asNumber().longValue();
        if (value instanceof Number && otherPrimitive.value instanceof Number) {
            double thisDouble = asNumber().doubleValue();
            double otherDouble = ((PrimitiveValue) other).asNumber().doubleValue();

            // NaN counts as equal to NaN, and -0.0 as equal to 0.0.
            return thisDouble == otherDouble || (Double.isNaN(thisDouble) && Double.isNaN(otherDouble));
        }

        // Strings and booleans use their own equals, so the string "5" never equals the number 5.
        return value.equals(otherPrimitive.value);
    }

    public final Number asNumber() {
        if (value instanceof Number) {
            return (Number) value;
        }
        if (!(value instanceof String)) {
            throw new UnsupportedOperationException("Primitive is neither a number nor a string");
        }
        // Booleans throw; strings are wrapped in NumberParser2 rather than parsed here.
        return new NumberParser2((String) value);
    }

    @Override
    public final int hashCode() {
        if (value == null)
            return 31;
        // For example, Long 5 and Double 5.0 both hash the bits of 5.0.
        if (isIntegral(this)) {
            // Hashes the long value as a double, so it matches an equal floating value.
            long k = Double.doubleToLongBits((double) asNumber().longValue());
            return (int) (k ^ (k >>> 32));
        }
        // doubleToLongBits maps every NaN to the same bits, so NaNs share a hash, as equals
        // requires.
        if (value instanceof Number) {
            double d = asNumber().doubleValue();
            // -0.0 hashes as 0.0, since equals treats them as equal.
            long k = Double.doubleToLongBits(d == 0.0 ? 0.0 : d);
            return (int) (k ^ (k >>> 32));
        }
        return value.hashCode();
    }

}
