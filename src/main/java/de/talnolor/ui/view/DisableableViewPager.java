/*
 * A ViewPager whose page changes can be switched off through pagingEnabled. While it is false,
 * swipes are swallowed and both setCurrentItem overloads do nothing. The IgnoreDisabled methods
 * call the ViewPager implementation directly, so code can still move pages while user paging is
 * locked.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose paging may be disabled
 */
public class DisableableViewPager extends ViewPager
{
    public boolean pagingEnabled = true;

    public DisableableViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Short-circuits before the superclass sees the event when paging is off, so a swipe is
        // never intercepted from the children.
        return (this.pagingEnabled && super.onInterceptTouchEvent(event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!this.pagingEnabled)
        {
            // Returning true claims the event without passing it to ViewPager, so no drag scroll
            // starts.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        if (this.pagingEnabled)
        {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    @Override
    public void setCurrentItem(int item)
    {
        if (this.pagingEnabled)
        {
            super.setCurrentItem(item);
        }
    }

    /**
     * Set the enabled state of this view. When disabled, all attempts to
     * switch to another view are ignored
     */
    public void setPagingEnabled(boolean enabled)
    {
        this.pagingEnabled = enabled;
    }


    /**
     * Calls the superclass directly and skips the pagingEnabled check.
     */
    public void setCurrentItemIgnoreDisabled(int item, boolean smoothScroll)
    {
        super.setCurrentItem(item, smoothScroll);
    }


    public void setCurrentItemIgnoreDisabled(int item)
    {
        super.setCurrentItem(item);
    }
}
