package ellazo

import android.app.Activity
import androidx.annotation.StringRes
import de.talnolor.utils.showToast

/** A failed load whose message for the user is the string msgId. */
class LoadingError(@StringRes val msgId: Int) : Exception()

fun Activity.showMessage(@StringRes msgId: Int) = showToast(this, msgId)
