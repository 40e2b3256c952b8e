/*
 * Request factory whose endpoint, name, authentication, configuration and interface client all
 * pass unchanged to the superclass. Each client also gets its own newly created RequestCache.
 */
package ellazo;

import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

public final class HciSessionClient extends HciRequestFactory {
    public final RequestCache cache = new RequestCache();

    public HciSessionClient(String endpoint, String name, HciInterfaceAuthentication authentication, HciInterfaceConfiguration config, HciInterfaceClient hciInterfaceClient) {
        super(endpoint, name, authentication, config, hciInterfaceClient);
    }
}
