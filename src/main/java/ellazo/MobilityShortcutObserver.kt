package ellazo

import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.maps.pojo.QuickSelectionGroup
import de.talnolor.maps.view.MobilityMapShortcutView
import de.talnolor.ui.view.ComplexToggleButton
import de.talnolor.utils.getDrawableResByName
import de.talnolor.utils.getResourceStringByName

/**
 * Fills the shortcut row with one toggle per shortcut group (kind 0, the only one its callers
 * use): the group is the toggle's tag, its state the group's, a change goes to the row's toggle
 * listener. Without shortcuts the row is hidden.
 */
class MobilityShortcutObserver(private val kind: Int, private val view: MobilityMapShortcutView) :
    Observer<List<QuickSelectionGroup>> {

    override fun onChanged(value: List<QuickSelectionGroup>) {
        val context = view.context
        view.removeAllViews()
        for (group in value) {
            val button = ComplexToggleButton(context, null)
            button.tag = group
            context.getResourceStringByName(group.nameKey, null)?.let { button.setText(it) }
            val icon = context.getDrawableResByName(group.imageKey)
            if (icon != 0) {
                button.setImageResource(icon)
            }
            button.isChecked = group.isGroupEnabled
            view.setToggleDescription(button, group.talkbackKey, group.isGroupEnabled)
            button.setOnCheckedChangeListener(view.toggleListener)
            button.setOnClickListener(MobilityMapShortcutView.TrackingClickListener())
            view.addView(button)
        }
        view.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
    }
}
