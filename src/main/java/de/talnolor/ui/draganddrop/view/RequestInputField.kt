/*
 * Builds an input row from three children in a ConstraintLayout: an input layout created lazily by
 * InputLayoutInitializer, a full-size overlay that takes clicks, and an optional end icon. The
 * overlay's clicks go to a ForwardingClickListener given this row, while setOnClickListener only
 * stores the listener in clickListener and never passes it to the base view. Drag-and-drop
 * callbacks switch the input layout's hover state. The empty and filled hints are stored and
 * applied to the input layout at once only when its current text already matches that state.
 */
package de.talnolor.ui.draganddrop.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import de.talnolor.android.R
import ellazo.DragAndDropItem
import ellazo.ForwardingClickListener
import ellazo.InputLayoutInitializer

class RequestInputField(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, null, 0), DragAndDropItem {

    internal var inputText: CharSequence? = null
        private set
    @JvmField internal var filledHint: CharSequence? = null
    @JvmField internal var emptyHint: CharSequence? = null
    internal val endButton: ImageView
    internal var clickListener: OnClickListener? = null
    private set
    private val clickOverlay: View
    private val inputLayoutLazy = lazy(InputLayoutInitializer(context, attrs, R.attr.hafRequestInputStyle, this))
    val inputLayout: TextInputLayout by inputLayoutLazy

    companion object {
        const val DEFAULT_MODE = 0
    }

    init {
        // This id is reserved first and assigned to the input layout at the end of init, after the
        // row has taken over the layout's own id.
        val newChildId = generateViewId()

        endButton = ImageView(context).apply {
            id = generateViewId()
            visibility = GONE
        }

        clickOverlay = View(context).apply {
            id = generateViewId()
            setOnClickListener(ForwardingClickListener(2, this@RequestInputField))
            setBackgroundResource(R.drawable.haf_inputfield_click_selector)
        }

        // The row itself is skipped by accessibility and focus; the overlay carries the click and
        // receives the content description.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        focusable = NOT_FOCUSABLE

        val a = context.obtainStyledAttributes(attrs, R.styleable.RequestInputField, 0, 0)
        // This first access to inputLayout creates it through the lazy initializer.
        setEmptyHint(a.getText(R.styleable.RequestInputField_android_hint))
        setFilledHint(a.getText(R.styleable.RequestInputField_filledHint))

        val buttonResId = a.getResourceId(R.styleable.RequestInputField_buttonEndDrawable, 0)

        if (buttonResId != 0) {
            endButton.setImageResource(buttonResId)
            endButton.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            endButton.visibility = VISIBLE
        }
        a.recycle()
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the input layout spans the row's width
        // and sets its height.
        addView(inputLayout, ConstraintLayout.LayoutParams(-1, -2))
        // constraints refer to the parent, whose id is 0
        addView(clickOverlay, ConstraintLayout.LayoutParams(0, 0).apply {
            topToTop = 0
            bottomToBottom = 0
            startToStart = 0
            endToEnd = 0
        })
        // A height of 0 with top and bottom constraints stretches the icon to the row's height,
        // pinned to the end with a haf_big margin.
        addView(endButton, ConstraintLayout.LayoutParams(-2, 0).apply {
            topToTop = 0
            bottomToBottom = 0
            endToEnd = 0
            marginEnd = context.resources.getDimensionPixelSize(R.dimen.haf_big)
        })

        // The row takes whatever id the input layout had, so lookups by that id find the row, and
        // the layout gets the fresh id.
        id = inputLayout.id
        inputLayout.id = newChildId
    }

    /**
     * Every drag callback only toggles the input layout's hover state; onDragEnd also accepts the
     * drop by returning true.
     */
    override fun onDropRejected() {
        inputLayout.isHovered = false
    }

    override fun onDragStart() {
        inputLayout.isHovered = true
    }

    override fun onDragEnd(): Boolean {
        inputLayout.isHovered = false
        return true
    }

    override fun onDragReset() {
        inputLayout.isHovered = false
    }

    /**
     * Reports the stored listener, since the base view never receives it.
     */
    override fun hasOnClickListeners() = clickListener != null

    override fun onDragHover() {
        inputLayout.isHovered = true
    }

    override fun setContentDescription(contentDescription: CharSequence?) {
        clickOverlay.contentDescription = contentDescription
    }

    fun setEmptyHint(emptyHint: CharSequence?) {
        // if already visibly empty, set hint immediately
        val editText = inputLayout.editText
        // With no edit text, the hint is only stored.
        if (editText?.text?.isEmpty() == true) {
            inputLayout.hint = emptyHint
        }
        this.emptyHint = emptyHint
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // With no children yet, only the row's own state changes and inputLayout is not accessed.
        if (childCount == 0) return
        inputLayout.isEnabled = enabled
        clickOverlay.isEnabled = enabled
    }

    fun setFilledHint(filledHint: CharSequence?) {
        // if already visibly filled, set hint immediately
        val editText = inputLayout.editText
        // Null text counts as length 0, so the filled hint is applied only to visibly non-empty
        // text.
        if (editText != null && (editText.text?.length ?: 0) > 0) {
            inputLayout.hint = filledHint
        }
        this.filledHint = filledHint
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        this.clickListener = onClickListener
    }

    /**
     * inputText is stored even when the layout has no edit text to show it.
     */
    fun setText(text: CharSequence?) {
        inputLayout.editText?.setText(text)
        this.inputText = text
    }

}
