/*
 * Builds ShareInfo from the first text of the first service result; empty results, another result
 * type or no texts raise IllegalArgumentException.
 */
package ellazo

class ShareTripResultParser : ResultHandler<ShareInfo>() {

    override fun parseResult(result: ServerResponse): ShareInfo {
        require(result.serviceResults.size != 0) { "HCIResult must not be null" }

        checkResult(result)

        return (result.serviceResults[0].res as? HCIServiceResult_ShareTrip)?.texts
                ?.firstOrNull()
                ?.let { ShareInfo(it.subject, it.text) } ?: throw IllegalArgumentException("Expected HCIServiceResult_ShareTrip")
    }
}
