package ellazo

import android.view.View

/** The train search's date box: unticked, the request ignores its date. */
class DateCheckListener(private val fragment: TrainSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestParams?.ignoreDate = fragment.dateCheckBox?.isChecked != true
        fragment.updateViews()
    }
}
