package de.talnolor.utils

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.data.StyledProductIcon

/**
 * The product's icon as its resources give it (the drawable that the icon's resource names), or
 * null when there is none.
 */
fun StyledProductIcon?.asProductDrawable(context: Context): Drawable? =
    ProductResourceProvider(context, this).drawable

fun StyledProductIcon?.asProductMapDrawableResId(context: Context): Int =
    ProductResourceProvider(context, this).mapDrawableResourceId
