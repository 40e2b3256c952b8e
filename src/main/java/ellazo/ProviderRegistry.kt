/*
 * Holds named ScreenProvider entries in one shared map and resolves a config by name. It returns
 * null when the name is unknown or the provider yields null.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import java.util.HashMap

object ProviderRegistry {
    val providers =
        HashMap<String, ScreenProvider<*>>()

    suspend fun <T> provideConfig(
        context: Context,
        name: String,
        bundle: Bundle?
    ): T? {
        return providers.get(name)?.let { he ->
            he.getValue(context, bundle)?.let {
                // The cast is unchecked, so a wrong T fails only where the caller uses the value.
                @Suppress("UNCHECKED_CAST")
                it as T
            }
        }
    }
}
