package ellazo

import android.graphics.Bitmap

/**
 * A map marker's drawn image, as MarkerAppearanceCache keeps it per MarkerAppearance (sized by its byte count).
 */
class MarkerBitmap(val bitmap: Bitmap) {
    val containerBitmap: Bitmap get() = bitmap
}
