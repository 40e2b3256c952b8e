/*
 * A FrameLayout content module that wraps an OnlineImageView created in code. bind loads the
 * location's "IMAGE_LINK" value, makes the module visible only when that value is non-null, and
 * returns the resulting visibility.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import de.talnolor.data.Location
import de.talnolor.utils.setVisible
import ellazo.ContentModule
import ellazo.getContentStyleValue

class ImageContentModuleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, 0), ContentModule {

    private val imageView: OnlineImageView

    init {
        imageView = OnlineImageView(context)
        addView(imageView)
    }

    override fun bind(location: Location): Boolean {
        val imageLink = location.getContentStyleValue("IMAGE_LINK")
        // The URL is passed even when null, before the visibility is decided.
        imageView.setImageUrl(imageLink)
        this.setVisible(imageLink != null)
        return visibility == VISIBLE
    }
}
