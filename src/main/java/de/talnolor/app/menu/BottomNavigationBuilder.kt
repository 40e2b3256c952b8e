/*
 * Builds the bottom bar's tab entries by running the bottom navigation setup on a fresh builder.
 * An action with a badge becomes a marker entry, and any other action becomes a default entry.
 */
package de.talnolor.app.menu

import android.content.Context
import de.talnolor.app.menu.entries.DefaultEntry
import de.talnolor.app.menu.entries.MarkerEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry

/**
 * Tabs of the bottom navigation bar, from MenuConfig's bottomNavigation.
 */
object BottomNavigationBuilder {
    @JvmStatic
    fun getEntries(context: Context): List<NavigationMenuEntry> {
        val builder = NavigationMenuBuilder()
        builder.bottomNavigation()
        // Only action items become tabs; any other items the builder holds are dropped.
        return builder.items.filterIsInstance<NavigationMenuBuilder.ActionBuilder>().map { entry ->
            if (entry.action.hasBadge) {
                MarkerEntry(entry.tag, entry.priority, entry.background, entry.requireTitle(), entry.textColor, entry.icon, null, entry.clickable, 3, false)
            } else {
                DefaultEntry(entry.tag, entry.priority, entry.background, entry.requireTitle(), entry.textColor, entry.icon, null, entry.clickable)
            }
        }
    }
}
