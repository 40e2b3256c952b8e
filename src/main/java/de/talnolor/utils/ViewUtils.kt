@file:JvmName("ViewUtils")

package de.talnolor.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.utils.R
import ellazo.ExtendClickAreaRunnable
import ellazo.FadeUpdateListener
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * Finds and returns the first [ComponentActivity] instance in a chain of [ContextWrapper]s.
 * @return the [ComponentActivity] wrapped by this view or `null` if the view is not
 * attached to any activity.
 */
fun View.findActivity(): ComponentActivity? = context.findActivity()

fun Context.findActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext?.findActivity()
    else -> null
}

/**
 * Retrieves and consumes a `TypedArray` containing the `actionBarSize` resource attribute's value or 0.
 */
@Px
fun getActionBarHeight(context: Context): Int = context.theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize)).run {
	// recycle() runs only after the value is read, because reading a recycled TypedArray fails.
	getDimension(0, 0f).toInt().also { recycle() }
}

/**
 * Visibility values
 */
@JvmField
val VIEW_VISIBILITY = intArrayOf(View.VISIBLE, View.INVISIBLE, View.GONE)

/**
 * Returns the view's height or 0 if it is null or not visible.
 * @return height of the visible view or 0
 */
fun View?.getVisibleHeight(): Int = when {
	this == null -> 0
	isVisible() -> height
	else -> 0
}

/**
 * Finds and returns all descendant views that have a tag set for the given key.
 */
fun ViewGroup.childsTaggedWith(tag: Int): List<View> {
	// Direct children come first, then matches from each nested group, so the order is not a
	// depth-first traversal.
	return children.filter { child -> child.getTag(tag) != null }.toList() +
			children.filterIsInstance<ViewGroup>().flatMap { it.childsTaggedWith(tag) }
}

/**
 * Return the view inside this view group an (x,y) screen coordinate is in, null if non exists.
 */
fun ViewGroup.findViewAt(x: Int, y: Int): View? {
	val mutableRectangle = Rect()

	// Children are checked from last to first, so the child drawn on top wins where views overlap.
	for (index in childCount - 1 downTo 0) {
		val child = getChildAt(index)

		// A ViewGroup is never returned itself, only a leaf view inside it, and its own bounds are
		// not checked first.
		if (child is ViewGroup) {
			val foundView = child.findViewAt(x, y)
			if (foundView != null) {
				return foundView
			}
		} else {
			val location = IntArray(2)
			child.getLocationOnScreen(location)
			mutableRectangle.set(
					location[0], location[1], location[0] + child.width, location[1] + child.height)
			if (mutableRectangle.contains(x, y)) {
				return child
			}
		}
	}

	return null
}

fun View?.setOnClickListener(clickListener: View.OnClickListener?) {
	if (this == null) return
	setOnClickListener(clickListener)
}

fun View?.setEnabled(enabled: Boolean) {
	if (this == null) return
	isEnabled = enabled
}

/**
 * Sets the formatted [text] for a [TextView].
 * Do nothing if the [TextView] is `null`.
 * @param text formatted text of the [TextView]
 */
fun TextView?.setText(text: CharSequence?) {
	this ?: return
	setText(text)
}

/**
 * Sets [text], resolved in the view's context, for a [TextView] (null clears it).
 * Do nothing if the [TextView] is `null`.
 */
fun TextView?.setText(text: Text?) {
	this ?: return
	setText(text?.get(context))
}

/**
 * Sets [text] for a [TextView] and
 * sets the visibility of the views to [View.VISIBLE] if [text] is neither null nor empty,
 * otherwise clears the text and hides the view.
 * Do nothing if the [View] is `null`
 * @param text text of the [TextView]
 */
@JvmOverloads
fun TextView?.setTextAndVisibility(text: CharSequence?, contentDescription: CharSequence? = null) {
	if (this == null) return
	// Empty text also clears the content description, so accessibility services do not announce a
	// hidden view.
	if (text.isNullOrEmpty()) {
		this.text = ""
		this.contentDescription = ""
		this.visibility = View.GONE
	} else {
		this.text = text
		this.contentDescription = contentDescription
		this.visibility = View.VISIBLE
	}
}

/**
 * Fades the view in or out, unless it is already fully shown or hidden.
 * @return the started animator or `null` if nothing is animated
 */
