package ellazo

import android.content.Context
import android.text.SpannableStringBuilder
import de.talnolor.data.Stop

/**
 * Location info messages of a stop in the connection details (container
 * "ConnectionDetailsLocationInfo"): the stop row shows their icons beside the stop's name.
 */
class LocationInfoMessageAdapter(context: Context, container: MessageContainer?, stop: Stop) :
    MessageCollector<Stop>(context, container, stop) {

    override fun build(): SpannableStringBuilder = SpannableStringBuilder(description)

    override fun buildItems(): ArrayList<*> = items
}
