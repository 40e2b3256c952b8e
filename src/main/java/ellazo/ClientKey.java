/*
 * Immutable lookup key combining an Api, its options and a string tag. Equality compares all three
 * fields through AccountEquality.equal, and the hash code is computed once in the constructor from
 * the same three values.
 */
package ellazo;

import java.util.Arrays;

public final class ClientKey<O extends Api.ApiOptions> {
    public final Api api;
    public final Api.ApiOptions options;
    public final String tag;
    public final int hash;

    public ClientKey(Api api, Api.ApiOptions options, String str) {
        this.api = api;
        this.options = options;
        this.tag = str;
        // The hash is cached here, so it stays consistent with equals only while the three
        // referenced objects keep their own hash codes unchanged.
        this.hash = Arrays.hashCode(new Object[]{api, options, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientKey)) {
            return false;
        }
        ClientKey clientKey = (ClientKey) obj;
        return AccountEquality.equal(this.api, clientKey.api) && AccountEquality.equal(this.options, clientKey.options) && AccountEquality.equal(this.tag, clientKey.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
