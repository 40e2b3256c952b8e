/*
 * Bottom sheet view built on a SlidingUpPanelLayout. It inflates a fixed layout of stubs and
 * containers, and callers fill it in one of two ways: by replacing the header, content and footer
 * stubs with their own views, or by putting a fragment into the content container. The header
 * becomes the drag area and sets the collapsed panel height, so setHasExpandableContent has to be
 * called before setHeaderView. Panel states are mapped to FlyoutManager states, and every change
 * other than dragging or hiding is forwarded to the single FlyoutStateListener. removeAllViews
 * tears down the content fragment and inflates the layout again, after which the stubs can be
 * filled anew.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.talnolor.android.R;
import de.talnolor.maps.manager.FlyoutManager;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

public class BasicFlyout extends RelativeLayout {
    public interface FlyoutStateListener {
        void onStateChanged();
    }

    private SlidingUpPanelLayout slidingPanel;
    private PanelStateListener panelListener;
    private FlyoutStateListener stateListener;
    private View.OnTouchListener touchListener;
    private Fragment contentFragment;
    private FragmentManager fragmentManager;
    /**
     * Read only in setHeaderView, where it decides whether the drag handle is shown and whether
     * its height is counted into the panel height.
     */
    private boolean hasExpandableContent = true;
    private View animationBase;

    public BasicFlyout(Context context) {
        super(context);
        init();
    }

    public BasicFlyout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BasicFlyout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // When init runs again from removeAllViews, the old panel's listener is detached before
        // the layout is inflated once more.
        if (slidingPanel != null && panelListener != null) {
            slidingPanel.removePanelSlideListener(panelListener);
        }

        inflate(getContext(), R.layout.haf_view_flyout, this);

        slidingPanel = findViewById(de.talnolor.common.R.id.view_flyout_slider);
        panelListener = new PanelStateListener();
        slidingPanel.addPanelSlideListener(panelListener);
        // Reapplies any listener given through setOnTouchListener to the newly inflated blank
        // view; in the constructors it is still null.
        findViewById(de.talnolor.common.R.id.view_flyout_blank).setOnTouchListener(touchListener);
        animationBase = findViewById(de.talnolor.common.R.id.view_flyout_animationbase);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();

        // Only a fragment that was set through setContentFragment together with a manager is
        // removed and, if it is a DialogFragment, also dismissed.
        if (contentFragment != null && fragmentManager != null) {
            fragmentManager.beginTransaction().remove(contentFragment).commitAllowingStateLoss();

            if (contentFragment instanceof DialogFragment) {
                ((DialogFragment) contentFragment).dismissAllowingStateLoss();
            }

            contentFragment = null;
            fragmentManager = null;
        }

        // super.removeAllViews also dropped the inflated layout, so init inflates it again to
        // provide fresh stubs and a fresh panel.
        init();
    }

    @SuppressWarnings("deprecation")
    public final void setHeaderView(View view) {
        if (view != null) {
            Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point size = new Point();
            // The header is measured at the full display width and at most the display height, so
            // its measured height is known before the panel uses it.
            display.getSize(size);
            view.measure(
                    MeasureSpec.makeMeasureSpec(size.x, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size.y, MeasureSpec.AT_MOST));
            int panelHeight = 0;
            View dragHandle = findViewById(de.talnolor.common.R.id.view_flyout_handle);
            // Handle visibility follows hasExpandableContent; a handle left GONE adds nothing to
            // the panel height.
            ViewUtils.setVisible(dragHandle, hasExpandableContent);
            if (dragHandle != null && dragHandle.getVisibility() != View.GONE
                    && dragHandle.getLayoutParams() != null) {
                ViewGroup.MarginLayoutParams handleLp = (ViewGroup.MarginLayoutParams) dragHandle
                        .getLayoutParams();
                panelHeight = handleLp.height + handleLp.topMargin + handleLp.bottomMargin;
            }

            // Example: a header measured at 120 px plus a visible handle 24 px high with top and
            // bottom margins of 8 gives a panel height of 160 px.
            slidingPanel.setPanelHeight(view.getMeasuredHeight() + panelHeight);
            slidingPanel.setDragView(view);

            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.haf_transparent));
            ViewStub stub = findViewById(de.talnolor.common.R.id.stub_flyout_dragview);
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            parent.removeView(stub);
            // The view takes the stub's place in the stub's parent, at the same index and with the
            // stub's layout params.
            parent.addView(view, index, stub.getLayoutParams());
        }
    }

    public final void setContentView(View view, boolean enableScrolling) {
        if (view != null) {
            findViewById(de.talnolor.common.R.id.fragment_flyout_content).setVisibility(View.GONE);
            findViewById(de.talnolor.common.R.id.scroller_flyout_content).setVisibility(View.VISIBLE);
            findViewById(de.talnolor.common.R.id.view_flyout_divider).setVisibility(View.VISIBLE);

            view.setBackgroundColor(
                    ContextCompat.getColor(getContext(), de.talnolor.style.R.color.haf_bg_neutral));

            // enableScrolling picks the stub inside the scroller or the plain one; in both cases
            // the fragment container is hidden.
            ViewStub stub = findViewById(
                    enableScrolling ? de.talnolor.common.R.id.stub_flyout_scrollable_content
                            : de.talnolor.common.R.id.stub_flyout_content);
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            parent.removeView(stub);
            parent.addView(view, index, stub.getLayoutParams());
        }
    }

    public final void setContentFragment(Fragment fragment, FragmentManager fm) {
        // Both values are stored even when null, which clears the pair that removeAllViews uses
        // for teardown.
        contentFragment = fragment;
        fragmentManager = fm;

        if (contentFragment != null) {
            findViewById(de.talnolor.common.R.id.fragment_flyout_content).setVisibility(View.VISIBLE);
            findViewById(de.talnolor.common.R.id.scroller_flyout_content).setVisibility(View.GONE);
            findViewById(de.talnolor.common.R.id.view_flyout_divider).setVisibility(View.VISIBLE);
            // replace swaps out any fragment already in the container, and commitAllowingStateLoss
            // lets the commit run even after state was saved.
            fragmentManager.beginTransaction().replace(de.talnolor.common.R.id.fragment_flyout_content, contentFragment).commitAllowingStateLoss();
        }
    }

    public final void setFooterView(View view) {
        if (view != null) {
            // The stub's id is set on the view before the lookup. The lookup still finds the stub
            // because the view isn't attached yet, and afterwards getBaseHeight finds the footer
            // by that id.
            view.setId(de.talnolor.common.R.id.stub_flyout_footer);
            view.setBackgroundColor(
                    ContextCompat.getColor(getContext(), de.talnolor.style.R.color.haf_bg_neutral));

            ViewStub stub = findViewById(de.talnolor.common.R.id.stub_flyout_footer);
            ViewGroup parent = (ViewGroup) stub.getParent();
            int index = parent.indexOfChild(stub);
            parent.removeView(stub);
            parent.addView(view, index, stub.getLayoutParams());
        } else {
            // Without a footer, the bottom divider is hidden if the layout contains one.
            View flyoutDivider = findViewById(de.talnolor.common.R.id.divider_bottom);
            if (flyoutDivider != null) {
                flyoutDivider.setVisibility(View.GONE);
            }
        }
    }

    public FlyoutManager.FlyoutState getFlyoutState() {
        // COLLAPSED shows only the header and counts as OPENED. ANCHORED counts as EXPANDED, and
        // DRAGGING, HIDDEN and any other state count as CLOSED.
        switch (slidingPanel.getPanelState()) {
            case EXPANDED:
            case ANCHORED:
                return FlyoutManager.FlyoutState.EXPANDED;
            case COLLAPSED:
                return FlyoutManager.FlyoutState.OPENED;
            case DRAGGING:
            case HIDDEN:
            default:
                return FlyoutManager.FlyoutState.CLOSED;
        }
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        // super is not called: the listener goes to the blank area only, and it is kept so init
        // can reattach it after removeAllViews.
        findViewById(de.talnolor.common.R.id.view_flyout_blank).setOnTouchListener(listener);
        this.touchListener = listener;
    }

    public void setOnFlyoutStateChangedListener(FlyoutStateListener listener) {
        this.stateListener = listener;
    }

    public void expand() {
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    public void collapse() {
        // Only an EXPANDED panel is collapsed; an ANCHORED or HIDDEN panel is left as it is.
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    public int getBaseHeight() {
        // Before the first layout both heights are 0. If no footer was set, the stub's height is
        // used instead.
        return animationBase.getHeight()
                + findViewById(de.talnolor.common.R.id.stub_flyout_footer).getHeight();
    }

    public void setAnimationBaseMargin(int top, int bottom, int left, int right) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) animationBase
                .getLayoutParams();
        // Arguments arrive as top, bottom, left, right in dp; they are converted to pixels and
        // reordered into the left, top, right, bottom order that setMargins expects.
        lp.setMargins(
                AppUtils.dpToPx(getContext(), left),
                AppUtils.dpToPx(getContext(), top),
                AppUtils.dpToPx(getContext(), right),
                AppUtils.dpToPx(getContext(), bottom));

        animationBase.setLayoutParams(lp);
        animationBase.requestLayout();
    }

    public void setHasExpandableContent(boolean hasExpandableContent) {
        this.hasExpandableContent = hasExpandableContent;
    }

    private class PanelStateListener extends SlidingUpPanelLayout.SimplePanelSlideListener {
        @Override
        public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                SlidingUpPanelLayout.PanelState newState) {
            // The listener receives no state argument; it can read the new state through
            // getFlyoutState.
            if (stateListener != null && newState != SlidingUpPanelLayout.PanelState.DRAGGING
                    && newState != SlidingUpPanelLayout.PanelState.HIDDEN) {
                stateListener.onStateChanged();
            }
        }
    }
}
