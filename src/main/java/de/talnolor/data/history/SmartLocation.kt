/*
 * SmartLocation is a serializable, immutable record of a saved location with optional alias, icon
 * key, bitmap, initials, quick-access timestamp and preferred stations. Both the location and each
 * preferred station are written through LocationPrimitiveSerializer, and the bitmap through
 * BitmapSerializer. The generated equals and hashCode are routed to private top-level functions so
 * that bitmaps are compared by pixel content and not by reference.
 */
@file:JvmName("SmartLocationKt")
@file:JvmMultifileClass

package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import de.talnolor.data.Location
import de.talnolor.data.LocationPrimitiveSerializer
import de.talnolor.utils.BitmapSerializer
import de.talnolor.utils.LocationResourceProvider
import kotlinx.serialization.Serializable

@Serializable
data class SmartLocation @JvmOverloads constructor(
    @Serializable(with= LocationPrimitiveSerializer::class)
    override val location: Location,
    override val alias: String? = null,
    override val iconKey : String? = null,
    @Serializable(with = BitmapSerializer::class)
    override val bitmap: Bitmap? = null,
    override val initials: String? = null,
    override val quickAccessTimestamp: Long? = null,
    override val preferredStations: List<@Serializable(with = LocationPrimitiveSerializer::class) Location> = emptyList()
): SmartLocationCandidate {

    /**
     * Tries the interface's icon-based lookup first, then falls back to a drawable built from the
     * location.
     */
    override fun getDrawable(context: Context): Drawable? {
        return super.getDrawable(context) ?: LocationResourceProvider(context, location).drawable
    }

    /**
     * Replaces the data-class equality so that bitmaps are compared with sameAs.
     */
    override fun equals(other: Any?): Boolean = equals(this, other)

    /**
     * Must stay consistent with equals: equal objects have to produce equal hashes.
     */
    override fun hashCode(): Int = hashCode(this)

}

// Bitmaps are compared by content, so they are left out of the hash code
private fun equals(smartLocation: SmartLocation, other: Any?): Boolean {
    if (smartLocation === other) return true
    if (other !is SmartLocation) return false
    // If either bitmap is null, the two count as equal only when both are null.
    val bitmapsEqual = if (smartLocation.bitmap == null || other.bitmap == null) {
        smartLocation.bitmap == other.bitmap
    } else {
        // sameAs compares dimensions, configuration and pixel data.
        smartLocation.bitmap.sameAs(other.bitmap)
    }
    return smartLocation.location == other.location &&
            smartLocation.alias == other.alias &&
            smartLocation.iconKey == other.iconKey &&
            bitmapsEqual &&
            smartLocation.initials == other.initials &&
            smartLocation.quickAccessTimestamp == other.quickAccessTimestamp &&
            smartLocation.preferredStations == other.preferredStations
}

/**
 * Combines the fields with the usual multiplier of 31, and each null field adds 0.
 */
private fun hashCode(smartLocation: SmartLocation): Int {
    var result = smartLocation.location.hashCode()
    result = 31 * result + (smartLocation.alias?.hashCode() ?: 0)
    result = 31 * result + (smartLocation.iconKey?.hashCode() ?: 0)
    result = 31 * result + (smartLocation.initials?.hashCode() ?: 0)
    result = 31 * result + (smartLocation.quickAccessTimestamp?.hashCode() ?: 0)
    result = 31 * result + smartLocation.preferredStations.hashCode()
    return result
}
