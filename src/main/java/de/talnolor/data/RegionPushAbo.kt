package de.talnolor.data

/**
 * Push Abo that contains the region for which push events should be received.
 */
data class RegionPushAbo(
    var regionId: Int
) : PushAbo() {
    /**
     * Starts empty until set from outside.
     */
    override var id: String = ""
    override val startLocationName get() = regionName

    /**
     * The name of a region.
     */
    var regionName: String? = null

    /**
     * Copies regionName here because copyBaseFields only receives the new abo, which is built from
     * regionId alone.
     */
    override fun createCopy(): PushAbo {
        val newAbo = RegionPushAbo(regionId)
        newAbo.regionName = regionName
        copyInto(newAbo)
        return newAbo
    }

    override fun hashCode(): Int {
        return regionId.hashCode()
    }

    /**
     * Only regionId counts, so abos with different regionName or id are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegionPushAbo) return false
        return regionId == other.regionId
    }

    override fun toString() = "RegionPushAbo(regionId=$regionId)"
}
