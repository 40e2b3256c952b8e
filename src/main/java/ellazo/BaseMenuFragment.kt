/*
 * Gives BaseFragment a second name; both names denote one class.
 */
package ellazo

typealias BaseMenuFragment = BaseFragment
