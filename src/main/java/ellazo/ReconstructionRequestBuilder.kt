package ellazo

import de.talnolor.data.DataView
import de.talnolor.utils.HciInterfaceAuthentication
import de.talnolor.utils.HciInterfaceClient
import de.talnolor.utils.HciInterfaceConfiguration

/**
 * Builds the reconstruction request of a connection from its reconstruction context (the
 * request's VH connection parameter) or its storage id.
 */
class ReconstructionRequestBuilder(
    c: String, s: String, auth: HciInterfaceAuthentication, conf: HciInterfaceConfiguration,
    hciInterfaceClient: HciInterfaceClient
) : HciRequestFactory(c, s, auth, conf, hciInterfaceClient) {

    /**
     * One Reconstruction frame for [params]; a refresh asks for the connection on the params' date.
     * The HCI reconstruction takes no data view: [dataView] is the data source's refresh argument.
     */
    fun buildRequest(params: RequestParams2, isRefresh: Boolean, dataView: DataView?): HciRequest {
        val req = ReconstructionRequest(outReconL = buildParams(params, isRefresh))
        req.storageId = params.storageId
        req.getPasslist = params.isGetPasslist ?: configuration.isPasslistRequestAvailable
        req.getPolyline = params.isGetPolyline ?: false
        req.getTariff = configuration.isTariffRequestAvailable
        req.getEco = configuration.isEcoRequestAvailable
        return buildSingleRequest(req, HciServiceMethod.RECONSTRUCTION)
    }

    companion object {
        /**
         * The reconstruction list of [params]: one entry with its reconstruction context, or none
         * when it has no context (a stored connection is found by its storage id instead).
         */
        @JvmStatic
        fun buildParams(params: RequestParams2, isRefresh: Boolean): List<ReconLeg> {
            val ctx = params.vhConnectionParameter ?: return emptyList()
            val recon = ReconLeg()
            recon.ctx = ctx
            val date = params.date
            if (isRefresh && date != null) {
                recon.date = ConfigUtils.formatDate(date)
            }
            return listOf(recon)
        }
    }
}
