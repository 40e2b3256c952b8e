package ellazo;

import android.animation.ValueAnimator;
import android.view.View;

import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

/**
 * Moves the tab's content to the animated top padding while the tab is deselected.
 */
public final class TabDeselectAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomNavigationTab tab;

    public TabDeselectAnimationListener(BottomNavigationTab tab) {
        this.tab = tab;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View content = tab.contentView;
        content.setPadding(content.getPaddingLeft(), (Integer) animation.getAnimatedValue(),
                content.getPaddingRight(), content.getPaddingBottom());
    }
}
