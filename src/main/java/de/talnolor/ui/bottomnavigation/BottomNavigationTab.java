/*
 * One tab of the bottom navigation bar: a frame whose content, icon and label views reflect the
 * selection state. select and deselect set the selected flag on the frame, icon and label. When
 * animation is active, they also animate the content view's top padding from its current value to
 * the selected or unselected padding over the given duration. These views and padding values are
 * not assigned by this class's code and must be set before select or deselect runs.
 */
package de.talnolor.ui.bottomnavigation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.app.menu.entries.NavigationMenuEntry;

import ellazo.TabSelectAnimationListener;

public class BottomNavigationTab extends FrameLayout {

    public View contentView;
    public ImageView iconView;
    public TextView labelView;
    public NavigationMenuEntry navigationEntry;
    public int selectedPaddingTop;
    public int unselectedPaddingTop;

    public BottomNavigationTab(Context context) {
        super(context);
        setDefaultLayoutParams();
    }

    public void setDefaultLayoutParams() {
        // Width wraps the content; height fills the bar.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void select(int duration, boolean active) {
        if (active) {
            // Starting from the current padding lets a reversal partway through an animation
            // continue from wherever the padding is. TabSelectAnimationListener receives each
            // animated value.
            ValueAnimator anim = ValueAnimator.ofInt(contentView.getPaddingTop(), selectedPaddingTop);
            anim.addUpdateListener(new TabSelectAnimationListener(this));
            anim.setDuration(duration);
            anim.start();
        }
        // Selected state is set at once, so state-based drawables and colors switch without
        // waiting for the animation.
        setSelected(true);
        iconView.setSelected(true);
        labelView.setSelected(true);
    }

    public void deselect(int duration, boolean active) {
        if (active) {
            ValueAnimator anim = ValueAnimator.ofInt(contentView.getPaddingTop(), unselectedPaddingTop);
            anim.addUpdateListener(new TabSelectAnimationListener(this));
            anim.setDuration(duration);
            anim.start();
        }
        setSelected(false);
        iconView.setSelected(false);
        labelView.setSelected(false);
    }

    public void setBackgroundTextColor(ColorStateList csl) {
        labelView.setTextColor(csl);
    }

    public void setIcon(Drawable icon) {
        this.iconView.setImageDrawable(icon);
    }

    public void setLabel(CharSequence label) {
        this.labelView.setText(label);
    }

}
