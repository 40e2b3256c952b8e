/*
 * Supplies a static helper, for subclasses and Java callers, that turns a NotificationChannel into
 * the ShareMode used for text sharing; the class only passes its five constructor arguments on to
 * HciRequestFactory.
 */
package ellazo

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

abstract class AbstractHciInterface(version: String, language: String, authentication: HciInterfaceAuthentication, configuration: HciInterfaceConfiguration, client: HciInterfaceClient) : HciRequestFactory(version, language, authentication, configuration, client) {
    companion object {
        @JvmStatic
        fun toTextKind(mode: NotificationChannel): ShareMode {
            // Maps by ordinal, so reordering NotificationChannel changes the result. Unknown ordinals fall
            // back to TEXT.
            return when (mode.ordinal) {
                // Example: the first declared channel, ordinal 0, gives TEXT_SMS.
                0 -> ShareMode.TEXT_SMS
                1 -> ShareMode.TEXT
                2 -> ShareMode.TEXT_CAL
                else -> ShareMode.TEXT
            }
        }
    }
}
