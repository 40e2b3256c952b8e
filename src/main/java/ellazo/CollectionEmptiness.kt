/*
 * Static helpers that test a nullable list for emptiness and map a mode name to a number, throwing
 * on null or unknown names.
 */
package ellazo

object CollectionEmptiness {
    @JvmStatic
    fun isEmptyList(list: List<*>?): Boolean {
        // Element-wise List equality makes any empty List match; null gives false.
        return list == ArrayList<Any?>()
    }

    // Maps a recorder mode name to its 1-based position (OFF, RECORD, PLAYBACK)
    @JvmStatic
    fun parseMode(name: String?): Int {
        if (name == null) {
            throw NullPointerException("Name is null")
        }
        if (name == "OFF") {
            return 1
        }
        if (name == "RECORD") {
            return 2
        }
        if (name != "PLAYBACK") {
            throw IllegalArgumentException("No enum constant de.talnolor.net.hci.HciRecorder.Mode.$name")
        }
        return 3
    }
}
