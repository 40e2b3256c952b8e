/*
 * Holds the fragment that is passed to ViewChangeScope.addAction for one stack change.
 */
package ellazo

class ViewChangeAction(@JvmField val fragment: BaseFragment)
