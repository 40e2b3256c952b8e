/*
 * Builds tariff search HCI requests: constructor arguments pass straight to HciRequestFactory, and
 * createTariffSearch copies the parameters into a TariffSearchRequest that createRequest wraps
 * with the TARIFF_SEARCH method.
 */
package ellazo

import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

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

	internal val tariffProvider by lazy { ServiceFactory }

	fun createTariffSearch(param: TariffSearchParams): HciRequest {
		val request = TariffSearchRequest(null).also {
			it.departure = param.departure?.toHciLocation()
			it.arrival = param.arrival?.toHciLocation()
			// A null time leaves both travel date and travel time null; otherwise the one time
			// value fills both fields.
			it.travelDate = param.time?.toDateString()
			it.travelTime = param.time?.formatTimeOfDay(true)
			it.trfCtx = param.tariffContext
		}
		return createRequest(request, HciServiceMethod.TARIFF_SEARCH)
	}
}
