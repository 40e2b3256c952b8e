package ellazo

import kotlinx.serialization.json.Json

/**
 * Json of the app's own data (locations, products, stored history): keys that the model does not
 * know are skipped, values at their defaults are not written.
 */
object JsonCodec {
    @JvmField
    val json: Json = Json { ignoreUnknownKeys = true }
}
