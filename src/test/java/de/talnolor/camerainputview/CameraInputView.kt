package de.talnolor.camerainputview

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import de.talnolor.proxy.CameraInputViewProxy
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ExecutorService

/**
 * Test stand-in for the optional camera module that the camera screen loads by this name: a blank preview, and
 * the lines of text that a test shows it hand on to the screen, as the module does with each picture's text.
 */
class CameraInputView : CameraInputViewProxy {
    override val previewView: View = View(RuntimeEnvironment.getApplication())

    override fun startPreview(context: Context, executor: ExecutorService, lifecycleOwner: LifecycleOwner, textListener: (List<String>) -> Unit) {
        listener = textListener
    }

    companion object {
        /** Text listener of the started preview. */
        var listener: ((List<String>) -> Unit)? = null
    }
}
