/*
 * Wraps an adapter as a function that resets its root UI group with each RequestParams it
 * receives.
 */
package ellazo

import haf.OptionsAdapterBase

import kotlin.Unit

internal class RequestParamsConsumer(private val target: OptionsAdapterBase<RequestParams>) :
    (RequestParams) -> Unit {
    override fun invoke(requestParams: RequestParams) {
        target.resetGroup(target.rootUiGroup, requestParams)
    }
}
