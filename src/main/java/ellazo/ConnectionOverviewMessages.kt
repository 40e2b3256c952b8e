package ellazo

import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.setVisible

/**
 * The overview's message lists (above and below the connections, per group): a list is set up once
 * for its message slot, then shows the messages of the subject that it gets, and hides while it has none.
 */
object ConnectionOverviewMessages {

    fun initMessageList(list: CustomListView, containerName: String) {
        val container = MessageContainerProvider.getInstance(list.context).getContainer(containerName)
        list.setAdapter(NavigationMessageAdapter<MessageContainer2>(list.context, container, null))
        list.setVisible(false)
    }

    fun setMessages(list: CustomListView, messages: MessageContainer2?) {
        val adapter = list.adapter as NavigationMessageAdapter<*>
        adapter.setData(messages)
        list.setVisible(adapter.getCount() > 0)
    }
}
