/*
 * Messages are built with MessageBuilder and wrapped in Subject or Trip containers. The lists are
 * then run through the ConnectionDetailsHeader container's MessageListBuilder and
 * MessageListFilter, and the resulting order is compared.
 */
package ellazo

import de.talnolor.data.TalnolorMessage
import org.junit.Assert.assertEquals
import org.junit.Test

/** A message slot's list as the views build it: collected from a subject and its parts, sorted, without repeats. */
class MessageSlotTest {

    private fun message(id: String, head: String, priority: Int, icon: String = "info") =
        TalnolorMessage.MessageBuilder().apply {
            setId(id)
            setHead(head)
            setPriority(priority)
            setIconName(icon)
        }.build()

    private open class Subject(vararg val messages: TalnolorMessage) : MessageContainer2 {
        override fun getMessage(index: Int) = messages[index]
        override fun getMessageCount() = messages.size
    }

    /**
     * A Trip holds its own messages and is also a TripDataSource whose part containers the
     * collector visits.
     */
    private class Trip(val parts: List<MessageContainer2>, vararg messages: TalnolorMessage) : Subject(*messages), TripDataSource {
        override fun getMessageContainers() = parts
    }

    private fun slotList(subject: MessageContainer2): List<TalnolorMessage> {
        val container = MessageContainerProvider.getInstance(null).getContainer("ConnectionDetailsHeader")
        val list = MessageCollector.MessageListBuilder(container).collect(subject)
        // cleanMessages changes the list in place, so the list returned is the collected one after
        // cleaning.
        MessageListFilter(container!!).cleanMessages(list)
        return list
    }

    @Test
    fun aTripsMessagesAndItsPartsComeOnceEachByPriority() {
        val strike = message("him-1", "Strike", 1)
        val works = message("him-2", "Works", 5)
        val lift = message("rem", "Lift out of order", 3)
        // The message works sits both on the trip and in its second part, yet it must come out
        // once.
        val trip = Trip(listOf(Subject(lift, strike), Subject(works)), works)

        // Priorities 1, 3 and 5 give this order, so a lower number sorts first.
        assertEquals(listOf(strike, lift, works), slotList(trip))
    }

    @Test
    fun ofTwoMessagesThatReadTheSameOnlyTheMoreImportantStays() {
        val important = message("1", "Wheelchair space", 2, "attr_wheelchair")
        val repeat = message("1", "Wheelchair space", 4, "attr_wc")

        // Both messages have the same id and head. The one with priority 2 stays over the one with
        // 4, even though it comes second.
        assertEquals(listOf(important), slotList(Subject(repeat, important)))
    }

    @Test
    fun aSlotWithoutAKeyShowsNothing() {
        // A container fetched with a null key collects nothing from a subject that has a message.
        val list = MessageCollector.MessageListBuilder(MessageContainerProvider.getInstance(null).getContainer(null))
            .collect(Subject(message("1", "Strike", 1)))
        assertEquals(0, list.size)
    }
}
