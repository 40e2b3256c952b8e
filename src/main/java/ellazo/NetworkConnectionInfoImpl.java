/*
 * Value object pairing a network type with a mobile subtype, either of which may be null. equals,
 * hashCode and toString each handle null fields explicitly. equals reads the other side through
 * getters, so any NetworkConnectionInfoBase with equal values matches.
 */
package ellazo;

import androidx.work.NetworkType;

public final class NetworkConnectionInfoImpl extends NetworkConnectionInfoBase {
    public final NetworkType networkType;
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfoImpl(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final MobileSubtype getMobileSubtype() {
        return this.mobileSubtype;
    }

    @Override
    public final NetworkType getNetworkType() {
        return this.networkType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof NetworkConnectionInfoBase)) {
            return false;
        }

        NetworkConnectionInfoBase networkConnectionInfo = (NetworkConnectionInfoBase) obj;
        NetworkType ownNetworkType = this.networkType;
        // A null field equals only a null on the other side; otherwise the field's own equals
        // decides.
        if (ownNetworkType == null ? networkConnectionInfo.getNetworkType() != null : !ownNetworkType.equals(networkConnectionInfo.getNetworkType())) {
            return false;
        }
        MobileSubtype ownMobileSubtype = this.mobileSubtype;
        return (ownMobileSubtype == null ? networkConnectionInfo.getMobileSubtype() == null : ownMobileSubtype.equals(networkConnectionInfo.getMobileSubtype()));
    }

    @Override
    public final int hashCode() {
        int i;
        NetworkType ownNetworkType = this.networkType;
        int hashCode = ownNetworkType == null ? 0 : ownNetworkType.hashCode();
        // The first hash is mixed with the constant 1000003 before the second is XOR-ed in. With
        // both fields null, the result is 1000003 * 1000003 overflowed to int.
        int intValue = (hashCode ^ 1000003) * 1000003;
        MobileSubtype ownMobileSubtype = this.mobileSubtype;
        if (ownMobileSubtype != null) {
            i = ownMobileSubtype.hashCode();
        } else {
            i = 0;
        }
        return intValue ^ i;
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null field as the text null.
        String networkTypeText = String.valueOf(this.networkType);
        String mobileSubtypeText = String.valueOf(this.mobileSubtype);
        return "NetworkConnectionInfo{networkType=" + networkTypeText + ", mobileSubtype=" + mobileSubtypeText + "}";
    }

}
