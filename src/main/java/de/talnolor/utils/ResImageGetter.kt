package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import androidx.core.content.ContextCompat

/**
 * Resolves the images of an HTML string resource: `<img src="name">` names a drawable of the app,
 * shown at its own size. An unknown name gives no image.
 */
class ResImageGetter(private val context: Context) : Html.ImageGetter {

    @SuppressLint("DiscouragedApi")
    override fun getDrawable(source: String?): Drawable? {
        val id = context.resources.getIdentifier(source ?: return null, "drawable", context.packageName)
        if (id == 0) return null
        return ContextCompat.getDrawable(context, id)?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    }
}
