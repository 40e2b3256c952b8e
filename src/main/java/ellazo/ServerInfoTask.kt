/*
 * Builds a server info request from app settings, runs it in the activity's lifecycle scope, and
 * then reloads the stored product filter list into ConfigStore. A progress dialog and waiting for
 * the request happen only when the product server filter is used and either a download is forced
 * or no filter file exists yet.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.text.TextUtils
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import de.talnolor.app.menu.NavigationActionProvider
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ServerInfoTask(val forceDownload: Boolean): PriorityTask(Priority.SERVER_INFO_REQUEST) {
    val serverInfoKeysKey = "SERVER_INFO_KEYS"

    override suspend fun run(activity: AppCompatActivity) {
        val settings = MainConfig.instance
        val serverInfoRequestConfig = ServerInfoConfig()
        // Any mode other than 1 drops the cached server info and makes the request clear the
        // cache.
        if (settings.getMode() != 1) {
            ConfigStore.cachedServerInfo = null
            serverInfoRequestConfig.clearCache = true
        }
        // Keys are split on commas and added without trimming, so "a,b" adds a and b. An absent or
        // empty setting adds no keys.
        if (settings.has(serverInfoKeysKey) && !TextUtils.isEmpty(settings.getString(serverInfoKeysKey, null))) {
            val requestKeys = settings.getString(serverInfoKeysKey, null)
            for (key in requestKeys.split(",").toTypedArray()) {
                serverInfoRequestConfig.keys.add(key)
            }
        }
        // The event category filter defaults to on, but it is requested only when an events
        // navigation action exists.
        if (MainConfig.instance.getBoolean("EVENT_CATEGORY_FILTER_ENABLED", true) && NavigationActionProvider.getAction("events") != null) {
            serverInfoRequestConfig.eventCategoryFilter = true
        }
        if (MainConfig.instance.getBoolean("MAP_USE_SERVER_LAYERS", false)) {
            serverInfoRequestConfig.mapServerLayers = true
        }
        if (MainConfig.instance.getBoolean("PRODUCTS_USE_SERVER_FILTER", true)) {
            serverInfoRequestConfig.productServerFilter = true
        }
        serverInfoRequestConfig.fullReload = true
        serverInfoRequestConfig.useCache = true

        val lifecycleScope = activity.lifecycleScope

        var progressJob: Job? = null
        // For example, forceDownload false with product_filter_config.json already present gives
        // no dialog and no waiting.
        val showProgress = serverInfoRequestConfig.productServerFilter &&
            (forceDownload || !File(activity.filesDir, "product_filter_config.json").exists())
        if (showProgress) {
            progressJob = lifecycleScope.launch(Dispatchers.Main) {
                // Because of the 500 ms delay, a request that finishes sooner cancels this job
                // before any dialog is shown.
                delay(500)
                val dialog = AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setView(ProgressBar(activity))
                    .create()
                dialog.show()
                // The dialog stays up until this job is cancelled; finally dismisses it on any
                // cancellation, including when the lifecycle scope ends.
                try {
                    awaitCancellation()
                } finally {
                    dialog.dismiss()
                }
            }
        }

        val requestJob = lifecycleScope.launch {
            ServerInfoRequester.request(activity, serverInfoRequestConfig)
            // Cancels the dialog job once the request has returned.
            progressJob?.cancel()
        }
        if (showProgress) {
            // The task waits for the request before reading the filter file only when a progress
            // dialog was scheduled.
            requestJob.join()
        }

        // Reload the stored product filter configuration, falling back to an empty list
        synchronized("product_filter_config.json") {
            // Captures the full generic type so that Gson yields a list of ProductFilter.
            val type = object : TypeToken<List<ProductFilter>>() {}.type
            // A missing or unreadable file, or malformed JSON, gives null instead of throwing.
            val filters: Any? = try {
                InputStreamReader(activity.openFileInput("product_filter_config.json")).use { reader ->
                    Gson().fromJson(reader, TypeToken.get(type))
                }
            } catch (e: IOException) {
                null
            } catch (e: JsonIOException) {
                null
            } catch (e: JsonSyntaxException) {
                null
            }
            // A null result becomes an empty list, so productFilters is never null after this
            // runs.
            @Suppress("UNCHECKED_CAST")
            ConfigStore.productFilters = filters as List<ProductFilter>? ?: emptyList()
        }
    }
}
