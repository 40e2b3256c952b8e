package ellazo

import de.talnolor.data.TalnolorMessage

/**
 * Configuration of one message slot of a screen (a [MessageContainerProvider] key such as
 * "StationBoardJourney"): the ordered [infos] that say which messages the slot shows and how. A message
 * takes the first info that matches it; a message no info matches is not shown there.
 */
class MessageContainer(@JvmField val key: String, infos: List<MessageInfo>) {

    @JvmField
    val infos: ArrayList<MessageInfo> = ArrayList(infos)

    fun getInfo(message: TalnolorMessage?): MessageInfo? =
        if (message == null) null else infos.firstOrNull { it.matches(message) }

    fun getRating(message: TalnolorMessage?): MessageRating? = getInfo(message)?.rating
}
