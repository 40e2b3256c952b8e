package ellazo

import kotlin.Unit

/**
 * The route of a section could not be fetched: the page keeps the instructions and messages it has,
 * and the button to them gets its title when there are any.
 */
class GisErrorCallback(private val model: ConnectionViewModel, private val title: CharSequence?) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        showButton()
    }

    fun showButton() {
        val count = (model.sectionAdapter?.itemCount ?: 0) + (model.navigationAdapter?.itemCount ?: 0)
        if (count > 0) {
            model.messageData.postValue(title)
        }
    }
}
