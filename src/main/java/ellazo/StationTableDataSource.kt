package ellazo

import android.content.Context
import de.talnolor.android.R
import de.talnolor.data.history.asSmart
import de.talnolor.ui.view.OptionDescriptionView
import de.talnolor.utils.StationTableOptionDescriptionProvider
import de.talnolor.utils.StringUtils

/**
 * The texts and flags that the station board request screen shows for a request, made with the
 * screen's context (see StationTableViewModel).
 */
class StationTableDataSource(private val context: Context) {

    /** Returns the station's name as the input shows it (its favourite's alias first); null when none is chosen. */
    fun getLocationText(request: RequestParams?): CharSequence? = request?.start?.asSmart()?.title

    /** Returns the station input's content description: the station's name, or the input's hint without one. */
    fun getLocationDescription(request: RequestParams?): String =
        getLocationText(request)?.toString() ?: context.getString(R.string.haf_hint_station)

    /** "Now" when the request has no date, else its date and time. */
    fun getTimeText(request: RequestParams?): CharSequence {
        val date = request?.date ?: return context.getString(R.string.haf_date_now)
        return StringUtils.getNiceDate(context, date) + ", " + StringUtils.getNiceTime(context, date)
    }

    /** Returns the description of the request's options, or the "no options" text. */
    fun getOptionsText(request: RequestParams?): CharSequence = OptionDescriptionView.buildDescriptionText(
        request?.let { StationTableOptionDescriptionProvider(context, it) }, context.resources
    )

    /** Whether the user set options: the description without the always shown products is not empty. */
    fun hasOptions(request: RequestParams?): Boolean {
        request ?: return false
        val provider = StationTableOptionDescriptionProvider(context, request)
        provider.setAlwaysShowProducts(false)
        return !provider.optionsDescription.isNullOrEmpty()
    }
}
