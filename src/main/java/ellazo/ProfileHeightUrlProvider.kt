/*
 * Builds a profile-height URL for an IvSection by putting its URL-encoded GIS context into the
 * configured template. Other section types, a missing or empty context, or any exception give
 * null.
 */
package ellazo

import de.talnolor.app.MainConfig
import java.net.URLEncoder

class ProfileHeightUrlProvider(internal val section: Section) : UrlProviderBase() {
    fun buildProfileHeightUrl(): String? {
        val gisContext = section.takeIf { it is IvSection }?.let {
            (it as IvSection).gisData?.gisContext?.takeIf { it.isNotEmpty() }
        } ?: return null
        return try {
            // If the key is unset, the empty default yields an empty string, not null.
            val profileHeightUrl = MainConfig.instance.getString("PROFILE_HEIGHT_URL", "")
            val encodedGisContext = URLEncoder.encode(gisContext, "UTF-8")
            profileHeightUrl.replace(
                "{{GIS-Context}}", encodedGisContext
            )
        } catch (e: Exception) {
            null
        }
    }
}
