/*
 * Maps products, journey sections and message types to icon key strings, and builds the text that
 * describes a restriction. Two raw JSON resources are loaded lazily and kept in companion fields,
 * so later instances reuse whatever the first load produced, even an empty map. Product lookups
 * trim and lowercase the name, then fall back through category, a leading category prefix of the
 * name, and finally the default product filter's class mask. The restriction text combines a stop
 * range taken from the route with the operation days.
 */
package de.talnolor.utils

import android.content.Context
import android.util.Log
import de.talnolor.data.Product
import de.talnolor.data.Restriction
import de.talnolor.data.Stop
import ellazo.IvSection
import ellazo.ProductFilterOptionFinder
import ellazo.ProductFilterResolver
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import java.io.IOException
import java.io.InputStreamReader

class KernelResourceProvider(private val context: Context) {

    /**
     * The lazy guards this instance only; the companion cache lets other instances skip the
     * resource read.
     */
    private val productIconKeys = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        productIconKeysCache ?: loadResource(de.talnolor.common.R.raw.haf_prod_icon_keys).also { productIconKeysCache = it }
    }

    private val messageIconKeys = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        messageIconKeysCache ?: loadResource(de.talnolor.common.R.raw.haf_message_icon_keys).also { messageIconKeysCache = it }
    }

    /**
     * Yields an empty map when the root is not a JSON object or when reading or parsing fails.
     */
    private fun loadResource(resource: Int): Map<String, String> = synchronized(this) {
        try {
            InputStreamReader(context.resources.openRawResource(resource))
                .use { stream ->
                    val json = JsonParser.parseReader(stream)
                    if (json is JsonObject) {
                        // The return leaves loadResource from inside use, and the reader is still
                        // closed.
                        return readIconKeys(json.asJsonObject)
                    }
                }
        } catch (e: IOException) {
            Log.e("IconKeyProvider", "could not parse icon key mapping", e)
        } catch (ne: JsonParseException) {
            Log.e("IconKeyProvider", "could not parse icon key mapping", ne)
        }
        emptyMap()
    }

    /**
     * Returns a description of the restricted section of the [route] and the text of the restriction.
     *
     * The returned string starts with the given [prefix], followed by the section description (empty for the
     * full route) and the restriction text, separated by [separator] if both are present, and closes with
     * [suffix]. It is empty if neither a section description nor a restriction text exists.
     */
    fun getRestrictionDescription(
        calendar: Restriction?,
        route: List<Stop>?,
        prefix: String = " (",
        separator: String = "; ",
        suffix: String = ")"
    ): String {
        // Example with a 5-stop route: indices 0 to 4 give "" (full route); indices 1 to 3 give
        // stop 1's name, the arrow string and stop 3's name; a negative start gives "".
        val routeDescription = if (calendar == null || route == null) {
            ""
        } else {
            with(StringBuilder()) {
                val sectionStart = calendar.firstStopIndex
                if (sectionStart >= 0) {
                    val sectionStop = calendar.lastStopIndex
                    if (sectionStart == 0 && sectionStop == route.size - 1) {
                        // full route
                        ""
                    } else {
                        // Both indices must lie inside route, otherwise indexing throws.
                        append(route[sectionStart].location.name)
                        // A single-stop section (start equal to stop) shows one name without an
                        // arrow.
                        if (sectionStop > sectionStart) {
                            append(" ")
                            append(context.getString(de.talnolor.common.R.string.haf_arrow_right))
                            append(" ")
                            append(route[sectionStop].location.name)
                        }
                    }
                }
                toString()
            }
        }

        val dates = calendar?.operationDays?.description ?: ""
        // With the defaults, section S and dates D give " (S; D)", dates alone give " (D)", and
        // nothing gives "".
        if (routeDescription.isEmpty() && dates.isEmpty()) return ""

        val sb = StringBuilder(prefix).append(routeDescription)
        if (routeDescription.isNotEmpty() && dates.isNotEmpty()) {
            sb.append(separator)
        }
        return sb.append(dates).append(suffix).toString()
    }

    /**
     * Lookups only match keys that appear in lowercase in the resource.
     */
    fun lookupIconKey(name: String?) = name?.let { productIconKeys.value[name.trim().lowercase()] }

    fun getIconKey(product: Product) = getIconKey(product.name, product.category, product.productClass)

    /**
     * Returns null when no filter option matches the mask or the match has no icon.
     */
    fun getIconKeyFromClassMask(mask: Int): String? {
        return ProductFilterOptionFinder.findByClassMask(
            ProductFilterResolver.resolveFilter(context, ProductFilterResolver.ProductFilterUseCase.DEFAULT),
            mask
        )?.icon?.iconResource
    }

    fun getMessageIconKey(funcType: String?): String? {
        // Unlike product lookups, funcType is trimmed but not lowercased; an unknown type falls
        // back to "attr_info" and a null type yields null.
        return if (funcType != null) messageIconKeys.value[funcType.trim()] ?: "attr_info" else null
    }

    fun hasMessageIcon(funcType: String?) = messageIconKeys.value.containsKey(funcType?.trim())

    /**
     * Example "RE 23" with no category: tries "re 23", then the extracted "RE" as "re", then the
     * class mask, and returns "" when all of these fail.
     */
    fun getIconKey(name: String?, category: String?, productClass: Int) =
        lookupIconKey(name)
            ?: lookupIconKey(category)
            ?: lookupIconKey(name?.let(::extractCategory))
            ?: getIconKeyFromClassMask(productClass).orEmpty()

    fun getIconKey(section: IvSection): String {
        val type = section.type.toString()
        return lookupIconKey(type) ?: ""
    }

    companion object {

        /**
         * Written once by the first instance that loads it and kept for the rest of the process.
         */
        private var productIconKeysCache: Map<String, String>? = null

        private var messageIconKeysCache: Map<String, String>? = null

        /**
         * Extracts the category, represented by the leading part which contains only the letters a-z, dashes
         * and characters above 'À'. E.g. "RE 23" -> "RE", "S-Bahn Berlin" -> "S-Bahn"
         */
        private fun extractCategory(name: String): String {
            // Example "S-Bahn Berlin": the scan stops at the space at index 6 and returns
            // "S-Bahn"; a name starting with a digit returns "".
            var i = 0
            while (i < name.length) {
                val char = name[i].lowercaseChar()
                if ((char in 'a'..'z') || char == '-' || char > 'À') {
                    i++
                    continue
                }
                break
            }
            return name.substring(0, i)
        }

        /**
         * Inverts the JSON: each object key is an icon key and its array lists names, so the
         * result maps name to key. Non-array values are skipped, and when a name repeats, the last
         * entry wins.
         */
        private fun readIconKeys(json: JsonObject): Map<String, String> = json.entrySet()
            .filter { it.value is JsonArray }
            .flatMap { entry -> entry.value.asJsonArray.map { it.asString to entry.key } }
            .associate { it }
    }
}
