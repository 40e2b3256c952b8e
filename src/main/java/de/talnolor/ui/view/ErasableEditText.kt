/*
 * A RelativeLayout pairing an EditText with an erase icon. Init gives both children freshly
 * generated ids, wires an erase-icon watcher and a click listener to this view, then applies
 * styled attributes. observeEditText connects both directions: LiveData values reach the field
 * through EditTextUpdater, and edits go to the callback through EditTextWatcher. editing is a
 * public flag that this file never reads.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import de.talnolor.android.R
import de.talnolor.utils.setTextAppearance
import ellazo.EditTextUpdater
import ellazo.EraseClickListener
import ellazo.EraseIconWatcher
import ellazo.EditTextWatcher

class ErasableEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs, 0) {

    val editText: EditText
    val eraseIcon: ImageView
    var editing = false

    init {
        View.inflate(context, R.layout.haf_view_erasable_edit_text, this)
        editText = findViewById(R.id.input_erasable_edit_text)
        // Generated ids keep several instances in one hierarchy from sharing child ids, which
        // would clash in saved view state.
        editText.id = View.generateViewId()
        eraseIcon = findViewById(R.id.image_erasable_edit_text)
        eraseIcon.id = View.generateViewId()
        // The padding is captured before any watcher can change it, so the watcher keeps the
        // layout's original end padding.
        val endPadding = editText.paddingEnd
        editText.addTextChangedListener(EraseIconWatcher(this, endPadding))
        eraseIcon.setOnClickListener(
                EraseClickListener(2, this)
        )
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.ErasableEditText, 0, 0)
        try {
            editText.setText(a.getString(R.styleable.ErasableEditText_editText))
            editText.hint = a.getString(R.styleable.ErasableEditText_editHint)

            // -1 marks an absent attribute; only non-negative values are applied.
            val inputType = a.getInt(R.styleable.ErasableEditText_editInputType, -1)
            inputType.takeIf{ it > -1 }?.let { editText.inputType = it }

            // -1 is the sentinel, and it is also the int of opaque white, so a white hint colour
            // is treated as unset.
            val hintColor = a.getColor(R.styleable.ErasableEditText_editTextColorHint, -1)
            hintColor.takeIf { it != -1 }?.let { editText.setHintTextColor(it) }

            val style = a.getResourceId(R.styleable.ErasableEditText_editTextStyle, -1)
            style.takeIf { it != -1}?.let { editText.setTextAppearance(style) }

            // The default is Gravity.LEFT, so gravity is always applied unless the attribute holds
            // a negative value.
            val gravity = a.getInt(R.styleable.ErasableEditText_editGravity, Gravity.LEFT)
            gravity.takeIf { it > -1 }?.let { editText.gravity = it }

            eraseIcon.contentDescription = a.getString(R.styleable.ErasableEditText_imageContentDescription)
        } finally {
            a.recycle()
        }
    }

    fun setEditTextHint(hint: CharSequence?) {
        editText.hint = hint
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    /**
     * This overload takes a string resource id instead of text.
     */
    fun setEditTextHint(hint: Int) {
        editText.setHint(hint)
    }

    fun setInputType(inputType: Int) {
        editText.inputType = inputType
    }

    fun setEditTextColorHint(hintColor: Int) {
        editText.setHintTextColor(hintColor)
    }

    /**
     * Each call registers another observer and watcher, so calling it twice delivers updates and
     * edits twice. The observer follows the owner's lifecycle.
     */
    fun observeEditText(owner: LifecycleOwner, liveData: LiveData<CharSequence>, onTextEdited: (CharSequence) -> Unit) {
        val textUpdater = EditTextUpdater(this)
        liveData.observe(owner, Observer(textUpdater))

        editText.addTextChangedListener(
                EditTextWatcher(this, onTextEdited)
        )
    }
}
