package ellazo;

import com.google.auto.value.AutoValue;

/**
 * AutoValue generates the concrete class, including equals, hashCode and toString over these
 * properties.
 */
@AutoValue
public abstract class EntitlementRecord {
    public abstract Integer id();

    public abstract long validFrom();

    public abstract long validUntil();

    public abstract Product2 product();

    public abstract byte[] payload();

    public abstract String name();

    public abstract long expiresAt();

    @AutoValue.Builder
    public abstract static class Builder {
    }
}
