package ellazo

/**
 * Exposes the given FragmentNavigator only as a Navigation.
 */
class ViewNavigationHolder(viewNavigation: FragmentNavigator) {

    val navigation: Navigation = viewNavigation
}
