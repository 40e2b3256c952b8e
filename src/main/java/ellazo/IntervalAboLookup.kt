/*
 * A suspend function that fetches the abo with this id from a PushRepository and returns it only
 * if it is an IntervalPushAbo.
 */
package ellazo

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.push.PushRepository

class IntervalAboLookup(
    private val aboId: String?,
) : suspend (PushRepository) -> IntervalPushAbo? {

    override suspend fun invoke(repository: PushRepository): IntervalPushAbo? {
        val abo = repository.findAbo(aboId!!)
        return if (abo is IntervalPushAbo) abo else null
    }

}
