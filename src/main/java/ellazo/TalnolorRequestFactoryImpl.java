/*
 * Gives TalnolorRequestFactory a concrete type that cannot be extended, built from a URL, a MIME
 * type, authentication, configuration, a client, a Context and an application id.
 */
package ellazo;

import android.content.Context;

import de.talnolor.utils.HciInterfaceAuthentication;
import de.talnolor.utils.HciInterfaceClient;
import de.talnolor.utils.HciInterfaceConfiguration;

/**
 * Final subclass that adds no behaviour; every constructor argument goes unchanged to
 * TalnolorRequestFactory.
 */
public final class TalnolorRequestFactoryImpl extends TalnolorRequestFactory {

    /**
     * The argument order must match the superclass constructor, since baseUrl, mimeType and
     * applicationId are all Strings and a swap would still compile.
     */
    public TalnolorRequestFactoryImpl(String baseUrl, String mimeType, HciInterfaceAuthentication authentication,
            HciInterfaceConfiguration configuration,
            HciInterfaceClient client, Context context, String applicationId) {
        super(baseUrl, mimeType, authentication, configuration, client, context, applicationId);
    }
}
