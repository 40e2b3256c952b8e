/*
 * Builds one IconPickerImplementation per create call. The navigator, lifecycle owner and request
 * key are fixed when the factory is made, while the context and ActivityResultCaller come from
 * each caller.
 */
package de.talnolor.utils

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import ellazo.IconPicker
import ellazo.IconPickerFactory
import androidx.lifecycle.LifecycleOwner
import ellazo.Navigator

internal class IconPickerFactoryImplementation(
        private val viewNavigation: Navigator,
        private val lifecycleOwner: LifecycleOwner,
        private val requestKey: String) : IconPickerFactory {

    override fun create(context: Context, activityResultCaller: ActivityResultCaller): IconPicker {
        return IconPickerImplementation(context, viewNavigation, lifecycleOwner, requestKey, activityResultCaller)
    }
}
