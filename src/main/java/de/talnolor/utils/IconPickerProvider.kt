/*
 * ScreenProvider that returns an IconPickerFactory. Its fixed key also becomes the factory's
 * request key, so picker results arrive under that key plus ".icon" or ".initials".
 */
package de.talnolor.utils

import android.content.Context
import android.os.Bundle
import ellazo.AppServices
import ellazo.IconPickerFactory
import androidx.lifecycle.LifecycleOwner
import ellazo.Navigator
import ellazo.ScreenProvider

class IconPickerProvider(
        private val viewNavigation: Navigator,
        private val lifecycleOwner: LifecycleOwner

) : ScreenProvider<IconPickerFactory> {

    override suspend fun getValue(context: Context, params: Bundle?): IconPickerFactory {
        // requires the app services to be initialized
        AppServices.instance
        return IconPickerFactoryImplementation(viewNavigation, lifecycleOwner, key)
    }

    override val key: String = "HAF.KEY_ICON_PICKER_PROVIDER"
}
