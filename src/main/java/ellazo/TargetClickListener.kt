package ellazo

import android.content.DialogInterface
import android.util.Pair

/**
 * Push target dialog of the abo boarding (MultiClickListener2's kind 1): the picked entry's
 * stop becomes the arrival stop, the one the "an" button shows and the abo ends at.
 */
class TargetClickListener(private val fragment: ExternalContent, private val adapter: ExternalContent.LocationAdapter) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Each entry keeps the index of its stop in the whole stop sequence.
        val item = adapter.getItem(which) ?: return
        fragment.mViewModel.scrollIndex.value = item.second
        dialog.dismiss()
    }
}