@JvmOverloads
fun View?.fade(visible: Boolean, duration: Long = 200L): Animator? {
	if (this == null) return null
	// Returns early when alpha already equals the target, so the returned null means that no
	// animator was started.
	if ((alpha == 1f && visible) || (alpha == 0f && !visible)) return null
	// Cancels any running view Animation, such as collapse or expand, before the fade starts.
	animation?.cancel()
	val animator = if (visible) ValueAnimator.ofFloat(0f, 1f) else ValueAnimator.ofFloat(1f, 0f)
	animator.addUpdateListener(FadeUpdateListener(this))
	animator.duration = duration
	// Only start() is posted to the UI thread; the animator is returned before it has started.
	runOnUiThread { animator.start() }
	return animator
}

fun View?.fadeIn(): Animator? = fade(true)
fun View?.fadeOut(): Animator? = fade(false)

/**
 * Sets the formatted [text] for a [TextView] and
 * sets the visibility of the views according to [visible].
 * The text is not changed if the [View] is `null` or the [text] is `null`.
 * @param text formatted text of the [TextView]
 * @param visible whether the view is shown
 */
fun TextView?.setTextAndVisible(text: CharSequence?, visible: Boolean) {
	// A null text leaves the current text unchanged but still applies the visibility.
	if (text != null) this?.setText(text)
	setVisible(visible)
}

fun TextView?.setDrawableLeft(@DrawableRes drawableRes: Int) {
	this?.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}

/**
 * Sets the visibility of the [View].
 * Do nothing if the [View] is `null`.
 * @param visible is [View.VISIBLE] if true is passed
 */
@JvmOverloads
fun View?.setVisible(visible: Boolean, desiredInvisibleGoneVisibility: Int = View.GONE) {
	this?.visibility = if (visible) View.VISIBLE else desiredInvisibleGoneVisibility
}

fun View?.isVisible() = this != null && visibility == View.VISIBLE

/**
 * Sets image of [ImageView]
 * Do nothing if the view is `null`.
 * @param drawable the Drawable to set
 */
fun ImageView?.setImageDrawable(drawable: Drawable?) {
	this?.setImageDrawable(drawable)
}

/**
 * Sets image of [ImageView]
 * Do nothing if the view is `null`.
 * @param resourceId resource ID of the image to set
 */
fun ImageView?.setImageResource(@DrawableRes resourceId: Int) {
	this?.setImageResource(resourceId)
}

@JvmField
val nextViewId = AtomicInteger(0xf00)
fun generateViewId(): Int {
	while (true) {
		val result = nextViewId.get()
		// Hands out IDs from 0xf00 up to 0xffffff and then wraps back to 0xf00, so no ID below
		// 0xf00 is ever returned. Example: when the counter holds 0xffffff, that value is returned
		// and the next call returns 0xf00.
		var newValue = result + 1
		if (newValue > 0xffffff) newValue = 0xf00
		// Only a successful compare-and-set claims the value; if another thread changed the
		// counter in between, the loop rereads it, so two callers never get the same value from
		// the same step.
		if (nextViewId.compareAndSet(result, newValue)) {
			return result
		}
	}
}

/**
 * Sets style of TextView.
 * Do nothing if the view is `null`.
 * @param resourceId id corresponding to a style
 */
fun TextView?.setTextAppearance(@StyleRes resourceId: Int) {
	if (this == null) return
	setTextAppearance(resourceId)
}

/**
 * Methods to collapse or expand a view with animation if [animation] is `true`. Otherwise no
 * animation will be used and it will be removed/added immediately.
 */

fun View.collapse(animation: Boolean) {
	if (visibility != View.VISIBLE) return
	if (!animation) {
		setVisible(false)
		return
	}

	val amount = measuredHeight
	val collapseAnimation: Animation = object : Animation() {
		override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
			// On the last frame the view is set to GONE instead of height 0, and its layout height
			// is restored to WRAP_CONTENT.
			if (interpolatedTime == 1f) {
				visibility = View.GONE
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
			} else {
				// Height shrinks linearly from the measured height. Example: amount 300 at
				// interpolatedTime 0.5 gives 150.
				layoutParams.height = amount - (amount * interpolatedTime).toInt()
				requestLayout()
			}
		}

		override fun willChangeBounds(): Boolean {
			return true
		}
	}

	// Collapse speed of 1dp/ms
	collapseAnimation.duration = (amount / context.resources.displayMetrics.density).toLong()
	startAnimation(collapseAnimation)
}

