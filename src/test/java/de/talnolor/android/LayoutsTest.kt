package de.talnolor.android

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The layouts of a few screens inflate under the app theme and hold the views that their code finds,
 * of the types that it casts them to (a missing view would break the screen's job).
 */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Talnolor)

    private fun inflate(layout: Int): View = LayoutInflater.from(context).inflate(layout, null, false)

    private fun View.assertHas(vararg views: Pair<Int, Class<out View>>) {
        for ((id, type) in views) {
            val name = resources.getResourceEntryName(id)
            val view: View? = findViewById(id)
            assertNotNull(name, view)
            assertTrue(name + " is a " + view!!.javaClass.name, type.isInstance(view))
        }
    }

    @Test
    fun webViewActivityShowsTheUrlWithToolbarAndProgress() {
        inflate(R.layout.haf_activity_webview).assertHas(
            R.id.progress_webview to ProgressBar::class.java,
            R.id.toolbar to Toolbar::class.java,
            R.id.webview to WebView::class.java,
        )
    }

    @Test
    fun loginScreenHasItsInputsAndButton() {
        inflate(R.layout.haf_screen_login).assertHas(
            R.id.input_username to EditText::class.java,
            R.id.input_layout_username to TextInputLayout::class.java,
            R.id.input_password to EditText::class.java,
            R.id.input_layout_password to TextInputLayout::class.java,
            R.id.button_login to Button::class.java,
        )
    }

    @Test
    fun tutorialDialogAndBothOfItsPageLayouts() {
        inflate(R.layout.haf_dialog_tutorial).assertHas(
            R.id.pager_tutorial to ViewPager::class.java,
            R.id.page_indicator_tutorial to TabLayout::class.java,
            R.id.text_tutorial_close to TextView::class.java,
        )
        inflate(R.layout.haf_view_tutorial_item).assertHas(
            R.id.text_tutorial_item_head to TextView::class.java,
            R.id.text_tutorial_item_desc to TextView::class.java,
            R.id.image_tutorial_item to ImageView::class.java,
        )
        // the picture-only page is the other layout that the same code fills
        inflate(R.layout.haf_view_tutorial_pic_item).assertHas(R.id.image_tutorial_item to ImageView::class.java)
    }

    @Test
    fun trackingConsentDialogHasItsLinkAndBothAnswers() {
        inflate(R.layout.haf_dialog_tracking_consent).assertHas(
            R.id.text_tracking_optin_privacy_policy_link_1 to TextView::class.java,
            R.id.button_tracking_optin_agree to Button::class.java,
            R.id.button_tracking_optin_decline to Button::class.java,
        )
    }

    /**
     * Every layout of the app (src/main/res/layout) inflates under the app theme, a merge layout into its parent; only
     * a layout whose view class is listed in excluded-sources.txt may fail to inflate. A layout that names its fragment
     * is its activity's (the SDK's job tests open them).
     */
    @Test
    fun everyLayoutOfTheAppInflates() {
        val out = File("excluded-sources.txt").readLines()
        val failed = File("src/main/res/layout").list()!!.sorted().mapNotNull { file ->
            val name = file.removeSuffix(".xml")
            val text = File("src/main/res/layout", file).readText()
            val id = context.resources.getIdentifier(name, "layout", context.packageName)
            val error = if (text.contains("FragmentContainerView") && text.contains("android:name=")) null
                else runCatching { LayoutInflater.from(context).inflate(id, FrameLayout(context), text.contains("<merge")) }.exceptionOrNull()
            val cause = error?.let { generateSequence(it) { e -> e.cause }.last() }
            val outView = cause is ClassNotFoundException && out.any { it.contains(cause.message!!.replace('.', '/') + ".") }
            if (cause == null || outView) null else "$name: $cause"
        }
        assertEquals(failed.joinToString("\n"), 0, failed.size)
    }
}
