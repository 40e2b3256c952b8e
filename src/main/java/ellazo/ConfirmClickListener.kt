package ellazo

import android.content.DialogInterface
import kotlinx.coroutines.channels.ProducerScope

/** A confirmation dialog's positive button: the answer is yes. */
class ConfirmClickListener(private val producer: ProducerScope<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        producer.trySend(true)
    }
}
