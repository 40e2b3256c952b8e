package ellazo

import android.view.View
import de.talnolor.data.Timestamp

/** Kind 1: the train search's "now" button sets the request's date and time to the present. */
class TimeNowClickListener(private val kind: Int, private val fragment: TrainSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestParams?.date = Timestamp()
        fragment.updateViews()
    }
}
