/*
 * Predicate answering shouldShow for an activity, fragment stack controller and navigation stack
 * screen.
 */
package ellazo;

public interface VisibilityPredicate {
    boolean shouldShow(androidx.fragment.app.FragmentActivity activity, FragmentStackController fragmentStackController, NavigationStackScreen navigationStackScreen);
}