fun View.expand(animation: Boolean) {
	if (visibility == View.VISIBLE) return
	if (!animation) {
		setVisible(true)
		return
	}

	// Measures the content height before the view is shown, so amount is known while the view is
	// still hidden.
	measure(
		View.MeasureSpec.makeMeasureSpec((parent as? View)?.width ?: 0, View.MeasureSpec.EXACTLY),
		View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
	)
	val amount = measuredHeight
	// Height 1 rather than 0 keeps the view laid out from the first frame, which keeps the
	// animation running.
	layoutParams.height = 1
	setVisible(true)
	val expandAnimation: Animation = object : Animation() {
		override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
			// The final frame restores WRAP_CONTENT, so later content changes can resize the view
			// freely.
			layoutParams.height = if (interpolatedTime == 1f) {
				ViewGroup.LayoutParams.WRAP_CONTENT
			} else {
				(amount * interpolatedTime).toInt()
			}
			requestLayout()
		}

		override fun willChangeBounds(): Boolean {
			return true
		}
	}

	// Expand speed of 1dp/ms
	expandAnimation.duration = (amount / context.resources.displayMetrics.density).toLong()
	startAnimation(expandAnimation)
}

/**
 * Method to react on every layout change of [this] View with [action] until [owner] is destroyed.
 */
inline fun View.doOnEveryLayout(
	owner: LifecycleOwner,
	crossinline action: (
		view: View,
		left: Int,
		top: Int,
		right: Int,
		bottom: Int,
		oldLeft: Int,
		oldTop: Int,
		oldRight: Int,
		oldBottom: Int,
	) -> Unit,
) {
	// Nothing is registered for an owner that is already destroyed, because onDestroy would never
	// come to remove the layout listener.
	if (owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
		val layoutListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
			action(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
		}
		owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
			override fun onCreate(owner: LifecycleOwner) = Unit

			override fun onStart(owner: LifecycleOwner) = Unit

			override fun onResume(owner: LifecycleOwner) = Unit

			override fun onPause(owner: LifecycleOwner) = Unit

			override fun onStop(owner: LifecycleOwner) = Unit

			override fun onDestroy(owner: LifecycleOwner) {
				// Removing the observer and the layout listener together keeps the view from
				// calling action after the owner is destroyed.
				owner.lifecycle.removeObserver(this)
				removeOnLayoutChangeListener(layoutListener)
			}
		})
		addOnLayoutChangeListener(layoutListener)
	}
}

/**
 * Sets the margins of the view in the direction specified.
 * Use `null` if you do not want to change a specific direction of the view.
 */
fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
	(layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
		if (left != null) leftMargin = left
		if (top != null) topMargin = top
		if (right != null) rightMargin = right
		if (bottom != null) bottomMargin = bottom
	}?.also {
		// Assigning layoutParams again makes the view request a new layout so the margins take
		// effect; it is skipped when the params are not MarginLayoutParams.
		layoutParams = it
	}
}

/**
 * Calculates the status bar's top inset.
 * @param activity The activity from which the status bar's top inset is obtained.
 * @return The status bar's top inset from the provided activity. If the top inset cannot be obtained, the function returns 0.
 */
fun getStatusBarTopInset(activity: Activity?): Int {
	return activity?.window?.decorView?.rootWindowInsets?.let {
		// The insets are read from rootWindowInsets, which is null until the decor view is
		// attached, and 0 is returned in that case.
		WindowInsetsCompat.toWindowInsetsCompat(it, null).getInsets(WindowInsetsCompat.Type.statusBars())
	}?.top ?: 0
}

/**
 * Makes all tab views of the given [TabLayout] clickable or non-clickable.
 * @param clickable `true` to make tabs clickable, `false` to make tabs non-clickable.
 */
fun TabLayout.makeTabsClickable(clickable: Boolean) {
	// The range includes k() as its upper bound; j returns null for a missing index, and the safe
	// calls skip it.
	for (index in 0..tabCount) {
		getTabAt(index)?.view?.isClickable = clickable
	}
}

suspend fun View.awaitNextLayout() {
	suspendCancellableCoroutine<Unit> { continuation ->
		val listener = object : View.OnLayoutChangeListener {
			override fun onLayoutChange(
				view: View,
				left: Int,
				top: Int,
				right: Int,
				bottom: Int,
				oldLeft: Int,
				oldTop: Int,
				oldRight: Int,
				oldBottom: Int,
			) {
				// Removes itself before resuming, so the continuation is resumed at most once even
				// if further layout passes follow.
				view.removeOnLayoutChangeListener(this)
				continuation.resume(Unit)
			}
		}
		addOnLayoutChangeListener(listener)
		// Cancellation can arrive on any thread, so the removal is posted to the UI thread, where
		// listener lists are changed.
		continuation.invokeOnCancellation {
			runOnUiThread {
				removeOnLayoutChangeListener(listener)
			}
		}
	}
}

