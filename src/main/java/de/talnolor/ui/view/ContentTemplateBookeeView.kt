/*
 * Inflates its layout into itself and hands its pieces to ContentTemplateView through three
 * overrides. All views are looked up once in init and held in read-only fields, so each override
 * returns the same instances on every call.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.activity.ComponentActivity
import de.talnolor.common.R
import ellazo.ContentModule

class ContentTemplateBookeeView(context: ComponentActivity) : ContentTemplateView(context, null) {
    private val contentModules: List<ContentModule>
    private val externalContentButton: Button
    private val dividerView: View

    init {
        LayoutInflater.from(getContext())
            .inflate(R.layout.haf_view_content_template_bookee, this, true)
        // The layout must contain all four ids as ContentModule views; the list keeps the order
        // charge level, pricing, address, image.
        contentModules = listOf<ContentModule>(
            findViewById<View>(R.id.content_module_charge_level) as ContentModule,
            findViewById<View>(R.id.content_module_pricing) as ContentModule,
            findViewById<View>(R.id.content_module_address) as ContentModule,
            findViewById<View>(R.id.content_module_image) as ContentModule
        )
        externalContentButton = findViewById(R.id.button_external_content)
        dividerView = findViewById(R.id.divider)
    }

    override fun getContentModules(): List<ContentModule> = contentModules

    override fun getExternalContentButton(): Button = externalContentButton

    override fun getDividerView(): View = dividerView
}
