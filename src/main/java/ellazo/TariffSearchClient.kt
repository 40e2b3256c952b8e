package ellazo

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration
import java.util.LinkedList

class TariffSearchClient(
	version: String,
	language: String,
	authentication: HciInterfaceAuthentication,
	configuration: HciInterfaceConfiguration,
	client: HciInterfaceClient,
) : HciRequestFactory(
	version,
	language,
	authentication,
	configuration,
	client
) {

	/**
	 * Created on first access only; createTariffSearch never reads it.
	 */
	internal val tariffProvider by lazy { ServiceFactory() }

	/**
	 * Builds a request with a single tariff search service request.
	 */
	fun createTariffSearch(param: TariffSearchParams): HciRequest {
		val list = LinkedList<ServiceRequest>()
		val request = TariffSearchRequest(null).also {
			it.departure = ServiceRegistry.toRequestLocation(param.departure)
			it.arrival = ServiceRegistry.toRequestLocation(param.arrival)
			// A null time leaves both travel date and travel time null.
			it.travelDate = param.time?.formatDate()
			it.travelTime = param.time?.formatTime(true)
			it.trfCtx = param.tariffContext
		}
		list.add(ServiceRequest(request, ServiceMethod.TARIFF_SEARCH))
		return createRequest(list)
	}
}
