package ellazo

import androidx.lifecycle.MutableLiveData
import kotlin.Unit

/** Writes an edited field's text into its LiveData (skipped when the text is already there). */
class LiveDataTextSetter(private val liveData: MutableLiveData<CharSequence>) : (CharSequence) -> Unit {
    override fun invoke(text: CharSequence) {
        if (liveData.value?.toString() != text.toString()) liveData.value = text
    }
}
