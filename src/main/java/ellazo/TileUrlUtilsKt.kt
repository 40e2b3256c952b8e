@file:JvmName("TileUrlUtilsKt")

package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.maps.pojo.BaseHaitiLayer

/**
 * Replaces all placeholders like __KEY__ in [url] with the configured value of KEY, where one exists.
 */
fun resolveUrlPlaceholders(url: String): String {
    var result = url
    // Matches double underscores around a key of alphanumeric words joined by single underscores,
    // for example __BASE_GISHOST__ gives key BASE_GISHOST.
    val regex = Regex("__((?:[A-Za-z0-9]+_)*[A-Za-z0-9]+)__")
    // Matches are taken from the original url, so a replacement value that itself contains a
    // placeholder is not resolved again.
    for (match in regex.findAll(url)) {
        val key = match.groupValues.getOrNull(1)
        val value = key?.let { lookupConfigKey(it) }
        if (value != null) {
            // Replaces every occurrence of that placeholder, not just this match.
            result = result.replace(match.value, value)
        }
    }
    return result
}

/**
 * Returns the value of [key] from the config store or else from the MainConfig.
 */
private fun lookupConfigKey(key: String): String? {
    // ConfigStore takes precedence over MainConfig; GISHOST and HAITI fall back to their BASE_
    // keys only when neither holds them.
    return ConfigStore.stringCache[key] as String?
        ?: MainConfig.instance.getString(key)
        ?: when (key) {
            // fall back to the base host keys
            "GISHOST" -> lookupConfigKey("BASE_GISHOST")
            "HAITI" -> lookupConfigKey("BASE_HAITI")

            else -> null
        }
}

fun containsPlaceholder(url: String, placeholder: String): Boolean {
    // Accepts the three syntaxes $(name), %(name) and {name}.
    return url.contains("$($placeholder)") ||
            url.contains("%($placeholder)") ||
            url.contains("{$placeholder}")
}

/**
 * Density 2 or higher counts as high density.
 */
fun isHighDensity(context: Context): Boolean = context.resources.displayMetrics.density >= 2

fun hasScalePlaceholder(url: String) = containsPlaceholder(url, "scale")

fun replaceTileCoordinates(url: String): String {

    // Turns all three syntaxes for x, y and z into the {x} form, for example "$(x)/%(y)/{z}"
    // becomes "{x}/{y}/{z}".
    return replacePlaceholder(replacePlaceholder(replacePlaceholder(url, "x", "{x}"), "y", "{y}"), "z", "{z}")
}

fun replacePlaceholder(url: String, placeholder: String, replacement: String): String {
    return url.replace("$($placeholder)", replacement)
        .replace("%($placeholder)", replacement) // "%" is accepted as alternative to "$"
        .replace("{$placeholder}", replacement)
}

fun applyTileCoordinates(x: Int, y: Int, z: Int, url: String): String {
    // For x 3, y 5, z 10, "t/$(z)/$(x)/$(y)" becomes "t/10/3/5".
    return replaceIntPlaceholder(z, replaceIntPlaceholder(y, replaceIntPlaceholder(x, url, "x"), "y"), "z")
}

fun replaceIntPlaceholder(value: Int, url: String, placeholder: String): String {
    return replacePlaceholder(url, placeholder, value.toString())
}

fun applyScale(url: String, retina: Boolean): String {
    // The scale placeholder becomes 2 for retina and 1 otherwise.
    return replacePlaceholder(url, "scale", if (retina) "2" else "1")
}

/**
 * Builds and returns final URL for a tile request.
 */
fun BaseHaitiLayer.getLayerUrl(retina: Boolean): String {
    // Returns an empty string when the chosen URL is null; no fallback to the other URL.
    return (if (retina) retinaUrl else url)?.let { resolveUrlPlaceholders(it) }.orEmpty()
}
