/*
 * Collects menu entries in call order and gives each a priority of (index + 1) * 1000. Actions
 * take their tag, title and icon from the NavigationAction. Headlines and dividers get generated
 * "tag_<index>" tags. Each init block runs after construction, so it can overwrite those defaults
 * before the entry is stored.
 */
package de.talnolor.app.menu

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class NavigationMenuBuilder {
    private val stepSize = 1000

    private val entries = mutableListOf<BaseEntryBuilder>()

    val items: List<BaseEntryBuilder> get() = entries

    fun action(action: NavigationAction, init: ActionBuilder.() -> Unit = {}) {
        // The priority is computed from the size before the add, so with two entries already
        // present the new one gets 3000.
        this.entries.add(ActionBuilder(action, (entries.size + 1) * stepSize).apply(init))
    }

    fun headline(@StringRes titelRes: Int, init: HeadlineBuilder.() -> Unit = {}) {
        // The generated tag also uses the pre-add index (for example "tag_2"), so it matches the
        // entry's position.
        this.entries.add(HeadlineBuilder("tag_${entries.size}", titelRes, (entries.size + 1) * stepSize).apply(init))
    }

    fun divider() {
        this.entries.add(DividerBuilder("tag_${entries.size}", (entries.size + 1) * stepSize))
    }

    open class BaseEntryBuilder(
        val tag: String,
        val priority: Int
    )

    open class TextEntryBuilder(
        tag: String,
        @StringRes var title: Int,
        priority: Int
    ) : BaseEntryBuilder(tag, priority) {
        @ColorInt var textColor: Int = 0

        @ColorInt var background: Int = 0

        /**
         * A title of 0 counts as unset, so this throws IllegalStateException instead of returning
         * an invalid resource id.
         */
        fun requireTitle(): Int {
            if (title == 0) {
                throw IllegalStateException("Title resource not set for menu item '$tag'.")
            }
            return title
        }
    }

    class ActionBuilder(val action: NavigationAction, priority: Int) :
        TextEntryBuilder(action.tag, action.title, priority) {

        /**
         * Defaults to the action's own icon. An init block such as those in the menu layouts can
         * replace it.
         */
        @DrawableRes
        var icon: Int = action.icon

        var clickable: Boolean = true
    }

    class HeadlineBuilder(
        tag: String,
        @StringRes title: Int,
        priority: Int
    ) :
        TextEntryBuilder(tag, title, priority)

    class DividerBuilder(
        tag: String,
        priority: Int
    ) :
        BaseEntryBuilder(tag, priority)

    companion object {
        @Deprecated("Priorities will be replaced by position in the AboService")
        const val ENTRY_INDEX_DEFAULT_STEP_SIZE = 1000
    }
}
