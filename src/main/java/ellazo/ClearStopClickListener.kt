package ellazo

import android.view.View

/** Kind 1: the train search's clear button removes the stop (the request's start). */
class ClearStopClickListener(private val kind: Int, private val fragment: TrainSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestParams?.start = null
        fragment.updateViews()
    }
}
