/*
 * Function object that sets the option's key on the given request params to the option value at
 * the stored index.
 */
package ellazo

import de.talnolor.data.request.options.model.EnumerableRequestOption
import kotlin.Unit

class RequestOptionSetter(
    private val option: EnumerableRequestOption<*>,
    private val index: Int
) : (RequestParams) -> Unit {
    override fun invoke(rp2: RequestParams) {
        rp2.setOption(option.key, option.values[index])
    }
}
