package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.common.R
import de.talnolor.utils.setVisible
import ellazo.ContentModule

/**
 * Content module with a title, an icon and an optional divider; it hides itself when the title is
 * empty.
 */
abstract class TextIconContentModuleView : LinearLayout, ContentModule {
    private val titleView: TextView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.haf_view_content_module_text_icon, this, true)
        orientation = VERTICAL
        // hasDivider defaults to false, so the divider shows only when the attribute asks for it.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.TextIconContentModuleView, 0, 0)
        findViewById<View>(R.id.divider_module).setVisible(arr.getBoolean(R.styleable.TextIconContentModuleView_hasDivider, false))
        arr.recycle()
        titleView = findViewById<View>(R.id.text_content_module) as TextView
    }

    fun setTextAndDescription(title: CharSequence?, description: CharSequence?): Boolean {
        titleView.text = title
        titleView.contentDescription = description
        // if there is no text, hide self
        visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
        // Returns true only for a non-empty title, so callers can tell whether the module is
        // shown.
        return visibility == VISIBLE
    }

    fun setImage(@DrawableRes iconRes: Int, @StringRes descriptionRes: Int = 0) {
        val iconView = findViewById<ImageView>(R.id.icon_content_module)
        iconView.setImageResource(iconRes)
        // With descriptionRes 0 the icon's description and accessibility importance are left as
        // before, not cleared.
        if (descriptionRes != 0) {
            iconView.contentDescription = iconView.resources.getString(descriptionRes)
            iconView.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        }
    }
}
