package ellazo

import android.content.Context

/**
 * Message configuration: the [MessageContainer] of each message slot, by the slot's key
 * ("ConnectionDetailsHeader", "StationBoardJourney", "LineInfo", "NavigateGis", ...).
 *
 * The app carries no per-slot list of the server's place tags, so each slot takes every message of its
 * subject (one info that matches all messages); the lists then sort them by priority and drop repeats.
 */
class MessageContainerProvider private constructor() {

    private val containers = HashMap<String, MessageContainer>()

    /**
     * Returns the slot's configuration, or null without a key (then lists stay empty).
     */
    @Synchronized
    fun getContainer(key: String?): MessageContainer? {
        if (key == null) return null
        return containers.getOrPut(key) { MessageContainer(key, listOf(MessageInfo())) }
    }

    companion object {
        @Volatile
        private var instance: MessageContainerProvider? = null

        @JvmStatic
        fun getInstance(context: Context?): MessageContainerProvider =
            instance ?: synchronized(this) { instance ?: MessageContainerProvider().also { instance = it } }
    }
}
