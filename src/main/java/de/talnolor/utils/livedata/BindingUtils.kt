/*
 * Binds view properties to LiveData through extension functions. Each one registers an Observer
 * tied to the given LifecycleOwner, so updates stop once that owner is destroyed. Most bindings
 * are one-way and copy each emitted value onto the view. The EditText and CompoundButton bindings
 * are two-way: an observer pushes values to the view and a listener sends user changes back.
 * Equality checks on both sides keep a value echoed between view and LiveData from causing
 * repeated updates.
 */
@file:JvmName("BindingUtils")

package de.talnolor.utils.livedata

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import de.talnolor.utils.Text

import ellazo.AccessibilityFocusRunnable
import ellazo.CheckedChangeListener
import ellazo.CompoundButtonListener

/**
 * A null value is ignored, so the view keeps its last activation state; the selected, enabled,
 * disabled and checked bindings treat null the same way.
 */
fun View.bindActivated(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, Observer { if (it != null) isActivated = it })
}

fun <T : Boolean> View.bindSelected(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { if (it != null) isSelected = it })
}

fun <T : Boolean> View.bindEnabled(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { if (it != null) isEnabled = it })
}

/**
 * Null and false both give INVISIBLE, which hides the view but keeps its layout space.
 */
fun <T : Boolean> View.bindVisibility(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(
        owner,
        Observer { visibility = if (it == true) View.VISIBLE else View.INVISIBLE })
}

/**
 * A null receiver registers nothing, so an optional view that may be absent from a layout can be
 * passed in directly.
 */
fun <T : Boolean?> View?.bindVisibleOrGone(owner: LifecycleOwner, liveData: LiveData<T>) {
    if (this == null) return
    liveData.observe(owner, Observer { visibility = if (it == true) View.VISIBLE else View.GONE })
}

fun <T : Any> View.bindVisibleOrGoneOnNull(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { visibility = if (it == null) View.GONE else View.VISIBLE })
}

/**
 * Null or empty text, for example "", hides the view and frees its layout space.
 */
fun <T : CharSequence> View.bindVisibleOrGoneOnEmpty(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(
        owner,
        Observer { visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE })
}

fun View.bindDisabled(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, Observer { if (it != null) isEnabled = !it })
}

/**
 * Only true acts; false never clears focus. Posting defers the runnable until the view's message
 * queue runs it.
 */
fun View.bindFocussed(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, Observer { if (it == true) post(AccessibilityFocusRunnable(this)) })
}

/**
 * The pair's first element is used as the tag key, which Android requires to be a resource id.
 */
fun View.bindTag(owner: LifecycleOwner, liveData: LiveData<Pair<Int, Any?>>) {
    liveData.observe(owner, Observer { setTag(it.first, it.second) })
}

fun <T : CharSequence> TextView.bindText(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { text = it })
}

/**
 * A null value leaves the current text unchanged.
 */
fun <T : Text?> TextView.bindTextResource(owner: LifecycleOwner, liveData: LiveData<T>) {
    liveData.observe(owner, Observer { if (it != null) text = it.get(context) })
}

fun View.bindDescriptionResource(owner: LifecycleOwner, liveData: LiveData<Text?>) {
    liveData.observe(owner, Observer { contentDescription = it?.get(context) })
}

fun EditText.bindEditText(owner: LifecycleOwner, liveData: MutableLiveData<String>) {
    bindEditText(owner, liveData, { if (it != liveData.value) liveData.value = it.toString() })
}

fun EditText.bindEditText(
    owner: LifecycleOwner,
    liveData: LiveData<String>,
    onTextEdited: (String?) -> Unit
) {
    // setText runs only when the emitted string differs from the field's content, so an emission
    // matching what the user typed does not reset the text.
    liveData.observe(owner, Observer { if (editableText.toString() != it) setText(it) })
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Changes made while the field is not the input method's target are not reported back.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (isInputMethodTarget) onTextEdited(s?.toString())
        }
    })
}

@Suppress("UNCHECKED_CAST")
fun <T : Boolean> CompoundButton.bindCompoundButton(owner: LifecycleOwner, liveData: MutableLiveData<in T>) {
    // The LiveData is written only when its value differs from the new checked state, so it does
    // not re-emit a state the button already shows.
    bindCompoundButton(owner, liveData) { if (liveData.value != it) liveData.value = it as T }
}

fun <T : Boolean> CompoundButton.bindCompoundButton(
    owner: LifecycleOwner,
    liveData: LiveData<in T>,
    onCheckChanged: (Boolean) -> Unit
) {
    liveData.observe(owner, CompoundButtonListener(this))
    setOnCheckedChangeListener(CheckedChangeListener(onCheckChanged))
}

fun Checkable.bindChecked(owner: LifecycleOwner, liveData: LiveData<Boolean>) {
    liveData.observe(owner, Observer { if (it != null) isChecked = it })
}

fun View.bindContentDescription(owner: LifecycleOwner, liveData: LiveData<String>) {
    liveData.observe(owner, Observer { contentDescription = it })
}

fun ImageView.bindDrawable(owner: LifecycleOwner, liveData: LiveData<out Drawable?>) {
    liveData.observe(owner, Observer { setImageDrawable(it) })
}
