package ellazo

import android.graphics.drawable.Drawable
import kotlin.Unit

/** What takes the photos that the image cropper delivers. */
interface PhotoViewModel {
    val photoEvents: PhotoEvents
}

class PhotoResult(val drawable: Drawable, val name: String?)

/** Hands each emitted photo to [onPhoto]. */
class PhotoEvents(private val onPhoto: (PhotoResult) -> Unit) {
    fun emit(result: PhotoResult) = onPhoto(result)
}
