package de.talnolor.proxy

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.ExecutorService

/**
 * The camera text input's view, which the camera screen (ellazo.CameraInputFragment) loads by name from the
 * optional module `de.talnolor.camerainputview`: its camera preview, and the lines of text that it reads from
 * the camera's pictures.
 */
interface CameraInputViewProxy {
    /** The preview, put in the place of the screen's camera_preview stub. */
    val previewView: View

    /**
     * Starts the camera for [lifecycleOwner]'s lifetime, reading pictures on [executor]; each picture's lines of
     * text go to [textListener] on the main thread.
     */
    fun startPreview(context: Context, executor: ExecutorService, lifecycleOwner: LifecycleOwner, textListener: (List<String>) -> Unit)
}
