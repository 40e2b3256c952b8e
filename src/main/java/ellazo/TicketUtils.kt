/*
 * Ticketing helpers. They add app query parameters to a URL, encode a value as a JSON string,
 * check that a web shop URL resolves to something and show a yes/no leave dialog. Settings come
 * from MainConfig, and URLs pass through UrlResolver.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import com.google.android.gms.common.wrappers.Wrappers
import de.talnolor.android.R
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

object TicketUtils {
    @JvmStatic
    fun buildAppUrl(context: Context, url: String): String {
        val urlBuilder = Uri.parse(url).buildUpon()
        val settings = MainConfig.instance
        // Values that come out empty are dropped rather than appended as empty parameters, for
        // example a missing client id, or a version after a failed package lookup.
        val queryParams = mapOf(
            "appType" to "android",
            "lang" to UrlResolver.resolveUrl(context, "<LANG2>"),
            "appVersion" to (try {
                Wrappers.packageManager(context).getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                ""
            }),
            "clientId" to settings.getString("TICKETING_CLIENT_ID", "")
        ).filter { it.value.isNotEmpty() }
        queryParams.forEach { urlBuilder.appendQueryParameter(it.key, it.value) }
        return urlBuilder.build().toString()
    }

    @JvmStatic
    fun toJson(any: Any?): String {
        // Null becomes the JSON literal null; anything else becomes a quoted string of its
        // toString, e.g. 42 gives "42" with quotes.
        if (any == null) return "null"
        return Json.encodeToString(JsonElement.serializer(), JsonPrimitive(any.toString()))
    }

    @JvmStatic
    fun isTicketWebShopAvailable(): Boolean {
        val settings = MainConfig.instance
        val url = settings.getString("TICKETING_WEB_SHOP_URL", "")
        // The shop counts as available only when the resolved URL is non-empty.
        return UrlResolver.resolveUrl(settings.context, url).isNotEmpty()
    }

    @JvmStatic
    fun showLeaveDialog(context: Context, title: String?, dialogClickListener: DialogInterface.OnClickListener) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context).apply {
            this.setTitle(title)
            this.setMessage(context.getString(R.string.haf_ticket_leave_dialog_question))
            this.setPositiveButton(context.getString(R.string.haf_yes), dialogClickListener)
            // No listener here, so "no" just closes the dialog; dialogClickListener only hears the
            // "yes" button.
            this.setNegativeButton(context.getString(R.string.haf_no), null)
            this.setCancelable(true)
        }
        builder.show()
    }
}
