/*
 * Gives BaseFragment a second name, TalnolorView; both denote one class.
 */
package ellazo

typealias TalnolorView = BaseFragment
