package ellazo

import android.util.Log
import de.talnolor.hci.model.HCIServiceError

/**
 * Reads the answers of the subscription service (the Subscr* methods): checks the call and each of
 * its frames, logs them, and turns a failed subscription result into a [ServiceException] (-2 for an
 * empty, invalid or failed answer, -9 and -10 for an unknown push user or channel).
 */
object RequestBuilder {

    private const val TAG = "SubscrRequest"

    /** Fails when the call as a whole was refused or answered with no frame. */
    @JvmStatic
    fun checkResponse(response: ServerResponse?) {
        if (response == null) {
            throw ServiceException(-2, "No response")
        }
        if (response.err != "OK") {
            throw ServiceException(-2, response.errTxt ?: response.err)
        }
        if (response.serviceResults.isEmpty()) {
            throw ServiceException(-2, "Empty response")
        }
    }

    /** Fails on the first frame that carries a service error or no result. */
    @JvmStatic
    fun checkErrors(response: ServerResponse) {
        for (frame in response.serviceResults) {
            if (frame.err != HCIServiceError.OK) {
                throw ServiceException(-2, frame.errTxt ?: frame.err.name)
            }
            if (frame.res == null) {
                throw ServiceException(-2, "Invalid result")
            }
        }
    }

    @JvmStatic
    fun logResponse(response: ServerResponse) {
        for (frame in response.serviceResults) {
            Log.d(TAG, "${frame.meth}: ${frame.err}" + (frame.errTxt?.let { " ($it)" } ?: ""))
        }
    }

    /** Throws the exception that a failed subscription result stands for. */
    @JvmStatic
    fun throwResultError(result: HCISubscrResultStatus, message: String): Nothing {
        val code = when (result.externalError) {
            ExternalError.NO_SUCH_USER -> -9
            ExternalError.NO_SUCH_CHANNEL -> -10
            else -> -2
        }
        throw ServiceException(code, "$message: ${result.externalError}" + (result.internalError?.let { " ($it)" } ?: ""))
    }

    /** The push channel that the server's channel [channel] stands for. */
    @JvmStatic
    fun parseChannel(channel: Channel2): PushChannel = PushChannel(
        channel.channelId,
        channel.name,
        channel.address,
        channel.active,
        ChannelTypeCodes.toCode(channel.type.toString()),
        channel.subscrTypes.mapNotNull { type -> ContentItem.ItemCategory.values().find { it.name == type.toString() } },
        channel.language,
        channel.options.map { ContentItem.TypedValue2(ChannelOptionType.constantValue(it.type.value), it.value) },
    )

    /** The id that the server gave the subscription that the call created or updated. */
    @JvmStatic
    fun extractId(response: ServerResponse): String {
        checkResponse(response)
        checkErrors(response)
        val (status, id) = when (val res = response.serviceResults[0].res) {
            is SubscrCreateResult -> res.result to res.subscrId
            is HciServiceResultSubscrUpdate -> res.result to res.subscrId
            else -> throw ServiceException(-2, "Invalid result")
        }
        if (status.resultCode != ResultCode.OK) {
            throwResultError(status, "Result error")
        }
        return id.toString()
    }
}
