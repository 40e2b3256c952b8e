/*
 * Immutable value holding an installation result: URI, fid, refresh token, auth token and a
 * response code. Equality and hashing accept any InstallationResponseBase and compare through its
 * getters, so this class matches other implementations that carry the same values.
 */
package ellazo;

public final class InstallationResponse extends InstallationResponseBase {
    public final HeartbeatEntry authToken;
    public final String fid;
    public final String refreshToken;
    /**
     * Zero stands for no code: equals and hashCode handle it themselves instead of passing it to
     * IntEnums.
     */
    public final int responseCode;
    public final String uri;

    public InstallationResponse(String uri, String fid, String refreshToken, HeartbeatEntry authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override // ellazo.InstallationResponseBase
    public final HeartbeatEntry getAuthToken() {
        return this.authToken;
    }

    @Override // ellazo.InstallationResponseBase
    public final String getFid() {
        return this.fid;
    }

    @Override // ellazo.InstallationResponseBase
    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override // ellazo.InstallationResponseBase
    public final int getResponseCode() {
        return this.responseCode;
    }

    @Override // ellazo.InstallationResponseBase
    public final String getUri() {
        return this.uri;
    }

    public final String toString() {
        // The response code is printed through ResponseCodeNames.nameOf rather than as a raw int.
        return "InstallationResponse{uri=" + this.uri + ", fid=" + this.fid + ", refreshToken=" + this.refreshToken + ", authToken=" + this.authToken + ", responseCode=" + ResponseCodeNames.nameOf(this.responseCode) + "}";
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Accepts any InstallationResponseBase, not only this class, so the comparison reads the
        // other object through its getters.
        if (!(obj instanceof InstallationResponseBase)) {
            return false;
        }
        InstallationResponseBase other = (InstallationResponseBase) obj;
        String str = this.uri;
        // Each text field and the auth token compare null-safely: two nulls are equal, while a
        // null against a value is not.
        if (str == null ? other.getUri() == null : str.equals(other.getUri())) {
            String str2 = this.fid;
            if (str2 == null ? other.getFid() == null : str2.equals(other.getFid())) {
                String str3 = this.refreshToken;
                if (str3 == null ? other.getRefreshToken() == null : str3.equals(other.getRefreshToken())) {
                    HeartbeatEntry heartbeatEntry = this.authToken;
                    if (heartbeatEntry == null ? other.getAuthToken() == null : heartbeatEntry.equals(other.getAuthToken())) {
                        int i = this.responseCode;
                        // A zero code matches only another zero. For example, this code 0 against
                        // another 0 gives true, and against any non-zero code it gives false
                        // without consulting IntEnums.
                        if (i == 0) {
                            if (other.getResponseCode() == 0) {
                                return true;
                            }
                        } else if (IntEnums.equal(i, other.getResponseCode())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = 0;
        String str = this.uri;
        // Each field's hash (0 for null) is folded in by XOR and multiplication by 1000003, in the
        // order uri, fid, refresh token, auth token; int overflow simply wraps.
        int hashCode2 = (((str == null ? 0 : str.hashCode()) ^ 1000003) * 1000003) ^ (this.fid == null ? 0 : this.fid.hashCode());
        int hashCode3 = ((hashCode2 * 1000003) ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003;
        HeartbeatEntry heartbeatEntry = this.authToken;
        int hashCode4 = (hashCode3 ^ (heartbeatEntry == null ? 0 : heartbeatEntry.hashCode())) * 1000003;
        int i = this.responseCode;
        // A zero response code contributes 0 to the final XOR, consistent with equals, where zero
        // only equals zero.
        if (i != 0) {
            hashCode = IntEnums.hash(i);
        }
        return hashCode4 ^ hashCode;
    }
}
