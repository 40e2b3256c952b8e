/*
 * Shows one map geometry as a flyout, with a title and icon header and, once a url is known, a web
 * content item as the expandable part. A geometry that arrives without a url has its details
 * loaded on an IO thread after the lifecycle starts, with the progress bar visible meanwhile. A
 * successful load replaces mapGeometry before releaseFlyout is called. Content, collapsibility and
 * the expand and collapse callbacks all go through getExpandedContent, which builds the item on
 * first need.
 */
package de.talnolor.maps.flyout

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.map.R
import de.talnolor.data.TalnolorDataTypes.FlyoutType
import de.talnolor.data.MapGeometry
import de.talnolor.utils.getDrawableResByName
import de.talnolor.utils.setDrawableLeft
import ellazo.GeoFeatureDetailsLoader
import ellazo.GeometryMapper
import ellazo.MapItem
import ellazo.WebContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapGeometryFlyoutProvider(
    context: Context,
    private var mapGeometry: MapGeometry
) : FlyoutProvider(context) {

    private var webContent: WebContentItem? = null
    /**
     * Lazy because headerView is declared below; an eager lookup would run before headerView is
     * initialized.
     */
    private val progressBar : View by lazy { headerView.findViewById(R.id.progress_location_loading) }
    private val headerView = View.inflate(context, R.layout.haf_flyout_simple_header, null).apply {
        findViewById<TextView>(R.id.text_title)?.apply {
            text = mapGeometry.title
            // The icon is looked up by name, "haf_" plus the geometry's icon resource name.
            this.setDrawableLeft(context.getDrawableResByName("haf_" + mapGeometry.getIconResName()))
        }
    }

    private val flyoutType = FlyoutType.MAP_GEOMETRY

    /**
     * Both flags are read from the current content, so a url arriving after the load changes them.
     */
    private val hasExpandedContent: Boolean get() = getExpandedContent() != null
    private val hasWebContent: Boolean get() = getExpandedContent() is WebContentItem

    init {
        // without a url the geometry details are loaded first
        if (mapGeometry.url == null) {
            // Waits until STARTED; a null load result leaves mapGeometry unchanged, and the
            // progress bar is hidden in both cases.
            lifecycleScope.launchWhenStarted {
                progressBar.visibility = View.VISIBLE
                val data = withContext(Dispatchers.IO) {
                    GeometryMapper.toMapGeometry(GeoFeatureDetailsLoader(context, mapGeometry.id).loadDetails())
                }
                data?.let {
                    this@MapGeometryFlyoutProvider.mapGeometry = it
                    releaseFlyout()
                }
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun getFragment(): Fragment? {
        return null
    }

    override fun createView(container: ViewGroup): View? {
        // Null while the geometry has no url, matching hasContent returning false.
        return (getExpandedContent() as? MapItem?)?.view
    }

    override fun getFlyoutType(): FlyoutType {
        return flyoutType
    }

    override fun getHeaderView(): View? {
        return null
    }

    override fun getContentView(): View? {
        return headerView
    }

    override fun hasContent(): Boolean {
        return hasExpandedContent
    }

    override fun isCollapsible(): Boolean {
        return hasWebContent
    }

    override fun onCollapsed() {
        (getExpandedContent() as? MapItem?)?.onCollapsed()
    }

    override fun onExpanded() {
        (getExpandedContent() as? MapItem?)?.onExpanded()
    }

    /**
     * Creates the WebContentItem once, the first time a url is present; later calls return that
     * same instance even if mapGeometry is replaced, and content changes call detachFlyout.
     */
    fun getExpandedContent(): MapItem? {
        if (webContent == null && mapGeometry.url != null) {
            webContent = WebContentItem(context, mapGeometry.url!!).apply {
                onContentChanged = this@MapGeometryFlyoutProvider::detachFlyout
            }
        }
        return webContent
    }

}
