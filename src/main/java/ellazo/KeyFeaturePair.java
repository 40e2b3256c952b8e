/*
 * Pairs a client key with a feature type, and builds equals, hashCode and toString from both
 * fields, so equal pairs can be used as map or set keys.
 */
package ellazo;

import java.util.Arrays;

/** Pairs a key with a feature. */
public final class KeyFeaturePair {
    public final ClientKey key;
    public final FeatureType feature;

    public KeyFeaturePair(ClientKey key, FeatureType feature) {
        this.key = key;
        this.feature = feature;
    }

    @Override
    public final boolean equals(Object o) {
        // The instanceof test already rejects null; each field is then compared through
        // AccountEquality.equal.
        if (o == null || !(o instanceof KeyFeaturePair)) {
            return false;
        }
        KeyFeaturePair pair = (KeyFeaturePair) o;
        return AccountEquality.equal(this.key, pair.key) && AccountEquality.equal(this.feature, pair.feature);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode combines both fields and tolerates null fields.
        return Arrays.hashCode(new Object[]{this.key, this.feature});
    }

    @Override
    public final String toString() {
        AccountEquality.ToStringBuilder toStringBuilder = new AccountEquality.ToStringBuilder(this);
        toStringBuilder.add(this.key, "key");
        toStringBuilder.add(this.feature, "feature");
        return toStringBuilder.toString();
    }
}
