package ellazo

/**
 * The screens' base under the name that the menus' navigation actions use: the same class as
 * [BaseFragment] (its back press handler is BaseMenuFragment.BackPressHandler to some callers).
 */
typealias BaseMenuFragment = BaseFragment
