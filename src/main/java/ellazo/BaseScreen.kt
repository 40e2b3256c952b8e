/*
 * An open screen base that adds nothing to BaseFragment itself.
 */
package ellazo

open class BaseScreen : BaseFragment()
