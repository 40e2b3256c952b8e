/*
 * Orders views by their tags' string forms, compared as plain strings.
 */
package de.talnolor.ui.planner.screen

import android.view.View
import java.util.Comparator

class ViewTagComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as View).tag.toString().compareTo((o2 as View).tag.toString())
    }
}
