package ellazo

import android.view.View

/** Kind 1: the train search's country box: ticked, the request takes the configured UIC filter. */
class CountryClickListener(private val fragment: TrainSearchFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.requestParams?.uicFilter = if (fragment.countryCheckBox?.isChecked == true) fragment.uicFilter else null
        fragment.updateViews()
    }
}
