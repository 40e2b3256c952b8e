/*
 * SmartLocationCandidate describes a location entry whose location may still be missing, and
 * derives display data from its fields. title and description choose between the alias and the
 * location's own name. getIcon resolves an icon by priority, and getDrawable falls back to a
 * location resource when no icon loads. The companion holds one shared empty candidate.
 */
package de.talnolor.data.history

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import de.talnolor.data.Location
import de.talnolor.utils.LocationResourceProvider

interface SmartLocationCandidate {
    val location: Location?
    val alias: String?
    val iconKey: String?
    val bitmap: Bitmap?
    val initials: String?
    val quickAccessTimestamp: Long?
    val preferredStations: List<Location>

    /**
     * A candidate counts as complete only once a location is set.
     */
    val isComplete: Boolean get() = location != null
    val isQuickAccess: Boolean get() = quickAccessTimestamp != null
    /** A favourite is a stored [SmartLocation]; template and empty candidates are not. */
    val isFavorite: Boolean get() = this is SmartLocation

    val title: String?
        get() {
            // An empty alias is treated the same as a missing one.
            return if (alias.isNullOrEmpty()) location?.name else alias
        }

    val description: String?
        get() {
            // With alias "Home" and a location named "Main St" described as "Berlin", this gives
            // "Main St • Berlin", or just "Main St" if there is no description.
            location?.let {
                if (alias.isNullOrEmpty()) {
                    return it.description
                } else {
                    it.description?.let { description ->
                        return "${it.name} \u2022 $description"
                    }
                    return it.name
                }
            }
            return null
        }

    fun getDrawable(context: Context): Drawable? {
        // If an icon exists but fails to load, the location drawable is used instead.
        getIcon(context)?.loadDrawable(context)?.let { return it }
        return location?.let { LocationResourceProvider(context, it).drawable }
    }

    /**
     * Checks the icon key, then the bitmap, then the initials, and the first non-null result wins.
     */
    fun getIcon(context: Context): Icon? {
        return iconKey?.let {
            SmartLocationResourceProvider(context).getIconForKey(it)
        } ?: bitmap?.let {
            Icon.createWithBitmap(it)
        } ?: initials?.let {
            SmartLocationResourceProvider(context).getIconForInitials(it)
        }
    }

    companion object {
        /**
         * One shared instance, so callers need not create their own empty candidates.
         */
        @JvmStatic
        val empty: SmartLocationCandidate = SmartLocationCandidateImpl()
    }
}
