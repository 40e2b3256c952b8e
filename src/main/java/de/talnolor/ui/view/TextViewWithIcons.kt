package de.talnolor.ui.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.utils.isRtl
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import ellazo.CachedDrawableSpan
import ellazo.MessageCollector
import ellazo.MessageContainer2
import ellazo.MessageContainerProvider
import ellazo.MessageListFilter

/**
 * A TextView to show a text followed by optional icons - in the following way:
 * If maxLines is below 2, only the first icon is shown as a compound drawable next to the text.
 * Otherwise, all icons are appended to the text as inline spans.
 */
class TextViewWithIcons(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Private class which holds the reference to an icon
     */
    private class IconSpan(drawable: Drawable) : ImageSpan(drawable) {

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val drawable = drawable
            // Vertically centres the icon on the text's middle: the baseline plus descent is the
            // text bottom, half the text height up is its centre, and half the icon height up
            // again is the icon top. Example: descent 4, ascent -16, icon 12 high, y 100 gives 100
            // + 4 - 10 - 6 = 88.
            val transY: Int = y + paint.fontMetricsInt.descent - (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent) / 2 - (drawable.bounds.bottom - drawable.bounds.top) / 2

            // Save and restore keep the translation from leaking into the drawing of the following
            // characters.
            canvas.save()
            canvas.translate(x, transY.toFloat())
            drawable.draw(canvas)
            canvas.restore()
        }

        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val drawable = drawable
            val height = drawable.bounds.bottom - drawable.bounds.top
            // Offset from the baseline to the vertical middle of the text; with ascent -16 and
            // descent 4 it is 10 - 16 = -6.
            val baseLineOffset = (paint.fontMetricsInt.descent - paint.fontMetricsInt.ascent) / 2 + paint.fontMetricsInt.ascent
            // Widens the line metrics around the text middle so an icon taller than the text is
            // not clipped; fm is null when only the width is asked for.
            fm?.let {
                it.ascent = baseLineOffset - (height / 2)
                it.descent = baseLineOffset + (height / 2)
                it.top = it.ascent
                it.bottom = it.descent
            }
            // The width is the right bound, so the bounds must start at x 0, as
            // setIconsByDrawables sets them.
            return drawable.bounds.right
        }
    }

    // Text to display in front of the icons
    private var text: CharSequence? = null

    // List of drawable icons to show next to the text
    private var icons: List<Drawable>? = null

    // Number of non-breaking spaces between subsequent icons
    private var iconSpacing: Int = 1

    // Spacing between text and first icon (number of spaces, or units of 4dp as compound drawable padding)
    private var textIconSpacing: Int = 1

    // TextView instance to display the text
    private val textView: TextView? = LayoutInflater.from(context)
            .inflate(R.layout.haf_message_view_content, this, true)
            .findViewById(R.id.text_message)

    init {
        attrs?.let {
            val a = context.theme.obtainStyledAttributes(it, R.styleable.TextViewWithIcons, 0, 0)
            try {
                // -1 marks an absent attribute; every optional value below is applied only when it
                // differs from its own marker.
                val textAppearance = a.getResourceId(R.styleable.TextViewWithIcons_haf_style, -1)
                if (textAppearance > -1) {
                    textView?.setTextAppearance(textAppearance)
                }

                val textOffset = a.getInt(R.styleable.TextViewWithIcons_haf_horizontal_space_between_text_and_first_icon, -1)
                val spacing = a.getInt(R.styleable.TextViewWithIcons_haf_horizontal_space_between_icons, -1)

                val maxLines = a.getInt(R.styleable.TextViewWithIcons_haf_maxLines, -1)
                val textColor = a.getColor(R.styleable.TextViewWithIcons_haf_textColor, 0)
                val textSize = a.getDimensionPixelSize(R.styleable.TextViewWithIcons_haf_textSize, 0)
                val text = a.getText(R.styleable.TextViewWithIcons_haf_text)

                // Read the attribute with both defaults; the values only match if the attribute is set.
                val isFocusableDefined = a.getBoolean(R.styleable.TextViewWithIcons_haf_focusable, false)

                val isFocusable = a.getBoolean(R.styleable.TextViewWithIcons_haf_focusable, true)

                if (textOffset > -1) {
                    textIconSpacing = textOffset
                }
                if (spacing > -1) {
                    iconSpacing = spacing
                }

                textView?.run {
                    if (maxLines > -1) {
                        this.maxLines = maxLines
                    }
                    if (textColor != 0) {
                        setTextColor(textColor)
                    }
                    if (textSize > 0) {
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    }
                    if (text != null) {
                        this.text = text
                    }

                    // Focusability is left untouched unless the attribute was set explicitly.
                    if (isFocusableDefined == isFocusable) {
                        this.isFocusable = isFocusableDefined
                        setFocusable(isFocusableDefined)
                    }
                }
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * Forwards to the inner TextView, which is the view that shows and speaks the content.
     */
    override fun setContentDescription(contentDescription: CharSequence?) {
        textView?.contentDescription = contentDescription
    }

    /**
     * Associate some drawables with the view. Changing the associated drawables content will alter the display.
     * Changing the associated [List] instance, will have no effect.
     */
    fun setIconsByDrawables(list: List<Drawable>?) {
        // Bounds are reset to the intrinsic size, which IconSpan relies on for its size and
        // placement; a null list clears the icons.
        list?.run {
            forEach {
                val width = it.intrinsicWidth
                val height = it.intrinsicHeight
                it.setBounds(0, 0, width, height)
            }
        }

        icons = list
        updateContent()
    }

    /**
     * Associate some resource Ids with the view. The icons will be reloaded once more.
     */
    fun setIconsByResIds(ids: List<Int>?) {
        val drawables = mutableListOf<Drawable>()
        ids?.forEach {
            // Ids that resolve to no drawable are skipped, so the icon list can be shorter than
            // the id list.
            resources.getDrawable(it, context.theme)?.let { drawable ->
                drawables.add(drawable)
            }
        }
        // An empty list, never null, is passed on, so a null id list also clears the icons.
        setIconsByDrawables(drawables)
    }

    /**
     * Associate the icons of the given messages with the view.
     * The messages are filtered using the message container registered for [container].
     * The icons will be reloaded once more. You may need to call [setText] again.
     */
    fun setIconsByMessages(container: String, messageHolderWithIcons: MessageContainer2) {
        val context = context
        val provider = MessageContainerProvider.getInstance(context)

        val messageContainer = provider.getContainer(container)
        val messageList = MessageCollector.MessageListBuilder(messageContainer)
            .collect(messageHolderWithIcons)
        // Without a registered container the collected messages are used unfiltered.
        if (messageContainer != null) {
            MessageListFilter(messageContainer).cleanMessages(messageList)
        }

        val resIds = mutableListOf<Int>()

        val sb: SpannableStringBuilder = SpannableStringBuilder()
        val contentDescriptionBuilder = SpannableStringBuilder()
        resIds.clear()
        // One icon id is collected per message, in list order; the span text and content
        // description built here are not applied to the view.
        messageList.forEach { message ->
            sb.append(" ")

            val messageIconId: Int = ImageUtils.getMessageIconResIdByType(context, message)
            val messageIcon = CachedDrawableSpan(messageIconId, context)
            sb.append(" ", messageIcon, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            resIds.add(messageIconId)

            val text = MessagingUtils.getMessageContentDescription(
                context,
                message.head,
                MessagingUtils.getMessageLongText(message),
                false
            )
            if (!TextUtils.isEmpty(text)) {
                contentDescriptionBuilder.append(text)
                contentDescriptionBuilder.append(";")
            }
        }

        setIconsByResIds(resIds)
    }

    /**
     * Associate some text with the view. The icons will be reloaded once more.
     */
    fun setText(t: CharSequence?) {
        text = t
        updateContent()
    }

    fun setMaxLines(value: Int) {
        textView?.run {
            // Leaving single-line mode drops the compound icon so it does not remain beside the
            // inline span icons.
            if (maxLines == 1 && value > 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            maxLines = value
        }
        updateContent()
    }

    /**
     * Redraw current content using current associated text and icons.
     */
    private fun updateContent() {
        val text: CharSequence? = text
        val localIcons = icons
        textView?.run {
            // The plain text is set first and is then replaced by a spanned version when icons are
            // inlined.
            this.text = text
            if (localIcons.isNullOrEmpty()) {
                // With no icons, single-line mode clears any leftover compound drawable.
                if (maxLines < 2) {
                    setCompoundDrawables(null, null, null, null)
                } else {
                    this.text = buildSpannedText(text, localIcons)
                }
            } else {
                // Below 2 lines only the first icon is shown, as a compound drawable; the rest are
                // ignored.
                if (maxLines < 2) {
                    // Calculate the spacing in pixels
                    val spacingPixels = (textIconSpacing * 4 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

                    // Apply the space as the compound drawable padding
                    compoundDrawablePadding = spacingPixels

                    // Get the current layout direction
                    val layoutDirection = context.isRtl()

                    // The icon is placed at the end of the text in reading direction.
                    if (layoutDirection) {
                        // RTL: put the drawable on the left side
                        setCompoundDrawables(localIcons[0], null, null, null)
                    } else {
                        // LTR: put the drawable on the right side
                        setCompoundDrawables(null, null, localIcons[0], null)
                    }
                } else {
                    this.text = buildSpannedText(text, localIcons)
                }
            }
        }
    }

    /**
     * Build an instance of [SpannableStringBuilder] containing the text and all drawables in the given order
     */
    private fun buildSpannedText(text: CharSequence?, icons: List<Drawable>?): SpannableStringBuilder {
        val sb: SpannableStringBuilder = SpannableStringBuilder()
        // Test if text is not null
        text?.apply {
            sb.append(text)
        }
        // Append all drawables
        if (!icons.isNullOrEmpty()) {
            // Space between last character and first icon
            text?.apply {
                val spacing = SpannableStringBuilder()
                for (i in 0 until textIconSpacing) {
                    spacing.append(" ")
                }
                sb.append(spacing)
            }
            // Spacing between all icons
            val iconSeparator = SpannableStringBuilder()
            for (i in 0 until iconSpacing) {
                // Non-breaking spaces keep neighbouring icons from being split across lines at the
                // separator.
                iconSeparator.append("\u00A0")
            }
            icons.forEachIndexed { i, drawable ->
                val span = IconSpan(drawable)
                if (i > 0) {
                    sb.append(iconSeparator)
                }
                // Placeholder character that the IconSpan replaces; each icon takes exactly one
                // character.
                sb.append("a")
                sb.setSpan(span, sb.length - 1, sb.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        return sb
    }

    fun setTextAppearance(resId: Int?) {
        if (resId != null) {
            textView?.setTextAppearance(resId)
        }
    }
}
