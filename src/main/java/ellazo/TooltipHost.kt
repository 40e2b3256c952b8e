package ellazo

import android.view.Window
import de.talnolor.tooltip.TooltipManager

/**
 * An activity that makes the tooltip manager of its window.
 */
interface TooltipHost {
    fun getTooltipManager(window: Window): TooltipManager?
}
