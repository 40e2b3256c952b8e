/*
 * Measures and lays out a scrolling child beneath the AppBarLayout that a subclass returns from
 * findFirstDependency inside a CoordinatorLayout. Measuring gives the child the parent's height
 * plus the app bar's scroll range. Layout starts the child at the app bar's bottom and pulls it up
 * by as much as overlayTop. It also stores the gap between the dependency's bottom and the child's
 * placed top in verticalLayoutGap.
 */
package ellazo;

import androidx.core.view.GravityCompat;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

import java.util.ArrayList;

public abstract class HeaderScrollingViewBehavior extends BaseBehavior<View> {
  /**
   * Scratch rectangles that layoutChild reuses instead of allocating on each pass; their contents
   * are meaningful only during one call.
   */
  public final Rect tempRect1 = new Rect();
  public final Rect tempRect2 = new Rect();

  /** The offset from the bottom of the dependency. */
  public int verticalLayoutGap = 0;

  /** The maximum distance the child is shifted up over its dependency. */
  public int overlayTop;

  public HeaderScrollingViewBehavior() {}

  public HeaderScrollingViewBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returns the ratio of overlap between the view and its linked dependency.
   */
  public float getOverlapRatio(View child) {
    // The default of 1 makes layoutChild use the full overlayTop; layoutChild passes the
    // dependency here, not the child.
    return 1f;
  }

  /** Find the first sibling in the {@link CoordinatorLayout} that fits the criteria given. */
  public abstract AppBarLayout findFirstDependency(ArrayList views);

  public int getScrollRange(View v) {
    // By default the scroll range is the dependency's full measured height, which onMeasureChild
    // adds to the child's height.
    return v.getMeasuredHeight();
  }

  @Override
  public final boolean onMeasureChild(
      CoordinatorLayout parent,
      View child,
      int parentWidthMeasureSpec,
      int widthUsed,
      int parentHeightMeasureSpec) {
    // Only MATCH_PARENT or WRAP_CONTENT heights are resized here; a fixed height, or no
    // dependency, returns false so the parent measures the child normally.
    int childLpHeight = child.getLayoutParams().height;
    if (childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
        || childLpHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
      AppBarLayout appBarLayout = findFirstDependency(parent.o(child));
      if (appBarLayout != null) {
        int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        // A zero size, as with an unspecified spec, falls back to the parent's current height; a
        // positive size grows by the top and bottom insets when the app bar fits system windows.
        if (availableHeight > 0) {
          if (ViewCompatHelper.ApiImpl.getFitsSystemWindows(appBarLayout)) {
            SystemInsets parentInsets = parent.q;
            if (parentInsets != null) {
              availableHeight +=
                  parentInsets.getSystemWindowInsetTop() + parentInsets.getSystemWindowInsetBottom();
            }
          }
        } else {
          availableHeight = parent.getHeight();
        }
        // Example: 1000 available and a 200-pixel app bar with the default scroll range give 1200,
        // and the non-search branch below subtracts 200, bringing it back to 1000.
        int height = availableHeight + getScrollRange(appBarLayout);

        int topAndBottomOffset = appBarLayout.getMeasuredHeight();
        // The search-bar behavior keeps the full height and instead shifts the child up by the app
        // bar's height; other behaviors clear any earlier translation.
        if (this instanceof SearchBar.ScrollingViewBehavior) {
          child.setTranslationY(-topAndBottomOffset);
        } else {
          child.setTranslationY(0);
          height -= topAndBottomOffset;
        }
        
        final int heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(
                height,
                childLpHeight == ViewGroup.LayoutParams.MATCH_PARENT
                    ? View.MeasureSpec.EXACTLY
                    : View.MeasureSpec.AT_MOST);
        parent.w(child, parentWidthMeasureSpec, widthUsed, heightMeasureSpec);
        return true;
      }
    }
    return false;
  }

  @Override
  public final void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
    final View dependency = findFirstDependency(parent.o(child));

    if (dependency != null) {
      final CoordinatorLayout.LayoutParams lp =
          (CoordinatorLayout.LayoutParams) child.getLayoutParams();
      final Rect available = tempRect1;
      // The area starts at the dependency's bottom and is as tall as the parent less padding and
      // margins; with parent height 1000, dependency bottom 200 and no padding, it runs from 200
      // to 1200.
      available.set(
          parent.getPaddingLeft() + lp.leftMargin,
          dependency.getBottom() + lp.topMargin,
          parent.getWidth() - parent.getPaddingRight() - lp.rightMargin,
          parent.getHeight()
              + dependency.getBottom()
              - parent.getPaddingBottom()
              - lp.bottomMargin);

      final SystemInsets parentInsets = parent.q;
      if (parentInsets != null
          && ViewCompatHelper.ApiImpl.getFitsSystemWindows(parent)
          && !ViewCompatHelper.ApiImpl.getFitsSystemWindows(child)) {
        // If we're set to handle insets but this child isn't, then it has been measured as if there
        // are no insets. We need to lay it out to match horizontally.
        // Top and bottom and already handled in the logic above
        available.left += parentInsets.getSystemWindowInsetLeft();
        available.right -= parentInsets.getSystemWindowInsetRight();
      }

      final Rect out = tempRect2;
      final int gravity = lp.c;
      GravityCompat.apply(
          gravity == Gravity.NO_GRAVITY ? Gravity.TOP | Gravity.START : gravity,
          child.getMeasuredWidth(),
          child.getMeasuredHeight(),
          available,
          out,
          layoutDirection);

      int overlap = 0;
      // Example: overlayTop 40 and a ratio of 0.5 give an overlap of 20; the clamp keeps the
      // result between 0 and overlayTop even when a ratio falls outside 0 to 1.
      if (overlayTop != 0) {
        final float ratio = getOverlapRatio(dependency);
        final int maxOverlap = overlayTop;
        overlap = NumberUtils.clamp((int) (ratio * maxOverlap), 0, maxOverlap);
      }

      child.layout(out.left, out.top - overlap, out.right, out.bottom - overlap);
      // This is taken before the overlap is applied, so with top gravity and a top margin of 16
      // the gap is 16.
      verticalLayoutGap = out.top - dependency.getBottom();
    } else {
      // Without a dependency, let the parent lay the child out
      parent.v(layoutDirection, child);
      verticalLayoutGap = 0;
    }
  }
}
