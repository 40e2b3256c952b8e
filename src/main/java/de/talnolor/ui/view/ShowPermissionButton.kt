package de.talnolor.ui.view

import android.content.Context

/**
 * Built from code only; with no attributes, icon, title and description start unset.
 */
open class ShowPermissionButton(context: Context) : SettingsButton(context, null)
