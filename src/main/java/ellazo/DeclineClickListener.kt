package ellazo

import android.content.DialogInterface
import kotlinx.coroutines.channels.ProducerScope

/** A confirmation dialog's negative button: the answer is no. */
class DeclineClickListener(private val producer: ProducerScope<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        producer.trySend(false)
    }
}
