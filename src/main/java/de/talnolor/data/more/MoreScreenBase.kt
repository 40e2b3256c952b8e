/*
 * Root model of the more screen, holding its list of groups.
 */
package de.talnolor.data.more

data class MoreScreenBase(var groupList: List<MoreScreenGroup>)
