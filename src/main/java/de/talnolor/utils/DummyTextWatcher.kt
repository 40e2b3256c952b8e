package de.talnolor.utils

import android.text.Editable
import android.text.TextWatcher

/** A text watcher that does nothing: a watcher that needs one of the calls overrides only that one. */
open class DummyTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
