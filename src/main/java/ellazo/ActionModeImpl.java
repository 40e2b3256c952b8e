/*
 * Runs a contextual action mode on top of an ActionBarContextView. The title, subtitle, custom
 * view and title-optional flag are written to that view, and the getters read them back from it. A
 * menu is built at construction and linked to this object. Item clicks and mode changes on that
 * menu come back through the MenuBuilder.Callback methods and are forwarded to the
 * ActionModeBase.Callback. finish ends the mode by calling onDestroyActionMode a single time.
 */
package ellazo;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionModeBase implements androidx.appcompat.view.menu.MenuBuilder.Callback {
    public final Context context;
    public final androidx.appcompat.view.menu.MenuBuilder menu;
    public final ActionModeBase.Callback callback;
    public final ActionBarContextView contextView;
    public boolean finished;
    /**
     * Held weakly, so the mode does not keep a custom view alive after the view hierarchy drops
     * it.
     */
    public WeakReference<View> customViewRef;

    public ActionModeImpl(Context wrapped, ActionBarContextView mContextView, ActionModeBase.Callback callback) {
        this.context = wrapped;
        this.contextView = mContextView;
        this.callback = callback;
        // The menu uses the context view's context, not the wrapped context. Its fields l and e
        // are set right after, and e points to this object as the menu callback.
        this.menu = new androidx.appcompat.view.menu.MenuBuilder(mContextView.getContext());
        this.menu.l = 1;
        this.menu.e = this;
    }

    @Override
    public final View getCustomView() {
        // Returns null both when no custom view was set and when the referenced view has been
        // garbage collected.
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    @Override
    public final androidx.appcompat.view.menu.MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on every call, and it is bound to the context view's context.
        return new MenuInflaterWrapper(this.contextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.contextView.m;
    }

    @Override
    public final CharSequence getTitle() {
        return this.contextView.l;
    }

    @Override
    public final boolean isTitleOptional() {
        return this.contextView.v;
    }

    @Override
    public final void finish() {
        // The finished flag is never reset, so onDestroyActionMode runs at most once however often
        // finish is called.
        if (!this.finished) {
            this.finished = true;
            this.callback.onDestroyActionMode(this);
        }
    }

    @Override
    public final void invalidate() {
        androidx.appcompat.view.menu.MenuBuilder menu = this.menu;
        // Invalidating only re-runs onPrepareActionMode on the same menu instance. The callback
        // must update that menu in place.
        this.callback.onPrepareActionMode(this, menu);
    }

    @Override
    public final void setCustomView(View customView) {
        this.contextView.setCustomView(customView);
        // Passing null clears both the view and the stored reference, so getCustomView then
        // returns null.
        this.customViewRef = customView != null ? new WeakReference<>(customView) : null;
    }

    @Override
    public final void setSubtitle(int resId) {
        // The resource is resolved through the wrapped context given to the constructor.
        this.setSubtitle(this.context.getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptional(boolean titleOptional) {
        // The inherited hint field is kept in step with the view, so both hold the same value.
        this.titleOptionalHint = titleOptional;
        this.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(androidx.appcompat.view.menu.MenuBuilder menu, MenuItem item) {
        // The callback's return value is what tells the menu whether the click was handled.
        return this.callback.onActionItemClicked(this, item);
    }

    @Override
    public final void onMenuModeChange(androidx.appcompat.view.menu.MenuBuilder menu) {
        // The menu is re-prepared first. Then n is called on the context view's presenter, which
        // is skipped when no presenter is attached.
        this.invalidate();
        androidx.appcompat.widget.ActionMenuPresenter presenter = this.contextView.g;
        if (presenter != null) {
            presenter.n();
        }
    }
}
