/*
 * A base FrameLayout for content-template cards. Subclasses supply content modules, a divider and
 * an external-content button by overriding the three getters. bindLocation binds them to a
 * Location and reports whether anything is visible. With the defaults, a subclass shows nothing
 * and bindLocation returns false.
 */
package de.talnolor.ui.view

import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import de.talnolor.data.Location
import de.talnolor.utils.setVisible
import ellazo.ContentModule
import ellazo.DispatchClickListener
import ellazo.ExternalLinkProvider

abstract class ContentTemplateView(
    context: ComponentActivity,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val emptyContentModules: List<ContentModule> = emptyList()

    init {
        // Full width with wrapped height is set at construction; params supplied by a parent when
        // adding the view would replace these.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    open fun getDividerView(): View? = null

    open fun getContentModules(): List<ContentModule> = emptyContentModules

    open fun getExternalContentButton(): Button? = null

    open fun bindLocation(location: Location, tariffHandler: ExternalLinkProvider): Boolean {
        // bind location values to contentModules and see if any are visible afterwards (no content otherwise)
        var contentVisible = getContentModules().map { it.bind(location) }.any { it }

        // When createAction returns null, neither the button nor the divider is touched, so they
        // keep whatever state they had before.
        val linkTitle = tariffHandler.createAction(location.extCont, null)
        linkTitle?.let {
            val titleText = it.getText()
            getExternalContentButton()?.apply {
                text = titleText
                setOnClickListener(DispatchClickListener(0, it))
                this.setVisible(!titleText.isNullOrEmpty())
            }
            // The divider follows the same empty-title check as the button.
            getDividerView().setVisible(!titleText.isNullOrEmpty())
        }
        // The button's current visibility is read here, so a button left visible by an earlier
        // bind still counts when no action was created this time.
        contentVisible = contentVisible || getExternalContentButton()?.visibility == VISIBLE
        return contentVisible
    }
}
