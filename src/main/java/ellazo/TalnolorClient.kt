/*
 * Passes version, language, authentication, configuration and client unchanged to
 * HciRequestFactory, and adds one ViewUtils2 per client, created at construction and never
 * replaced.
 */
package ellazo

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

class TalnolorClient constructor(version: String, language: String, authentication: HciInterfaceAuthentication,
                              configuration: HciInterfaceConfiguration, client: HciInterfaceClient) : HciRequestFactory(version, language, authentication, configuration, client) {

    val state: ViewUtils2 = ViewUtils2()
}
