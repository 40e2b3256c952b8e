package ellazo

import de.talnolor.data.JourneyHandle
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

/** Request factory with no service of its own: its callers hand it the service frames. */
class HciBasicClient(
    version: String, language: String,
    authentication: HciInterfaceAuthentication, configuration: HciInterfaceConfiguration,
    client: HciInterfaceClient
) : HciRequestFactory(version, language, authentication, configuration, client) {
    /** One JourneyDetails frame for each journey handle of [handles] (DefaultDnsImpl.fetchJourneys). */
    fun createRequest(handles: ArrayList<*>): HciRequest = createRequest(handles.map {
        HCIServiceRequestFrame(JourneyDetails().apply { jid = (it as JourneyHandle).data }, HciServiceMethod.JOURNEY_DETAILS)
    })
}
