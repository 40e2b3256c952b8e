/*
 * On click, opens a yes/no confirmation dialog using the holder's adapter context; only the yes
 * button acts, handing the adapter and channel to ConfirmDeleteListener, while no just dismisses
 * the dialog.
 */
package ellazo

import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R

class DeleteChannelClickListener(
    private val host: PushChannelAdapter.ChannelViewHolder,
    private val model: ChannelModel
) : View.OnClickListener {

    override fun onClick(v: View) {
        val adapter = host.adapter
        val title = adapter.context.getString(R.string.haf_push_confirm_channel_delete)
        AlertDialog.Builder(adapter.context)
            .setMessage(title)
            .setPositiveButton(
                R.string.haf_yes,
                ConfirmDeleteListener(adapter, model)
            )
            .setNegativeButton(
                R.string.haf_no,
                null
            )
            .show()
    }

}
