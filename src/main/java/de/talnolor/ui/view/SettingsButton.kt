/*
 * A settings row whose icon, title, description, status and divider children come from an inflated
 * layout and are looked up lazily on first use. The icon, title and description XML attributes are
 * applied once in init, after inflation, so the lookups have children to find. Each setter uses a
 * safe call, so when a lookup yields null that setter does nothing.
 */
package de.talnolor.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.common.R
import de.talnolor.utils.setVisible
import androidx.core.content.ContextCompat
import ellazo.DescriptionViewLookup
import ellazo.DividerViewLookup
import ellazo.SettingsButtonStatusView
import ellazo.SettingsIconFinder
import ellazo.TitleViewLookup

open class SettingsButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs, 0, 0) {

    /**
     * Each lookup object is the lazy initializer, so its search runs at the first .value access
     * and the result is cached.
     */
    private val iconView = lazy(SettingsIconFinder(this))
    private val titleView = lazy(TitleViewLookup(this))
    private val descriptionView = lazy(DescriptionViewLookup(this))
    private val statusView = lazy(SettingsButtonStatusView(this))
    private val dividerView = lazy(DividerViewLookup(this))

    init {
        // Inflation comes before the attributes because the setters below need the inflated
        // children.
        inflate(context, de.talnolor.android.R.layout.haf_view_settings_button, this)

        if (attrs != null) {
            context.theme.obtainStyledAttributes(attrs, de.talnolor.android.R.styleable.SettingsButton, 0, 0).apply {
                try {
                    // An attribute missing from XML yields null, which clears the icon or text.
                    setIcon(getDrawable(de.talnolor.android.R.styleable.SettingsButton_icon))
                    setTitle(getText(de.talnolor.android.R.styleable.SettingsButton_title))
                    setDescription(getText(de.talnolor.android.R.styleable.SettingsButton_description))
                } finally {
                    // Recycled in finally, so the array is released even if a setter throws.
                    recycle()
                }
            }
        }
    }

    fun setTitle(title: CharSequence?) {
        titleView.value?.text = title
    }

    fun setDescription(description: CharSequence?) {
        descriptionView.value?.let {
            it.text = description
            // Hides the description when it is null or empty.
            it.setVisible(!TextUtils.isEmpty(description))
        }
    }

    fun setIcon(icon: Drawable?) {
        iconView.value?.setImageDrawable(icon)
    }

    fun setStatus(@StringRes textRes: Int, isOn: Boolean) {
        statusView.value?.let {
            // textRes 0 means no status, which gives null text and a hidden view. The color still
            // follows isOn.
            it.text = if (textRes == 0) null else it.context.getString(textRes)
            it.setTextColor(ContextCompat.getColor(it.context, if (isOn) R.color.haf_permission_on else R.color.haf_permission_off))
            it.setVisible(textRes != 0)
        }
    }

    fun setDividerVisible(visible: Boolean) {
        dividerView.value?.let { it.setVisible(visible) }
    }
}
