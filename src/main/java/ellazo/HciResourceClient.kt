package ellazo

import android.content.Context
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

/** The request factory that is built with the context and the package name of the app's resources. */
class HciResourceClient(
    version: String, language: String,
    authentication: HciInterfaceAuthentication, configuration: HciInterfaceConfiguration,
    client: HciInterfaceClient, context: Context, packageName: String
) : HciRequestFactory(version, language, authentication, configuration, client)
