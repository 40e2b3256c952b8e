/*
 * Keeps the current connection request as a preference under the ConnectionRequest key. When the
 * object is first accessed, its init block builds a request from the stored value, the active
 * profile or an empty one, depending on configuration. It then forces departure mode and stores
 * the result through the request setter. applyValue writes serialized requests into the map under
 * prefix.
 */
package ellazo

object ConnectionRequestStorage : MappedPreference<RequestParams2>(
    RequestParams2(null, null, null),
    { RequestParams2(it) },
    "ConnectionRequest"
) {

    @JvmStatic
    var request: RequestParams2
        get() = value
        set(value) {
            save(value)
        }

    // Restores the persisted request and applies the configured defaults
    init {
        val cr2Preference = map.get(prefix)?.let { TalnolorRequest.deserialize(RequestParams2::class.java, it) }

        val options = config.getString(
            "CONNECTION_REQUEST_OPTIONS_PERSIST",
            "OFF"
        )

        var request: RequestParams2? = null;
        // Only ALL and WITHOUT_VIAS reuse the stored request as a whole; with the default OFF, the
        // active profile is used when CONN_OPTIONS_PROFILES is on.
        if (options == "ALL" || options == "WITHOUT_VIAS") {
            request = cr2Preference;
        } else if (config.getBoolean("CONN_OPTIONS_PROFILES", false)) {
            request = ProfileRepositoryProvider.getProfileProvider()?.activeProfile?.profileData;
        }

        if (request == null) {
            request = RequestParams2(null, null, null);
        }

        if (cr2Preference != null) {
            // When the stored request itself was chosen, the reference check yields null and skips
            // copying it onto itself; otherwise its start, target and date still carry over.
            val pref: RequestParams2? = if (cr2Preference !== request) cr2Preference else null;
            if (pref != null) {
                // copy stations and date/time

                request.start = pref.start;
                request.target = pref.target;
                request.date = pref.date;
            }
        }
        // force departure
        request.isDepart = true;
        // With the default true, the date is cleared, overriding any date just copied.
        if (config.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
            request.date = null;
        }

        this.request = request;
    }

    override fun clearTransientFields(value: RequestParams2) {
        val empty = emptyList<Nothing>()
        value.preferredStartStations = empty
        value.preferredTargetStations = empty;
    }

    override fun applyValue(rp: RequestParams2) {
        // Requests with a journey are not written; ALL serializes with mode 8200, and every other
        // setting with 8216.
        if (rp.journey == null) {
            val options = config.getString(
                "CONNECTION_REQUEST_OPTIONS_PERSIST",
                "OFF"
            )
            val mode =
                if (options == "ALL") 8200 else 8216
            val data = rp.serialize(mode)
            map.put(prefix, data)
        }
    }
}
