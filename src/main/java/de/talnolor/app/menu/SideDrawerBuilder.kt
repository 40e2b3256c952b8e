/*
 * Builds the side drawer by running sideDrawer() on a fresh NavigationMenuBuilder on every call.
 * It then either reads a tag-to-title map from the text entries or turns each builder entry into a
 * concrete NavigationMenuEntry. The drawer's order and priorities come straight from the builder.
 */
package de.talnolor.app.menu

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.menu.entries.DefaultEntry
import de.talnolor.app.menu.entries.DividerLineEntry
import de.talnolor.app.menu.entries.HeadlineEntry
import de.talnolor.app.menu.entries.MarkerEntry
import de.talnolor.app.menu.entries.NavigationMenuEntry
import de.talnolor.app.menu.entries.NonExpandableEntry
import androidx.core.content.ContextCompat

object SideDrawerBuilder {
    @JvmStatic
    val titles: Map<String, Int>
        get() {
            val builder = NavigationMenuBuilder()
            builder.sideDrawer()
            val titles = HashMap<String, Int>()
            for (entry in builder.items) {
                // Only actions and headlines carry titles, so dividers are left out. A repeated
                // tag keeps the title of its last entry.
                if (entry is NavigationMenuBuilder.TextEntryBuilder) {
                    titles[entry.tag] = entry.title
                }
            }
            return titles
        }

    @JvmStatic
    fun getEntries(context: Context): List<NavigationMenuEntry> {
        val builder = NavigationMenuBuilder()
        builder.sideDrawer()
        val entries = ArrayList<NavigationMenuEntry>()
        for (entry in builder.items) {
            entries.add(when (entry) {
                is NavigationMenuBuilder.ActionBuilder -> {
                    // Actions that report a badge become MarkerEntry, and all other actions become
                    // DefaultEntry. Both use requireTitle, so an action with title 0 makes
                    // getEntries throw.
                    if (entry.action.hasBadge) {
                        MarkerEntry(entry.tag, entry.priority, entry.background, entry.requireTitle(), entry.textColor, entry.icon, null, entry.clickable, 3, false)
                    } else {
                        DefaultEntry(entry.tag, entry.priority, entry.background, entry.requireTitle(), entry.textColor, entry.icon, null, entry.clickable)
                    }
                }
                is NavigationMenuBuilder.HeadlineBuilder -> {
                    HeadlineEntry(entry.tag, entry.priority, entry.background, entry.requireTitle(), entry.textColor)
                }
                is NavigationMenuBuilder.DividerBuilder ->
                    DividerLineEntry(entry.tag, entry.priority, ContextCompat.getColorStateList(context, R.color.haf_divider)!!)
                else -> continue
            })
        }
        return entries
    }
}
