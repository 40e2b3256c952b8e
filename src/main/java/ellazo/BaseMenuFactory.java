package ellazo;

import android.content.Context;

import de.talnolor.app.menu.NavigationMenuProvider;

/**
 * Base of the navigation menu factories: a subclass finds the name of the menu provider class
 * (e.g. from a configuration file), and this class creates the provider from it.
 */
public abstract class BaseMenuFactory {

    public final Context context;

    /** Provider class, set by the subclass; it needs a public constructor without arguments. */
    public String className;

    public BaseMenuFactory(Context context) {
        this.context = context;
    }

    public NavigationMenuProvider createNavigationMenuProvider() {
        try {
            return (NavigationMenuProvider) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create navigation menu provider " + className, e);
        }
    }
}
