/*
 * End-icon delegate that turns a text input layout's AutoCompleteTextView into a dropdown menu. It
 * installs touch and dismiss listeners on the field, builds fade animators, and toggles the popup
 * on end-icon clicks or accessibility events. dropdownShown tracks the intended popup state.
 * skipNextClick and lastTouchTime together let one toggle consume a toggle request that follows
 * within 300 ms. setUpAnimators must run before setUpEditText, onUpdateDropdown,
 * onAccessibilityEvent or setDropdownShown, because those read accessibilityManager or the
 * animators without a null check.
 */
package ellazo;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.WeakHashMap;

public final class ExposedDropdownMenuDelegate extends EndIconDelegateBase {
    /**
     * These listeners are created once per delegate, and the getters below hand out the same
     * instances on every call.
     */
    public final EndIconClickListener dropdownClickListener = new EndIconClickListener(0, this);
    public final DropdownFocusListener focusChangeListener = new DropdownFocusListener(this);
    public final DropdownAccessibilityDelegate accessibilityDelegate = new DropdownAccessibilityDelegate(this);

    /**
     * Durations in milliseconds are resolved in the constructor from the motionDurationShort3
     * theme attribute, falling back to 67 for show and 50 for hide.
     */
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator easingInterpolator;

    /**
     * Assigned by setUpEditText and null until then; toggleDropdown and tearDownEditText check for
     * that.
     */
    public AutoCompleteTextView autoCompleteView;
    /**
     * Holds the intended dropdown state and is changed only through setDropdownShown. It can
     * differ from autoCompleteView.isPopupShowing(), which onAccessibilityEvent compares it
     * against.
     */
    public boolean dropdownShown;
    public ValueAnimator showAnimator;
    public ValueAnimator dismissAnimator;
    /**
     * Obtained in setUpAnimators; methods that read it without a null check depend on that call
     * having run.
     */
    public AccessibilityManager accessibilityManager;
    public boolean endIconActivated;

    // Set to true if the next onClick event should be skipped.
    public boolean skipNextClick;

    // Time when the last touch event happened, in milliseconds.
    public long lastTouchTime = Long.MAX_VALUE;

