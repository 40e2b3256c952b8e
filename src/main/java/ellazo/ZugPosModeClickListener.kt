/*
 * Handles a pick in the train position mode dialog. The picked index selects a mode from the
 * settings' list, and that mode is set on the map view model and described in the button summary.
 */
package ellazo

import android.content.DialogInterface

internal class ZugPosModeClickListener(
    private val data: LiveMapSettings,
    private val fragment: LiveMapFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        data.zugPosModes().let {
            if (which < it.size) {
                fragment.mapViewModel.setZugposMode(it[which])
                fragment.trainPosModeButton?.setSummaryText(fragment.describeTrainPosMode(it[which]))
            }
        }
    }
}
