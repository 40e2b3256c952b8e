package ellazo

import android.content.Context
import android.os.Bundle

/**
 * Gives one value by its key, e.g. the messaging token; [ProviderRegistry] holds the providers.
 */
interface ScreenProvider<T> {
    val key: String

    suspend fun getValue(context: Context, bundle: Bundle?): T?
}