    /**
     * Reads durations and easing from the layout's theme. The easing falls back to a shared linear
     * interpolator when the attribute is absent.
     */
    public ExposedDropdownMenuDelegate(com.google.android.material.textfield.a textInputLayout) {
        super(textInputLayout);

        showDuration =
                MotionResolver.resolveDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 67);
        hideDuration =
                MotionResolver.resolveDuration(textInputLayout.getContext(), R.attr.motionDurationShort3, 50);
        easingInterpolator = MotionResolver.resolveEasing(
                textInputLayout.getContext(),
                R.attr.motionEasingLinearInterpolator,
                AnimationDefaults.linearInterpolator);
    }

    @Override
    public final void onUpdateDropdown() {
        // Dismiss the dropdown while touch exploration is on, the field is editable and the end icon has no focus.
        if (accessibilityManager.isTouchExplorationEnabled() && isEditable(autoCompleteView) && !editText.hasFocus()) {
            autoCompleteView.dismissDropDown();
        }

        // The follow-up work is posted to the view's message queue, so it runs after this call
        // returns rather than inline.
        autoCompleteView.post(new ContextWorker(1, this));
    }

    @Override
    public final int getContentDescriptionRes() {
        return R.string.exposed_dropdown_menu_content_description;
    }

    @Override
    public final int getEndIconDrawableRes() {
        return R.drawable.mtrl_dropdown_arrow;
    }

    @Override
    public final View.OnFocusChangeListener getOnFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return dropdownClickListener;
    }

    @Override
    public final AccessibilityDelegateBase getAccessibilityDelegate() {
        return accessibilityDelegate;
    }

    @Override
    public final boolean isEndIconVisible(int mode) {
        // Mode 0 is the only mode that hides the end icon.
        return mode != 0;
    }

    @Override
    public final boolean isDropdownEnabled() {
        return endIconActivated;
    }

    @Override
    public final boolean isDropdownShown() {
        return dropdownShown;
    }

    @Override
    public final void setUpEditText(EditText editText) {
        // Any other EditText type is rejected with a RuntimeException, so the cast below always
        // holds.
        if (!(editText instanceof AutoCompleteTextView)) {
            throw new RuntimeException("EditText needs to be an AutoCompleteTextView if an Exposed Dropdown Menu is being used.");
        }

        autoCompleteView = (AutoCompleteTextView) editText;
        autoCompleteView.setOnTouchListener(new ClickTimingTouchListener(this));
        autoCompleteView.setOnDismissListener(new DropdownDismissListener(this));

        // Set some flags for widget.
        autoCompleteView.setThreshold(0);
        TextInputLayout textInputLayout = this.textInputLayout;

        // Prevent error icon from showing
        textInputLayout.setErrorIconDrawable(null);

        // This reads accessibilityManager, so setUpAnimators must have run before this point.
        if (!isEditable(editText) && accessibilityManager.isTouchExplorationEnabled()) {
            WeakHashMap<View, ViewPropertyHolder> viewProperties = ViewCompatHelper.propertyHolders;
            ViewCompatHelper.BaseImpl.setImportantForAccessibility(this.editText,
                    2);
        }

        textInputLayout.setEndIconVisible(true);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(NodeInfoCompat info) {
        // Set Spinner as className.
        if (!isEditable(autoCompleteView)) {
            // A non-editable field is reported as a Spinner to accessibility services.
            info.setClassName(Spinner.class.getName());
        }

        // Clear the hint text
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        if (nodeInfo.isShowingHintText()) {
            nodeInfo.setHintText(null);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onAccessibilityEvent(AccessibilityEvent event) {
        // Only a non-editable field with accessibility enabled reacts to these events.
        if (!accessibilityManager.isEnabled() || isEditable(autoCompleteView)) {
            return;
        }

        // Toggle the dropdown when the field is clicked, or when it gains accessibility focus
        // while the dropdown counts as shown but its popup is not showing.
        final boolean dropdownPopupActivated =
                (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                && dropdownShown
                && !autoCompleteView.isPopupShowing();

        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_CLICKED
                || dropdownPopupActivated) {
            // After toggling, skipNextClick and a fresh lastTouchTime make the next toggleDropdown
            // call within 300 ms only clear the flag, so the click that follows does not undo this
            // toggle.
            toggleDropdown();
            skipNextClick = true;
            lastTouchTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void setUpAnimators() {
        // The show animator runs from 0 to 1 over showDuration, and the dismiss animator runs from
        // 1 to 0 over hideDuration. Both share the easing and use a FadeUpdateListener.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(easingInterpolator);
        animator.setDuration(showDuration);
        animator.addUpdateListener(new FadeUpdateListener(this));
        showAnimator = animator;

        ValueAnimator animator1 = ValueAnimator.ofFloat(1f, 0f);
        animator1.setInterpolator(easingInterpolator);
        animator1.setDuration(hideDuration);
        animator1.addUpdateListener(new FadeUpdateListener(this));
        dismissAnimator = animator1;
        // Only the dismiss animator gets an end listener.
        dismissAnimator.addListener(
                new DismissAnimatorListener(this));

        accessibilityManager =
                (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void tearDownEditText() {
        // Remove the touch listener (if installed) and the dismiss listener.
        if (autoCompleteView != null) {
            autoCompleteView.setOnTouchListener(null);
            autoCompleteView.setOnDismissListener(null);
        }
    }

    public final void setDropdownShown(boolean shown) {
        if (dropdownShown != shown) {
            dropdownShown = shown;

            // Cancels the running animation and starts a new one if the visibility changes.
            showAnimator.cancel();
            dismissAnimator.start();
        }
    }

    /**
     * Any input type other than TYPE_NULL counts as editable, so a TYPE_NULL field behaves as a
     * pure dropdown.
     */
    private boolean isEditable(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }

    public final void toggleDropdown() {
        if (autoCompleteView == null) {
            return;
        }

        // Stop skipping clicks once the last touch is older than 300 ms or lies in the future.
        long elapsed = System.currentTimeMillis() - lastTouchTime;
        boolean touchExpired = elapsed < 0 || elapsed > 300;
        if (touchExpired) {
            skipNextClick = false;
        }

        if (skipNextClick) {
            skipNextClick = false;
        } else {
            // setDropdownShown flips the flag first, so the branch below sees the new state;
            // opening requests focus before showing the popup.
            setDropdownShown(!dropdownShown);
            if (dropdownShown) {
                autoCompleteView.requestFocus();
                autoCompleteView.showDropDown();
            } else {
                autoCompleteView.dismissDropDown();
            }
        }
    }
}
