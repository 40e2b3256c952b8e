package de.talnolor.data.ticketing

data class Entitlement(
    val metadata: EntitlementMeta,
    val content: EntitlementContent? = null
) {
    /**
     * Builds the content with metadata.id, so the init check always passes for objects made
     * through this constructor.
     */
    constructor(metadata: EntitlementMeta, contentValue: String) : this(metadata, EntitlementContent(metadata.id, contentValue))

    /**
     * A mismatch throws IllegalArgumentException from require. A null content is accepted.
     */
    init {
        // if a content is set, its entitlement id is required to match the id of the meta object
        require(content?.entitlementId?.equals(metadata.id) ?: true) {
            "EntitlementMeta and its content must have matching ids"
        }
    }
}
