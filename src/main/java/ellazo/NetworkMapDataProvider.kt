/*
 * Loads the network map configuration. It resolves the configured server URL, downloads JSON
 * through an HTTP client that may cache on disk, and parses the JSON into plans and groups on the
 * IO dispatcher. Every failure except cancellation comes back as a failed Result rather than a
 * thrown exception.
 */
package ellazo

import android.content.Context
import de.talnolor.app.MainConfig
import io.ktor.client.call.body
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.LinkedHashMap
import java.util.LinkedList
import kotlin.coroutines.cancellation.CancellationException

object NetworkMapDataProvider {
    suspend fun getNetworkMapConfig(context: Context): Result<NetworkMapConfig> {
        return try {
            // A missing or empty NETWORKMAP_SERVER_URL throws here, and the catch below turns that
            // into a failed Result.
            val url = (MainConfig.instance.getString("NETWORKMAP_SERVER_URL", null)
                ?.takeIf { it.isNotEmpty() })
                ?.let { UrlResolver.resolveUrl(context, it) }
                ?: throw IllegalStateException("invalid network map URL")

            val client = HttpRequests.provideClient {
                // Without a cache directory the client gets no HTTP cache.
                val cacheDir = context.cacheDir?.let { File(it, "haf_http_cache") }
                if (cacheDir != null) {
                    install(HttpCache) {
                        publicStorage(FileStorage(cacheDir))
                    }
                }
            }

            val response = client.get(url).body<String>()

            val config = withContext(Dispatchers.IO) {
                val jsonConfig = JSONObject(response)
                val plans = LinkedList<NetworkMap>()
                val groups = LinkedHashMap<String, NetworkMapGroup>()

                // A missing plans array yields an empty list, and plans keep their JSON order.
                // Each plan is built from its object's JSON text.
                jsonConfig.optJSONArray("plans")?.let { planArray ->
                    for (i in 0 until planArray.length()) {
                        val jsonObject = planArray.getJSONObject(i)
                        plans.add(NetworkMap(context, jsonObject.toString()))
                        if (jsonObject.has("hash")) {
                            jsonObject.put("currenthash", jsonObject.optString("hash"))
                        }
                    }
                }
                jsonConfig.optJSONArray("groups")?.let { groupArray ->
                    for (i in 0 until groupArray.length()) {
                        // Entries that are not objects fall back to their string form, so each
                        // group is built from JSON text either way.
                        val element =
                            groupArray.optJSONObject(i) ?: groupArray.optString(i).toString()
                        val group = NetworkMapGroup(context, element.toString())
                        // Groups are keyed by id in insertion order. A repeated id replaces the
                        // earlier group but keeps that group's original position.
                        groups.put(group.id, group)
                    }
                }

                NetworkMapConfig(plans, groups)
            }

            Result.success(config)
        } catch (ex: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of reporting a failed
            // config.
            if (ex is CancellationException) {
                throw ex
            }

            Result.failure(ex)
        }
    }
}
