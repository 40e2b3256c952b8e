package ellazo;

import android.animation.ValueAnimator;
import android.view.View;

import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

/**
 * Moves the tab's content to the animated top padding while the tab is selected or deselected.
 */
public final class TabSelectAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomNavigationTab tab;

    public TabSelectAnimationListener(BottomNavigationTab tab) {
        this.tab = tab;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        View content = tab.contentView;
        content.setPadding(content.getPaddingLeft(), (Integer) animation.getAnimatedValue(),
                content.getPaddingRight(), content.getPaddingBottom());
    }
}
