package ellazo

import android.content.Context
import android.net.Uri

import de.talnolor.common.R
import de.talnolor.utils.getResourceStringByName

import java.io.IOException
import java.net.URL
import java.net.URLConnection
import java.util.Hashtable

import javax.net.ssl.HttpsURLConnection

class UrlResolver(
    val baseUrl: String?,
    val fallbackUrl: String?
) {
    val params = Hashtable<String, String>()
    fun putParameter(name: String, value: String?) {
        // A null value throws instead of being stored, because Hashtable rejects null values
        // anyway.
        if (value == null) {
            throw IllegalArgumentException("Incomplete URI parameter: $name=$value")
        }
        params[name] = value
    }

    companion object {
        /**
         * Resolves the placeholders of the given URL.
         *
         * @param uri the URL to resolve, may use the haf_res_url scheme
         * @return the resolved URL
         * @throws IllegalArgumentException if the resource of a haf_res_url URL cannot be found
         */
        @JvmStatic
        fun resolveUrl(
            context: Context,
            uri: String
        ): String {

            // Resolution order matters: the resource lookup comes first, so placeholders inside
            // the resource string are replaced too.
            var url = uri
            var curi = Uri.parse(url)
            
            // resolve the url
            if ("haf_res_url" == curi.scheme) {
              url = context.getResourceStringByName(curi.host, -1
              ) ?: throw IllegalArgumentException("resource for URL " + curi.host + "cannot be found")

            }     


            // replace the <LANG> placeholder
            var langPos = url.indexOf("<LANG>")
            if (langPos > -1) {
                val lang =
                    context.getString(R.string.haf_config_language_key)
                // Only the first "<LANG>" is replaced; 6 is the placeholder's length. A second
                // occurrence stays as it is.
                url = url.substring(0, langPos) + lang + url.substring(langPos + 6)
            }

            // replace the <LANG2> placeholder
            langPos = url.indexOf("<LANG2>")
            if (langPos > -1) {
                val lang2 =
                    context.getString(R.string.haf_config_language_key2)
                url = url.substring(0, langPos) + lang2 + url.substring(langPos + 7)
            }

            // replace the URL-encoded <LANG2> placeholder
            langPos = url.indexOf("%3cLANG2%3e")
            if (langPos > -1) {
                val lang2 =
                    context.getString(R.string.haf_config_language_key2)
                url = url.substring(0, langPos) + lang2 + url.substring(langPos + 11)
            }

            // replace the <LANG3> placeholder
            langPos = url.indexOf("<LANG3>")
            if (langPos > -1) {
                val lang3 =
                    context.getString(R.string.haf_config_language_key3)
                url = url.substring(0, langPos) + lang3 + url.substring(langPos + 7)
            }           
            // replace the configured placeholders in <KEY> and __KEY__ form
            for ((key, value) in UrlConfigExtension.configExtension.entries) {
            url = UrlConfigExtension.replace(url, "<$key>", value)
            url = UrlConfigExtension.replace(url, "__${key}__", value)
       }

            // remove double :// if necessary
            var firstAppearance: Int? = url.indexOf("://")
            val lastAppearance = url.lastIndexOf("://")
            if (firstAppearance == lastAppearance) {
                firstAppearance = null
            }
            if (firstAppearance != null) {
                url = url.substring(firstAppearance + 3)
            }

            // and finally return constructed url
            return url
        }

        /**
         * opens URL connection, used to get connection for SSL pinning
         *
         * @param context used to initialize SslPinningVerifier
         * @param url string representation of URL
         * @return opened URLConnection
         * @throws IOException raised if connection cannot be opened
         */
        @JvmStatic
        @Throws(IOException::class)
        fun openConnection2(context: Context, url: String): URLConnection {
            val connection = URL(url).openConnection()
            if (FeatureFlags.instance.getBoolean(
                    "SSL_PINNING_ENABLED",
                    false
                ) && connection is HttpsURLConnection) {
                // Pinning applies only to HTTPS connections and only when the config flag is set;
                // otherwise the default verifier stays.
                connection.hostnameVerifier = SslPinningVerifier(context)
            }
            return connection
        }
    }
}
