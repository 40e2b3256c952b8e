/*
 * Concrete request factory that adds nothing to HciRequestFactory; its constructor passes the
 * endpoint, trace id, authentication, configuration and client straight to the superclass.
 */
package ellazo;

import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

public final class HciInterfaceImpl extends HciRequestFactory {

    public HciInterfaceImpl(String endPoint, String traceId, HciInterfaceAuthentication authentication,
                            HciInterfaceConfiguration configuration, HciInterfaceClient client) {
        super(endPoint, traceId, authentication, configuration, client);
    }

}
