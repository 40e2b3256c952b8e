package ellazo;

/**
 * The bottom navigation bar's companion, created once when the bar's class loads; it holds
 * nothing.
 */
public final class NavigationDefaults {
}
