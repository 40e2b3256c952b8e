package de.talnolor.ui.view

import android.content.Context

/**
 * Built from code only; with no attributes, icon, title and description start unset.
 */
open class ShowPermissionButton(context: Context) : SettingsButton(context, null)
{
    companion object {
        /** The class's stability flag that its state observer reads. */
        const val DEFAULT_FLAGS = 0
    }
}
