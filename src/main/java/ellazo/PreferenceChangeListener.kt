/*
 * Resumes a stored continuation with the SharedPreferences once the watched key changes.
 */
package ellazo

import android.content.SharedPreferences
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class PreferenceChangeListener(
    private val key: String,
    private val resultRef: Ref.ObjectRef<Continuation<SharedPreferences?>?>
) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, changedKey: String?) {
        if (changedKey == key) {
            // Nothing is resumed while the reference holds null, and a null changedKey never
            // equals the non-null key.
            val cont = resultRef.element
            cont?.resumeWith(Result.success(preferences))
        }
    }
}
