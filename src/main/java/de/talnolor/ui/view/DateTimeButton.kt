package de.talnolor.ui.view

import de.talnolor.app.MainConfig
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import de.talnolor.android.R
import de.talnolor.utils.setVisible

/**
 * Compact date/time button whose icons, text style and tint come from settings and styleable
 * attributes.
 */
class DateTimeButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val dateTimeText: TextView?

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_datetime_button, this, true)

        // The start icon's visibility is set again below, where the attribute, if present,
        // overrides this setting.
        findViewById<View>(R.id.datetime_icon).setVisible(MainConfig.instance.getBoolean("REQUEST_DATETIME_ICON_SHOW", false))
        findViewById<View>(R.id.expand_icon).setVisible(MainConfig.instance.getBoolean("DATETIME_EXPAND_ICON_SHOW", false))

        dateTimeText = findViewById(R.id.datetime_text)
        val startImage = findViewById<ImageView>(R.id.datetime_icon)
        val endImage = findViewById<ImageView>(R.id.expand_icon)
        val a = getContext().theme.obtainStyledAttributes(attrs, R.styleable.DateTimeButton, 0, 0)
        try {
            val startImageId = a.getDrawable(R.styleable.DateTimeButton_startImage)
            if (startImageId != null && startImage != null) {
                startImage.setImageDrawable(startImageId)
            }
            val textStyle = a.getResourceId(R.styleable.DateTimeButton_buttonTextStyle, 0)
            // A resource id of 0 means the attribute was not set, so the default text appearance
            // is kept.
            if (textStyle > 0 && dateTimeText != null) {
                dateTimeText.setTextAppearance(textStyle)
            }
            // One tint is applied to both icons, so they always match.
            a.getColorStateList(R.styleable.DateTimeButton_imageTintColor)?.let { tint ->
                startImage?.imageTintList = tint
                endImage?.imageTintList = tint
            }
            startImage.setVisible(a.getBoolean(R.styleable.DateTimeButton_startImageVisible, MainConfig.instance.getBoolean("REQUEST_DATETIME_ICON_SHOW", false)))
        } finally {
            a.recycle()
        }
    }

    /**
     * Reports the text's baseline in this layout's coordinates so the button lines up by text in a
     * ConstraintLayout.
     */
    override fun getBaseline(): Int = dateTimeText?.run { baseline + top } ?: super.getBaseline()

    fun setText(text: CharSequence) {
        dateTimeText?.text = text
    }
}
