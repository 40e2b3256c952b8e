package de.talnolor.maps.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One switchable layer in the map's settings picker: its label and icon, the [key] that says which
 * layer it switches ("networkMap", "liveMap", "walkCircles") and whether it is on.
 */
data class MapLayerSettingModel(
    @StringRes val labelRes: Int,
    @DrawableRes val iconRes: Int,
    val key: String,
    val isChecked: Boolean
)
