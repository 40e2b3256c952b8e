package de.talnolor.maps.pojo

import android.content.Context
import androidx.annotation.DrawableRes
import de.talnolor.utils.getIconResIdByName
import de.talnolor.utils.getResourceStringByName

/**
 * The name a map mode is shown with: the text of its localization key, else its own name, else its
 * id.
 */
fun MapMode.digForName(context: Context): String =
    context.getResourceStringByName(nameKey, null) ?: name ?: id

/** Returns the drawable of the mode's preview image ([MapMode.previewImageName]); 0 when it has none. */
@DrawableRes
fun MapMode.previewImage(context: Context): Int = context.getIconResIdByName(previewImageName, 0)
