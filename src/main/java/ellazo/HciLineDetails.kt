package ellazo

import de.talnolor.data.TalnolorMessage
import de.talnolor.hci.model.HCIMessageType

/**
 * A line's details from the journey planner's LineDetails answer: [line], and as its messages the HIM messages that
 * the request had resolved into [common].
 */
class HciLineDetails(val line: HciLine?, val common: CommonData?) : LineDetails {

    private val messages = ArrayList<TalnolorMessage>().apply {
        addMessages(common?.himMessages?.indices?.map { HciInfoTextRef(messageType = HCIMessageType.HIM, himIndex = it) }, common, true)
    }

    override fun getMessage(index: Int): TalnolorMessage = messages[index]

    override fun getMessageCount(): Int = messages.size
}
