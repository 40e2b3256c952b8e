/*
 * Presents the _isDepGeo boolean of a GeoRequestOptions receiver as a mutable Kotlin property
 * reference, casting the bound receiver on each get and set.
 */
package ellazo;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class IsDepGeoPropertyReference extends MutablePropertyReference0Impl {
    public IsDepGeoPropertyReference(Object o) {
        super(o, GeoRequestOptions.class, "_isDepGeo", "get_isDepGeo()Z", 0);
    }

    @Override
    public final Object get() {
        return ((GeoRequestOptions) receiver).get_isDepGeo();
    }

    @Override
    public final void set(Object o) {
        ((GeoRequestOptions) receiver).set_isDepGeo((Boolean) o);
    }
}
