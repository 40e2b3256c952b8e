/*
 * Presents a CompatSubMenu through the platform SubMenu interface. Menu-level calls go through
 * MenuWrapper, which receives the same object, while the SubMenu methods here forward to delegate.
 * Each setter returns this wrapper rather than anything from the delegate, so chained calls stay
 * on the platform-facing object.
 */
package ellazo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

public final class SubMenuWrapper extends MenuWrapper implements SubMenu {
    public final CompatSubMenu delegate;

    public SubMenuWrapper(Context context, CompatSubMenu subMenu) {
        super(context, subMenu);
        this.delegate = subMenu;
    }

    @Override // android.view.SubMenu
    public final void clearHeader() {
        this.delegate.clearHeader();
    }

    @Override // android.view.SubMenu
    public final MenuItem getItem() {
        // The delegate's item goes through wrapMenuItem from MenuWrapper, so callers get a
        // platform MenuItem and never the compat item.
        return wrapMenuItem(this.delegate.getItem());
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderIcon(int i) {
        this.delegate.setHeaderIcon(i);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderTitle(int i) {
        this.delegate.setHeaderTitle(i);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderView(View view) {
        this.delegate.setHeaderView(view);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setIcon(int i) {
        this.delegate.setIcon(i);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderIcon(Drawable drawable) {
        this.delegate.setHeaderIcon(drawable);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setHeaderTitle(CharSequence charSequence) {
        this.delegate.setHeaderTitle(charSequence);
        return this;
    }

    @Override // android.view.SubMenu
    public final SubMenu setIcon(Drawable drawable) {
        this.delegate.setIcon(drawable);
        return this;
    }
}
