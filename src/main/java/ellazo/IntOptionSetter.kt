/*
 * A function object that, applied to a RequestParams, stores the fixed Int value under the
 * option's key.
 */
package ellazo

import de.talnolor.data.request.options.model.IntRequestOption
import kotlin.Unit

class IntOptionSetter(private val option: IntRequestOption, private val value: Int) : (RequestParams) -> Unit {

    override fun invoke(rp2: RequestParams) {
        rp2.setOption(option.key, value)
    }
}
