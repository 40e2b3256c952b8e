package ellazo

import android.os.Bundle
import androidx.fragment.app.Fragment
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.data.Timestamp

/** Date and time choice that a screen takes as a fragment result. */
object DateTimeChooserFragment {
    const val RESULT_DATE = "DateTimeChooser.ResultDate"

    /**
     * Asks for a date, then a time, starting at [dateTime] (now when null); the choice comes back
     * under [requestKey] as the [RESULT_DATE] date-time with [resultId] as "LocationSearch.ResultId".
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun showDialog(fragment: Fragment, dateTime: Timestamp?, config: DateTimeConfig, requestKey: String, resultId: Int) {
        DateTimePickerDialog(fragment.requireContext(), { picked, _ ->
            val result = Bundle()
            result.putSerializable(RESULT_DATE, picked.dateTime)
            result.putInt("LocationSearch.ResultId", resultId)
            FragmentResultManager.dispatchResult(result, requestKey)
        }, dateTime, true).show()
    }
}
