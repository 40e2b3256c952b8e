package ellazo

import android.text.Editable
import android.text.TextWatcher

/** The train search's name input: the request's train name follows the typed text. */
class SearchTextWatcher(private val fragment: TrainSearchFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.requestParams?.trainName = s?.toString()
    }
}
