package ellazo

import de.talnolor.data.TalnolorMessage

/**
 * One step of a walk's navigation: the street, the instruction, the distance in metres, an icon,
 * the messages shown above it and the range of the section's route points that it covers
 * (startIndex to endIndex).
 */
class NavigationElement(
    val name: String? = null,
    val instruction: String? = null,
    val distance: Int = 0,
    val iconName: String? = null,
    private val messages: List<TalnolorMessage> = emptyList(),
    val startIndex: Int = 0,
    val endIndex: Int = 0
) : MessageContainer2 {
    override fun getMessage(index: Int): TalnolorMessage = messages[index]

    override fun getMessageCount(): Int = messages.size
}