/**
 * Returns the top position in the parent view.
 *
 * @param parent the parent view to compare the position to
 * @return the top position in the parent view
 */
fun View.getTopPositionInParent(parent: View): Int {
	var ancestor: View = this
	var topInParent: Int = 0
	val top: View = rootView
	// Walks up the hierarchy, adding each view's top offset, until it reaches parent or a view
	// whose parent is the root view. If parent is not an ancestor, the sum runs up to just below
	// the root.
	while (ancestor !== parent && ancestor.parent !== top) {
		topInParent += ancestor.top
		// The cast assumes each ancestor below the root is a View; a non-View parent such as a
		// ViewRootImpl throws here.
		ancestor = ancestor.parent as View
	}
	return topInParent
}

/**
 * Returns this view and all of its descendants with the given tag.
 *
 * @param tag the tag to search for
 * @param supportLegacyTags whether to support legacy tags
 * @return a list of views with the given tag
 */
@JvmOverloads
fun View.findViewsByTag(tag: String, supportLegacyTags: Boolean = false): List<View> = mutableListOf<View>().also { list ->
	(this as? ViewGroup)?.children?.forEach {
		it.findViewsByTag(tag, supportLegacyTags = supportLegacyTags).also { childList -> list.addAll(childList) }
	}

	// A view is skipped unless its tag equals tag exactly, or legacy tags are on and k36.u matches
	// its String tag. Children are added before their parent.
	if (this.tag != tag && !(supportLegacyTags && this.tag is String && (this.tag as String).contains(tag, false))) {
		return@also
	}

	list.add(this)
}

/**
 * Extends the touch area of a view.
 * @param view The view that needs extending.
 * @param parent A parent view that extends higher up than view.
 * @param extendOffset The offset to extend the touch area by.
 */
fun extendClickArea(view: View, parent: View, extendOffset: Int) {
	// Posted to the parent so the child's bounds are read after layout.
	parent.post(ExtendClickAreaRunnable(view, parent, extendOffset))
}

fun View.setClickableViewBackground() {
	context.obtainStyledAttributes(
		0,
		intArrayOf(R.attr.clickableItemBackground)
	).also { styledAttributes ->
		background = styledAttributes.getDrawable(0)
	}.recycle()
}

/**
 * Replaces this stub with another layout (view).
 * If only the id of the replacement is known, you can use the tag to store the id.
 * Afterward, this id can be used to identify the layout correctly, :
 *      val id = replacementLayout.tag as Int
 *
 *
 * @param replacement The replacement layout to be inserted.
 * @param replacementId An optional identifier for the replacement layout.
 */
fun ViewStub.replaceLayout(replacement: View?, replacementId: Any? = null) {
	replacement ?: return
	(replacement.parent as? ViewGroup)?.removeView(replacement)

	// The stub must have a ViewGroup parent, so a stub that was already inflated or replaced fails
	// this cast.
	val parentGroup = parent as ViewGroup
	val index = parentGroup.indexOfChild(this)
	parentGroup.removeView(this)
	// Inserted at the stub's index with the stub's layout params, so the replacement takes its
	// position and size.
	parentGroup.addView(replacement, index, layoutParams)

	if (replacementId != null) {
		replacement.tag = replacementId
	}
}

/**
 * Removes all child views from a ViewGroup whose tag matches the provided tag.
 *
 * @param tag The tag to compare with the child view's tag.
 */
fun ViewGroup.removeAllViewsWithTag(tag: Any) {
	// The matches are copied into a list first, so removing views does not change children while
	// it is being iterated.
	children.filter { tag == it.tag }.toList().forEach { removeView(it) }
}

/**
 * Strips a view from its parent.
 */
fun <T : View> T.stripFromParent(): T = (parent as? ViewGroup)?.removeView(this).run { this@stripFromParent }

/**
 * Finds a view by its ID in the view hierarchy.
 *
 * @param id The ID of the view to find.
 * @return The view with the specified ID.
 *
 * @throws IllegalArgumentException if no View with the given ID is found in this view hierarchy
 */
fun <T : View> View.hafRequireViewById(@IdRes id: Int): T = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
	requireViewById(id)
} else {
	// Before API 28, findViewById stands in for requireViewById and throws the same kind of
	// exception.
	findViewById(id) ?: throw IllegalArgumentException("ID does not reference a View inside this View")
}
