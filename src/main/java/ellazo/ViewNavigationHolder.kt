package ellazo

/**
 * Exposes the given FragmentNavigator only as a Navigator.
 */
class ViewNavigationHolder(viewNavigation: FragmentNavigator) {

    val navigation: Navigator = viewNavigation
}
