package ellazo

import android.graphics.Bitmap

/**
 * A map marker's drawn image, as MarkerAppearanceCache keeps it per MarkerAppearance (sized by its byte count).
 */
class MarkerBitmap(val bitmap: Bitmap) {
    /** The image as the marker code reads it (MapCoreUtils). */
    val containerBitmap: Bitmap get() = bitmap
}
