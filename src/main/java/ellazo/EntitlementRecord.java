/*
 * Immutable value type processed by AutoValue, which generates the implementation with
 * property-based equals, hashCode and toString, comparing the payload array by content. Instances
 * are created only through Builder, and build() fails if any property was never set, since none is
 * marked nullable.
 */
package ellazo;

import com.google.auto.value.AutoValue;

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
        public abstract Builder setId(Integer id);

        public abstract Builder setValidFrom(long validFrom);

        public abstract Builder setValidUntil(long validUntil);

        public abstract Builder setProduct(Product2 product);

        public abstract Builder setPayload(byte[] payload);

        public abstract Builder setName(String name);

        public abstract Builder setExpiresAt(long expiresAt);

        public abstract EntitlementRecord build();
    }
}
