/*
 * Returns the subject and text of the first share-location text in the first service result, after
 * checkResult. Empty results, another result type or no texts throw IllegalArgumentException.
 */
package ellazo

class ShareLocationParser : ResultHandler<ShareInfo>() {

    override fun parseResult(result: ServerResponse): ShareInfo {
        if(result.serviceResults.isEmpty()) {
            throw IllegalArgumentException("HCIResult must not be null")
        }

        checkResult(result)

        val result = (result.serviceResults[0].res as? ShareLocationResult)?.texts
            ?.firstOrNull()
        result?.let {
           return ShareInfo(it.subject, it.text)
        }

        throw IllegalArgumentException("Expected HCIServiceResult_ShareLocation")
    }
}
