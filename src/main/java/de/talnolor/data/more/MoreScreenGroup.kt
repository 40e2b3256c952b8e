/*
 * One titled group of items on the more screen.
 */
package de.talnolor.data.more

data class MoreScreenGroup(var title: String, var itemList: List<MoreScreenItem>)
