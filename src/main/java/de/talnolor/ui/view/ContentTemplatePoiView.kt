/*
 * Inflates the POI content template and adds a free-text description to the location binding of
 * ContentTemplateView. The five text-icon modules are found once in init and returned as the
 * content modules. bindLocation first runs the base binding, then fills the description.
 */
package de.talnolor.ui.view

import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.utils.setTextAndVisibility
import ellazo.ContentModule
import ellazo.ExternalLinkProvider

class ContentTemplatePoiView(context: ComponentActivity) : ContentTemplateView(context, null) {

    private val contentModules: List<TextIconContentModuleView>

    private val descriptionText: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_content_template_poi, this, true)
        descriptionText = findViewById(R.id.haf_content_module_description)
        contentModules = listOf(
                findViewById(R.id.haf_content_module_address),
                findViewById(R.id.haf_content_module_website),
                findViewById(R.id.haf_content_module_email),
                findViewById(R.id.haf_content_module_phone),
                findViewById(R.id.haf_content_module_hours)
        )
    }

    override fun getContentModules(): List<ContentModule> = contentModules

    override fun bindLocation(location: Location, tariffHandler: ExternalLinkProvider): Boolean {
        val taken = super.bindLocation(location, tariffHandler)
        // The description comes from the content style property under key "BT"; a missing style,
        // properties map or key passes null to the helper.
        descriptionText.setTextAndVisibility(location.contentStyle?.properties?.get("BT"))
        // Reports content when either the base binding found some or the description ended up
        // visible.
        return taken || descriptionText.isVisible
    }
}
