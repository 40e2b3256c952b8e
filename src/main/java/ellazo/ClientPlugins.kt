/*
 * Defines two Ktor client plugins. One adds Basic authentication through AuthHeaderInjector when
 * an auth URL is configured. The other registers ForceRevalidateCacheInterceptor as a request
 * hook.
 */
package ellazo

import android.util.Base64
import de.talnolor.app.MainConfig
import de.talnolor.utils.ConfigVariation
import io.ktor.client.plugins.api.createClientPlugin

internal object ClientPlugins {
    val authConfigPlugin = createClientPlugin("AuthConfigPlugin") {
      // undefined BASE_AUTH_URL means no auth is intended
      val authUrl = MainConfig.getInstance().getString("BASE_AUTH_URL").takeUnless(String?::isNullOrEmpty)

      // Config is read once when the plugin is installed, and with no URL no hook is registered at
      // all.
      if (authUrl != null) {
        val authUser = ConfigVariation.output(MainConfig.getInstance().getString("BASE_AUTH_USER"))
        val authPass = ConfigVariation.output(MainConfig.getInstance().getString("BASE_AUTH_PW"))

        val basicAuth = Base64.encodeToString("$authUser:$authPass".toByteArray(), Base64.NO_WRAP)

        onRequest(AuthHeaderInjector(authUrl, basicAuth))
      }
    }

    val forceRevalidateCachePlugin = createClientPlugin("ForceRevalidateCachePlugin") {
      onRequest(ForceRevalidateCacheInterceptor())
    }
}
