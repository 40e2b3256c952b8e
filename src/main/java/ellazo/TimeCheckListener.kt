package ellazo

import android.view.View

/** Kind 3: the train search's time box: unticked, the request ignores its time of day. */
class TimeCheckListener(private val kind: Int, private val fragment: TrainSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestParams?.ignoreTime = fragment.timeCheckBox?.isChecked != true
        fragment.updateViews()
    }
}
