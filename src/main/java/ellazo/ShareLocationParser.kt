package ellazo

import androidx.browser.trusted.sharing.ShareData

class ShareLocationParser : ResultHandler() {

    override fun parseResult(result: ServerResponse): ShareData? {
        // An empty response is rejected before checkResult inspects it.
        if(result.serviceResults.isEmpty()) {
            throw IllegalArgumentException("HCIResult must not be null")
        }

        checkResult(result)

        // Only the first text of the first service result is used; a different result type falls
        // through to the exception.
        val result = (result.serviceResults[0].result as? ShareLocationResult)?.texts
            ?.firstOrNull()
        result?.let {
           return ShareData(it.subject, it.text)
        }

        throw IllegalArgumentException("Expected HCIServiceResult_ShareLocation")
    }
}
