/*
 * Passes the item through only while focused is true; false or null gives null.
 */
package de.talnolor.map.viewmodel

internal object SelectedItemFilter : Function2<Any?, Boolean?, Any?> {

    override fun invoke(p1: Any?, focused: Boolean?): Any? = if (focused == true) p1 else null

}
