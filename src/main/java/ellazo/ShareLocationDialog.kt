/*
 * A bottom sheet that shows a location's name and an optional time, with listeners on the time
 * field, the delete button, and the close and share buttons. updateTime stores the time and keeps
 * the time text and the delete button's visibility in step. The click listeners receive the dialog
 * together with these two views. Any initial time is rounded up to the next half hour before it is
 * shown.
 */
package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Timestamp
import de.talnolor.utils.StringUtils
import de.talnolor.utils.setVisible
import de.talnolor.utils.material.setContentViewAndAdjustHeight

class ShareLocationDialog(context: Context, val location: Location, initialTime: Timestamp?) :
    BottomSheetDialog(context, R.style.HaConTheme_BottomSheet) {
    var time: Timestamp? = null

    /**
     * Either view may be null, in which case only the time field and the other view are updated.
     */
    fun updateTime(newTime: Timestamp?, inputTime: TextView?, delete: View?) {
        time = newTime
        if (inputTime != null) {
            // A null time shows empty text and hides the delete button.
            val timestampString = if (newTime == null) "" else
                inputTime.context.getString(
                    R.string.haf_datetime_format,
                    StringUtils.getNiceDate(inputTime.context, newTime),
                    StringUtils.getNiceTime(inputTime.context, newTime)
                )
            inputTime.text = timestampString
        }
        if (delete != null) {
            delete.setVisible(newTime != null)
        }
    }

    init {
        val layout = LayoutInflater.from(getContext()).inflate(R.layout.haf_share_location_dialog, null)
        val locationName = layout.findViewById<TextView>(R.id.location_name)
        locationName?.text = location.name
        val inputTime = layout.findViewById<TextView>(R.id.input_time)
        val deleteTime = layout.findViewById<View>(R.id.button_delete)
        updateTime(initialTime?.let { timestamp -> Timestamp(0).apply {
            // round up to next 30 min
            val minutes = timestamp.toEpochMillis() / 60000 - 1
            // At 10:07, subtracting one minute gives 10:06; integer division by 30 gives the 10:00
            // block, and adding one block gives 10:30. An exact 10:30 drops to 10:29 and returns
            // to 10:30, so exact half hours are kept and seconds are dropped.
            val rounded = (minutes / 30 + 1) * 30
            setEpochMillis(rounded * 60000)
        }}, inputTime, deleteTime)
        inputTime?.setOnClickListener( PopupMenuClickListener(this, inputTime, deleteTime) )
        deleteTime?.setOnClickListener( ClearTimeClickListener(this, inputTime, deleteTime) )
        val closeButton = layout.findViewById<View>(R.id.button_close)
        closeButton?.setOnClickListener { this.dismiss() }
        val shareButton = layout.findViewById<View>(R.id.button_share)
        shareButton?.setOnClickListener( OpenLocationDialogListener(this, layout) )
        this.setContentViewAndAdjustHeight(layout)
    }
}
