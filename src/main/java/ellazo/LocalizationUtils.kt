/*
 * Chooses display text from a JSON object keyed by language, and maps connection error types to
 * messages from string resources.
 */
package ellazo

import android.content.Context
import de.talnolor.common.R
import org.json.JSONObject

object LocalizationUtils {
    fun getLocalizedText(context: Context, objectWithLanguages: JSONObject): String? {
        // Candidates in priority order: the two configured language keys, then en and e; distinct
        // drops repeats.
        val availableLocales = listOf(
            context.getString(R.string.haf_config_language_key2),
            context.getString(R.string.haf_config_language_key),
            "en",
            "e"
        ).distinct()
        // optString gives an empty string for a missing key, so the first non-empty candidate
        // wins. Failing that, the first key's value is returned, or null for an object with no
        // keys.
        return availableLocales.asSequence().map { locale ->
            objectWithLanguages.optString(locale)
        }.firstOrNull { title ->
            title.isNotEmpty()
        } ?: objectWithLanguages.keys().takeIf { it.hasNext() }?.next()?.let { locale ->
            objectWithLanguages.optString(locale)
        }
    }

    fun getErrorMessage(context: Context, errorCode: ConnectionError): String {
        // Only three type ordinals have messages; any other gives an empty string.
        when (errorCode.type.ordinal) {
            9 -> return context.getString(R.string.haf_network_download_failed_message)
            11 -> return context.getString(R.string.haf_network_localstorage_failed_message)
            13 -> return context.getString(R.string.haf_network_server_error_message)
            else -> return ""
        }
    }
}
