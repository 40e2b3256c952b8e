/*
 * End-icon delegate for a text field's clear-text icon. The icon is wanted only while the field or
 * the icon has focus and the text is non-empty. createAnimators builds a show set (scale 0.8 to 1
 * plus fade-in, run together) and a separate fade-out, and animateToState switches between them.
 * animateToState needs createAnimators to have run first. Durations and interpolators come from
 * theme motion attributes, with built-in fallbacks.
 */
package ellazo;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;

public final class FocusPresenter extends IconDelegate {
    public final ClickActionListener2 clickListener = new ClickActionListener2(0, this);
    public final FocusRefreshListener focusChangeListener = new FocusRefreshListener(this);
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator linearInterpolator;
    public final TimeInterpolator emphasizedInterpolator;

    public AnimatorSet animatorSet;
    public EditText editText;
    public ValueAnimator hideAnimator;

    public FocusPresenter(com.google.android.material.textfield.a textInputLayout) {
        super(textInputLayout);
        // Both durations read the same attribute with different fallbacks: 100 ms is used for the
        // fades and 150 ms for the scale.
        this.showDuration = MotionUtils.c(textInputLayout.getContext(), R.attr.motionDurationShort3, 100);
        this.hideDuration = MotionUtils.c(textInputLayout.getContext(), R.attr.motionDurationShort3, 150);
        this.linearInterpolator = MotionUtils.d(textInputLayout.getContext(), R.attr.motionEasingLinearInterpolator, InterpolatorHolder.LINEAR);
        this.emphasizedInterpolator = MotionUtils.d(textInputLayout.getContext(), R.attr.motionEasingEmphasizedInterpolator, InterpolatorHolder.EMPHASIZED);
    }

    @Override
    public final void setUp() {
        // The initial animation runs only when the input state holds no edit text; its target
        // comes from shouldShowEndIcon.
        if (this.inputState.editText != null) {
            return;
        }
        animateToState(shouldShowEndIcon());
    }

    @Override
    public final int getContentDescriptionResId() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getIconResId() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getFocusChangeListener() {
        // The icon and the edit text share this one focus listener instance.
        return focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnClickListener() {
        return clickListener;
    }

    @Override
    public final View.OnFocusChangeListener getEditTextFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        // Icon visibility is recomputed as soon as a new edit text is attached.
        this.textInputLayout.setEndIconVisible(shouldShowEndIcon());
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        // Focus changes are ignored until the input state holds an edit text.
        if (this.inputState.editText == null) {
            return;
        }
        animateToState(hasFocus);
    }

    @Override
    public final void createAnimators() {
        // The icon grows from 80% to full size along the emphasized curve over hideDuration.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(emphasizedInterpolator);
        scaleAnimator.setDuration(hideDuration);
        scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setInterpolator(linearInterpolator);
        fadeInAnimator.setDuration(showDuration);
        fadeInAnimator.addUpdateListener(new FadeUpdateListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        // Scale and fade-in start together as one set, so cancelling the set stops both.
        animatorSet.playTogether(scaleAnimator, fadeInAnimator);
        this.animatorSet.addListener(new AnimationStartListener(this));
        // The fade-out is a separate animator outside the set, so show and hide can be cancelled
        // independently.
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAnimator.setInterpolator(linearInterpolator);
        fadeOutAnimator.setDuration(showDuration);
        fadeOutAnimator.addUpdateListener(new FadeUpdateListener(this));
        this.hideAnimator = fadeOutAnimator;
        fadeOutAnimator.addListener(new AnimationEndListener(this));
    }

    @Override
    public final void refreshAfterLayout() {
        EditText editText = this.editText;
        if (editText != null) {
            // Posting runs the refresh later on the edit text's UI queue instead of right away.
            editText.post(new OwnerRefreshTask(this));
        }
    }

    public final void animateToState(boolean show) {
        // When isChecked() already equals the requested state, the animation that starts is ended
        // at once and jumps to its last frame. Example: show = true with isChecked() true starts
        // the set and ends it immediately.
        boolean shouldAnimate = inputState.isChecked() == show;
        // Show path, taken only if the set is not already running; the fade-out is cancelled first
        // so the two never overlap.
        if (show && !animatorSet.isRunning()) {
            hideAnimator.cancel();
            animatorSet.start();
            if (shouldAnimate) {
                animatorSet.end();
            }
            return;
        }
        // A show request while the set is already running does nothing.
        if (show) {
            return;
        }
        // Hide path: stop the show set, then run the fade-out.
        animatorSet.cancel();
        hideAnimator.start();
        if (shouldAnimate) {
            hideAnimator.end();
        }
    }

    public final boolean shouldShowEndIcon() {
        // Example: a focused field holding "a" gives true; empty text, a null edit text, or no
        // focus on either field or icon gives false.
        return editText != null && (editText.hasFocus() || endIconView.hasFocus()) && editText.getText().length() > 0;
    }
}
