package ellazo

import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import java.io.File
import kotlin.Unit

/**
 * Installs file-based HTTP cache storage on a [HttpCache.Config] (invoked from an [HttpCache] install block).
 *
 * @property cacheDirectory root directory used to store cache files
 */
internal class CacheConfigInstaller(
    private val cacheDirectory: File,
) : (HttpCache.Config) -> Unit {
    /**
     * Cached responses are stored as files under cacheDirectory as public storage.
     */
    override fun invoke(config: HttpCache.Config) {
        config.publicStorage(FileStorage(cacheDirectory))
    }
}
