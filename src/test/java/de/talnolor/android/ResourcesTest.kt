/*
 * Checks that resources from the app and from the Material library resolve under the app theme in
 * Robolectric. One test reads a library colour state list and compares its enabled and disabled
 * colours. The other builds a Material button, sets the app's name on it, and inflates a library
 * layout into the same parent.
 */
package de.talnolor.android

import android.content.res.ColorStateList
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The aapt2 pipeline: the app's R, the libraries' resources and the theme work under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Talnolor)

    @Test
    fun colorStateListInflatesWithItsStates() {
        val list: ColorStateList = AppCompatResources.getColorStateList(context,
            com.google.android.material.R.color.mtrl_btn_text_color_selector)!!
        val enabled = list.getColorForState(intArrayOf(android.R.attr.state_enabled), 0)
        // A negated attribute in the state array matches the not-enabled state, so the two lookups
        // hit different entries of the selector.
        val disabled = list.getColorForState(intArrayOf(-android.R.attr.state_enabled), 0)
        assertNotEquals(enabled, disabled)
    }

    @Test
    fun materialWidgetInflatesInTheAppTheme() {
        val button = MaterialButton(context)
        button.text = context.getString(R.string.app_name)
        val parent = FrameLayout(context)
        parent.addView(button)
        // The expected text is the value of the app's app_name string.
        assertEquals("BusBahnBim", button.text.toString())
        LayoutInflater.from(context).inflate(com.google.android.material.R.layout.design_text_input_end_icon, parent, true)
        // Passing true attaches the inflated layout to the parent, so the parent holds the button
        // plus one view.
        assertEquals(2, parent.childCount)
    }
}
